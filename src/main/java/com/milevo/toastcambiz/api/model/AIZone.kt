/*
 * Holds a camera's zones as read by Jackson, with each item keeping its raw coordinate text and
 * also exposing it as integers.
 */
package com.milevo.toastcambiz.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AIZone(

    val cameraId: String,

    val zones: List<Item>
) {

    /**
     * The coordinate list is parsed once, at construction, so a non-integer part throws
     * NumberFormatException right there.
     */
    @Keep
    data class Item(

        val zoneIndex: String,

        val color: String,

        @JsonProperty("coordinate")
        private val _coordinate: String
    ) {

        // Comma-separated coordinate string parsed into integers
        val coordinate = _coordinate.split(",").map { it.toInt() }
    }
}
