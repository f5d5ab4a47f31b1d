/*
 * Wraps a Boolean whose toString gives "ER" for true and "ET" for false.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
class ETER private constructor(val value: Boolean) {
    override fun toString(): String {
        return if (value) "ER" else "ET"
    }

    companion object {
        /**
         * fromValue reuses these two instances, so equal values share one object.
         */
        private val TRUE = ETER(true)
        private val FALSE = ETER(false)

        @JvmStatic
        fun fromValue(value: Boolean ): ETER {
            return if(value) TRUE else FALSE
        }
    }
}
