/*
 * Maps device kinds to the uppercase strings toString returns, with IOT_HUB's string lacking the
 * underscore.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
enum class DeviceType(val value:String) {
    CAMERA("CAMERA"), IOT_HUB("IOTHUB");

    override fun toString(): String {
        return value
    }
    companion object {
        /**
         * Unknown strings throw NoSuchElementException.
         */
        @JvmStatic
        fun from(value:String):DeviceType = DeviceType.values().first { it.value == value }
    }
}
