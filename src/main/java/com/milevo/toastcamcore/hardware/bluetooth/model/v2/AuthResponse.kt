package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep
import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.command.CHAR_SET_UTF8
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.createBleCmd
import com.milevo.toastcamcore.hardware.bluetooth.model.decrypt
import java.security.MessageDigest

/**
 * The device's challenge: a 16-byte IV and the AES-encrypted challenge, keyed by the SHA-256 of
 * the device name. Answering with the plain challenge (AUTH_RES) proves the app knows the device.
 * The answer is a reply, so the client sends it back at once.
 */
@IdentifierV2(0x21)
@Keep
class AuthResponse(private val payload: ByteArray, errorCode: Int) : BluetoothResponseV2(errorCode.toByte()) {

    fun parseAuth(deviceName: String): BluetoothCommand? {
        if (payload.size <= 16) return null
        return try {
            val key = MessageDigest.getInstance("SHA-256").digest(deviceName.toByteArray(CHAR_SET_UTF8))
            val challenge = payload.copyOfRange(16, payload.size).decrypt(payload.copyOfRange(0, 16), key)
            BluetoothCommand(createBleCmd(BluetoothV2Commands.AUTH_RES, challenge), BleProtocol.V2, isResponse = true)
        } catch (e: Exception) {
            null
        }
    }
}
