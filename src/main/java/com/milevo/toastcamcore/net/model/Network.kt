/*
 * Names each network kind code and turns a received number back into its entry.
 */
package com.milevo.toastcamcore.net.model

enum class Network(val value: Int) {
    NONE(0x00),
    LTE(0x01),
    WIFI(0x02),
    WIRE(0x04);

    override fun toString(): String =
        value.toString()

    companion object {
        private val valueMap = values().associateBy { it.value }

        // Any unlisted code, such as 3, returns NONE instead of failing.
        fun fromValue(value: Int): Network =
            valueMap[value] ?: NONE
    }
}
