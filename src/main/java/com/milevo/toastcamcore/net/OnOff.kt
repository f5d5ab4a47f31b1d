/*
 * Wraps a Boolean whose toString gives "on" for true and "off" for false.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
class OnOff private constructor(val value: Boolean) {
    override fun toString(): String {
        return if (value) "on" else "off"
    }

    companion object {
        /**
         * Only these two instances come out of fromValue, so == agrees with value.
         */
        private val TRUE = OnOff(true)
        private val FALSE = OnOff(false)

        @JvmStatic
        fun fromValue(value: Boolean ): OnOff {
            return if (value) TRUE else FALSE
        }
    }
}
