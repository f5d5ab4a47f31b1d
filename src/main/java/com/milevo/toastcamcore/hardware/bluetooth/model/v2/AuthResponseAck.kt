package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.createBleCmd

/**
 * The device's verdict on our AUTH_RES. Once accepted, the session starts again with welcome,
 * sent back as the reply.
 */
@IdentifierV2(0x23)
@Keep
class AuthResponseAck(errorCode: Byte) : BluetoothResponseV2(errorCode) {

    val nextStpe: BluetoothCommand?
        get() = if (result) BluetoothCommand(createBleCmd(BluetoothV2Commands.WELCOME), BleProtocol.V2, isResponse = true) else null
}
