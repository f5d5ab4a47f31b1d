package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep

@IdentifierV2(0x0F)
@Keep
class ConInfoResponse(errorCode: Byte) : BluetoothResponseV2(errorCode)
