/*
 * A BluetoothCamera subtype with the same fields, UUID rules and parcel format. It adds only a
 * constructor from a platform device.
 */
package com.milevo.toastcamcore.hardware.bluetooth.device

import androidx.annotation.Keep

@Keep
class IoTHub(name: String, macAddress: String, connectType: ConnectType) : BluetoothCamera(name, macAddress, connectType) {
    constructor(device: android.bluetooth.BluetoothDevice, connectType: ConnectType) : this(
            device.name ?: "",
            device.address,
            connectType
    )
}
