/*
 * Holds a beacon tied to a target and a camera.
 */
package com.milevo.toastcamcore.access.model

import androidx.annotation.Keep

@Keep
data class BeaconItem(
    val targetId: String,
    val cameraId: String,
    val beaconId: String,
    val major: String,
    val minor: String
) {
    /**
     * Joins beaconId, major and minor with colons, e.g. "b:1:2".
     */
    val uuid by lazy {
        "$beaconId:$major:$minor"
    }
}
