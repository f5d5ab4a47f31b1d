/*
 * Wraps a Boolean whose toString gives "aPhone" for true and "aPad" for false, so true selects
 * phone.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
class PhoneTablet private constructor(val value: Boolean) {
    override fun toString(): String {
        return if (value) "aPhone" else "aPad"
    }

    companion object {
        /**
         * fromValue hands back one of these two shared instances, never a new object.
         */
        private val TRUE = PhoneTablet(true)
        private val FALSE = PhoneTablet(false)

        @JvmStatic
        fun fromValue(value: Boolean): PhoneTablet {
            return if(value) TRUE else FALSE
        }
    }
}
