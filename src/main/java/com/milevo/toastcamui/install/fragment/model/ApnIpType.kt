/*
 * Enumerates APN IP types by integer code; fromValue returns NONE for null or unmatched codes, so
 * 0x05 becomes NONE.
 */
package com.milevo.toastcamui.install.fragment.model

import androidx.annotation.Keep

@Keep
enum class ApnIpType(val value: Int) {
    NONE (0x01),
    IPv4 (0x02),
    IPV6 (0x03),
    IPv4N6(0x04);

    companion object {
        private val map = values().associateBy(ApnIpType::value)
        fun fromValue(integer: Int?) = map[integer] ?: NONE
    }
}
