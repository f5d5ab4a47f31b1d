/*
 * Turns a received V2 frame's command byte, error byte and body into a typed response model. Each
 * response class carries an IdentifierV2 annotation, read by reflection once when the file's
 * top-level values are first initialised. The annotation byte is the key of a lookup table whose
 * value is the matching BluetoothV2Commands constant. receiveDataToModelV2 looks up the command
 * byte in that table and then picks the constructor.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command.v2

import androidx.annotation.Keep

import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands as V2
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.AuthResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.AuthResponseAck
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConInfoResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.EchoResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.IdentifierV2
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.InstallResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.NetworkChangeResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ResetResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.SSIDListResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.SoundResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.WelcomResponse

/**
 * Reads the byte from the class's IdentifierV2 annotation; if the class has no such annotation,
 * firstOrNull yields null and the cast throws.
 */
private val Class<out BluetoothResponse>.identifier: Byte
    get() = annotations.firstOrNull { it is IdentifierV2 }.let {
        (it as IdentifierV2).value
    }

/**
 * Maps annotation byte to command constant; mapOf keeps the last entry if two classes share an
 * identifier.
 */
@Keep
private val modelMap = mapOf(
        EchoResponse::class.java.identifier to V2.ECHO_RES,
        AuthResponse::class.java.identifier to V2.AUTH,
        AuthResponseAck::class.java.identifier to V2.AUTH_RES_ACK,
        ResetResponse::class.java.identifier to V2.RESET_RES,
        WelcomResponse::class.java.identifier to V2.WELCOME_RES,
        SoundResponse::class.java.identifier to V2.PLAYSOUND_RES,
        ConStatusResponse::class.java.identifier to V2.CONSTATUS_RES,
        SSIDListResponse::class.java.identifier to V2.SSIDLIST_RES,
        InstallResponse::class.java.identifier to V2.INSTALL_RES,
        NetworkChangeResponse::class.java.identifier to V2.NETWORK_CHANGE_RES,
        ConInfoResponse::class.java.identifier to V2.CONINFO_RES
)

/**
 * Returns Any: a response model for known command bytes, or the raw cmd byte itself when it is not
 * in modelMap, so callers must check the type.
 */
fun receiveDataToModelV2(cmd: Byte, errorCode: Byte, body: ByteArray): Any {
    val id = modelMap[cmd]
    return when (id) {
        V2.ECHO_RES -> EchoResponse(String(body), errorCode)
        // Only the AUTH case keeps the error byte as data: it is put before the body, and 0 is
        // passed as the error code; errorCode 0x05 with body [0x01, 0x02] gives payload [0x05,
        // 0x01, 0x02].
        V2.AUTH -> AuthResponse(byteArrayOf(errorCode) + body, 0)
        V2.AUTH_RES_ACK -> AuthResponseAck(errorCode)
        V2.RESET_RES -> ResetResponse(errorCode)
        V2.WELCOME_RES -> WelcomResponse(errorCode)
        V2.PLAYSOUND_RES -> SoundResponse(errorCode)
        // The status body goes to the model as raw bytes, while echo and SSID list bodies are
        // decoded into Strings.
        V2.CONSTATUS_RES -> ConStatusResponse(body, errorCode)
        V2.SSIDLIST_RES -> SSIDListResponse(String(body), errorCode)
        V2.INSTALL_RES -> InstallResponse(errorCode)
        V2.NETWORK_CHANGE_RES -> NetworkChangeResponse(errorCode)
        V2.CONINFO_RES -> ConInfoResponse(errorCode)
        else -> cmd
    }
}
