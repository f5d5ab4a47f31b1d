/*
 * Wraps an echo reply, keeping its text in resultLazy and printing it together with the error code
 * and result in toString.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep

@IdentifierV2(-0x0F)
@Keep
class EchoResponse(protected override val resultLazy: String, errorCode: Byte) : BluetoothResponseV2(errorCode) {

    override fun toString(): String {
        return "EchoResponse(resultLazy='$resultLazy', errorCode=$errorCode, result=$result)"
    }
}
