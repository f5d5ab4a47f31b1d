/*
 * Holds the server's access reply: a status code, an optional list of access items with camera,
 * beacon and geofence data, and an optional come-home list of beacon–camera pairs.
 */
package com.milevo.toastcam.net.model

import androidx.annotation.Keep

@Keep
data class AccessTarget(
    internal val code: String?,

    val errorCode: String?,

    val type: String?,

    val accessList: List<AccessItem>?,

    val comeHomeList: List<HomeItem>?
) {
    // True when the server answered with code "ok" (case-insensitive)
    val isSuccessful: Boolean by lazy {
        // A null code counts as unsuccessful.
        code?.equals("ok", ignoreCase = true) ?: false
    }

    @Keep
    data class AccessItem(
        val inOutStatus: String,

        val distance: Float?,

        val cameraId: String,

        val beaconId: String,

        val position: String?
    )

    @Keep
    data class HomeItem(
        val beaconId: String,

        val cameraId: String

    )
}
