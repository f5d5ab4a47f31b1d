/*
 * Wraps a Boolean whose toString gives "In" for true and "Out" for false.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
class INOUT private constructor(val value: Boolean) {
    override fun toString(): String {
        return if (value) "In" else "Out"
    }

    companion object {
        /**
         * Only these two instances are handed out, so identity comparison matches value.
         */
        private val TRUE = INOUT(true)
        private val FALSE = INOUT(false)

        @JvmStatic
        fun fromValue(value: Boolean ): INOUT {
            return if (value) TRUE else FALSE
        }
    }
}
