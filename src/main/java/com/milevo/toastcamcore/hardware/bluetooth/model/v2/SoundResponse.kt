/*
 * Response type that carries only an error code and is tagged with identifier 0x04.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep

@IdentifierV2(0x04)
@Keep
class SoundResponse(errorCode: Byte) : BluetoothResponseV2(errorCode)
