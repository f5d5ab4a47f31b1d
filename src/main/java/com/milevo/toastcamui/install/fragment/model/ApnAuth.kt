/*
 * Enumerates APN authentication modes by integer code; fromValue returns NONE for null or unknown
 * codes such as 0x07.
 */
package com.milevo.toastcamui.install.fragment.model

import androidx.annotation.Keep

@Keep
enum class ApnAuth(val value: Int) {
    NONE (0x01),
    CHAP (0x02),
    PAP  (0x03);

    companion object {
        private val map = values().associateBy(ApnAuth::value)
        fun fromValue(integer: Int?) = map[integer] ?: NONE
    }
}
