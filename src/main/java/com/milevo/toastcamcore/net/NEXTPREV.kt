/*
 * Wraps a Boolean whose toString gives "next" for true and "prev" for false.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
class NEXTPREV private constructor(val value: Boolean) {
    override fun toString(): String = if (value) "next" else "prev"

    companion object {
        /**
         * fromValue returns one of these shared instances, so at most two exist.
         */
        private val TRUE = NEXTPREV(true)
        private val FALSE = NEXTPREV(false)

        @JvmStatic
        fun fromValue(value: Boolean ): NEXTPREV {
            return if(value) TRUE else FALSE
        }
    }
}
