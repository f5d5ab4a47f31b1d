/*
 * Holds a list of event groups; each Item has an index, start and end values, per-kind counts and
 * a string-keyed zoneCount map.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class EventsGroup(val eventsGroup: List<Item>) {

    @Keep
    data class Item(
        val index: Int,
        val start: Long,
        val end: Long,
        val motionCount: Int,
        val audioCount: Int,
        val accessCount: Int,
        val sensorCount: Int,
        val zoneCount: Map<String, String>
    )
}
