/*
 * Carries the optional start times of a camera's latest recording and latest event, compared and
 * hashed by both values, with null hashing as 0.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class CameraLastActivity(
    val lastRectStartTime: Long?,
    val lastEventStartTime: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraLastActivity) return false

        if (lastRectStartTime != other.lastRectStartTime) return false
        if (lastEventStartTime != other.lastEventStartTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastRectStartTime?.hashCode() ?: 0
        // The multiplier of 31 makes swapping the two times usually change the hash.
        result = 31 * result + (lastEventStartTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CameraLastActivity(lastRectStartTime=$lastRectStartTime, lastEventStartTime=$lastEventStartTime)"
    }
}
