package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse

/**
 * A V2 frame's reply. Its error byte decides the result: 0 is "ok", anything else a failure.
 */
@Keep
abstract class BluetoothResponseV2(val errorCode: Byte) : BluetoothResponse() {
    override val resultLazy: String
        get() = if (errorCode == 0.toByte()) "ok" else "error"
}
