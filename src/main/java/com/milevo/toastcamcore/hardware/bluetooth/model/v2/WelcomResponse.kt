/*
 * Response type that carries only an error code and is tagged with identifier 0x02.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep

@IdentifierV2(0x02)
@Keep
class WelcomResponse(errorCode: Byte) : BluetoothResponseV2(errorCode)
