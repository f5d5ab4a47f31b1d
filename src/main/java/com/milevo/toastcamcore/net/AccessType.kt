/*
 * Maps each access mode to a lowercase string that toString returns.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
enum class AccessType (val value:String) {
    BLE("ble"), GEOFENCE("geofence"), DIRECTLY("directly");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Unmatched strings throw NoSuchElementException from first.
         */
        @JvmStatic
        fun from(value: String): AccessType = AccessType.values().first { it.value == value }
    }
}
