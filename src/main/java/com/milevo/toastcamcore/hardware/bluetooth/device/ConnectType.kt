/*
 * Kinds of connection, each with the integer used to store it, as in BluetoothCamera's parcel.
 */
package com.milevo.toastcamcore.hardware.bluetooth.device

enum class ConnectType(val value: Int) {
    WIFI(0x01),
    BLUETOOTH(0x02),
    INSTALLED(0x03),
    BLUETOOTH_INSTALLED(0x05),
    UNKNOWN(Int.MIN_VALUE);

    companion object {
        /**
         * Maps an integer back to its constant. Any value not listed, such as 0x04, resolves to
         * UNKNOWN.
         */
        private val map = values().associateBy(ConnectType::value)
        fun fromInt(value: Int) = map[value] ?: UNKNOWN
    }
}
