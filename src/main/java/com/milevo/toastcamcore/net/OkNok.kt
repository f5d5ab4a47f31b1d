/*
 * Wraps a Boolean whose toString gives "ok" for true and "nok" for false.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
class OkNok private constructor(val value: Boolean) {
    override fun toString(): String {
        return if (value) "ok" else "nok"
    }

    companion object {
        /**
         * fromValue reuses these two objects, so equal values are always the same instance.
         */
        private val TRUE = OkNok(true)
        private val FALSE = OkNok(false)

        @JvmStatic
        fun fromValue(value: Boolean ): OkNok {
            return if (value) TRUE else FALSE
        }
    }
}
