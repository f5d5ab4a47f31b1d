/*
 * Holds a camera's geofence settings and splits its comma-separated position text into latitude
 * and longitude strings at construction. Equality and hashing cover the four constructor values,
 * not the derived ones.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class CameraGeofence(
    val cameraId: String,
    val distance: String?,
    val regDate: Long?,
    private val position: String?
) {
    val hasPosition: Boolean = (position != null && position.isNotBlank())
    /**
     * Takes the first comma piece, or the whole text when there is no comma. For example,
     * "37.5,127.0" gives "37.5" and lng "127.0", while "37.5" gives lng null. A blank position
     * leaves hasPosition false.
     */
    val lat: String? = position?.split(",")?.get(0)
    val lng: String? = position?.split(",")?.getOrNull(1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraGeofence) return false

        if (cameraId != other.cameraId) return false
        if (distance != other.distance) return false
        if (regDate != other.regDate) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cameraId.hashCode()
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (regDate?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CameraGeofence(cameraId=$cameraId, distance=$distance, regDate=$regDate, position=$position)"
    }
}
