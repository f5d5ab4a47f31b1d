package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep

/**
 * Connection state of the device: the network it uses and how far it got. The V2 body holds the
 * network code (as in the install request: 1 LAN, 2 Wi-Fi, 4 LTE) and then the state's index.
 */
@IdentifierV2(0x06)
@Keep
class ConStatusResponse(val type: NetworkType, val status: Status, errorCode: Byte = 0) : BluetoothResponseV2(errorCode) {

    constructor(body: ByteArray, errorCode: Byte) : this(
        NetworkType.fromCode(body.getOrNull(0)?.toInt() ?: 0),
        Status.entries.getOrNull(body.getOrNull(1)?.toInt() ?: -1) ?: Status.CON_ERROR,
        errorCode
    )

    @Keep
    enum class NetworkType(val code: Int) {
        WiFi(2), LTE(4), LAN(1), NONE(0);

        companion object {
            fun fromCode(code: Int): NetworkType = entries.firstOrNull { it.code == code } ?: NONE
        }
    }

    @Keep
    enum class Status {
        CON_IDLE, CON_ING, CON_OK, CON_ERROR, REG_ING, REG_COMPLETE, REG_ERROR
    }

    override fun toString(): String {
        return "ConStatusResponse(type=$type, status=$status, errorCode=$errorCode)"
    }
}
