/*
 * Wraps a boolean in one of two shared instances whose toString gives "cameras" for true and
 * "share/cameras" for false.
 */
package com.milevo.toastcam.net

import androidx.annotation.Keep

@Keep
class IsMine private constructor(val value: Boolean) {

    override fun toString() = if (value) "cameras" else "share/cameras"

    companion object {
        private val TRUE = IsMine(true)
        private val FALSE = IsMine(false)

        @JvmStatic
        fun fromValue(value: Boolean) = if (value) TRUE else FALSE
    }
}
