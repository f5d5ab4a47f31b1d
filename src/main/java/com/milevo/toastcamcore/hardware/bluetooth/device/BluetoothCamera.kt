/*
 * Describes a camera reachable over Bluetooth by its name, MAC address and connection type, and
 * can be passed between Android components as a Parcelable. Every service and characteristic check
 * defers to the CameraBleSpac table. Adding an entry there changes which UUIDs this class accepts
 * and which init commands it returns. Connecting and sending are inherited from BluetoothDevice.
 */
package com.milevo.toastcamcore.hardware.bluetooth.device

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand

@Keep
@SuppressLint("MissingPermission")
open class BluetoothCamera: BluetoothDevice, Parcelable {
    final override val name: String
    final override val macAddress: String
    final override val connectType: ConnectType

    constructor(name: String, macAddress: String, connectType: ConnectType) {
        this.name = name
        this.macAddress = macAddress
        this.connectType = connectType
    }

    /**
     * A platform device with no name gets an empty name instead of null, so the non-null name
     * field always holds a value.
     */
    constructor(device: android.bluetooth.BluetoothDevice, connectType: ConnectType) : this(
            device.name ?: "",
            device.address,
            connectType
    )

    /**
     * Reads the fields in the order writeToParcel writes them: name, MAC address, then the connect
     * type's integer. A null string throws through the !!, and an unknown integer becomes UNKNOWN.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            ConnectType.fromInt(parcel.readInt())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(macAddress)
        parcel.writeInt(connectType.value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the V2 characteristic matches here; the V1 characteristic returns false.
     */
    override fun isCharacteristicNotification(value: String): Boolean = value == CameraBleSpac.BLE_V2.characteristic

    override fun isMajorServiceUuid(value: String): Boolean = value == CameraBleSpac.BLE_V2.service

    /**
     * Returns null for a service UUID that matches no CameraBleSpac entry.
     */
    override fun supportCaracteristic(serviceUuid: String): String? = CameraBleSpac.formServiceUUID(serviceUuid)?.characteristic

    override fun supportServiceUuid(value: String): Boolean = when (value) {
        CameraBleSpac.BLE_V1.service -> true
        CameraBleSpac.BLE_V2.service -> true
        else -> false
    }
    override fun getInitCommand(serviceUuid: String): List<BluetoothCommand>? = CameraBleSpac.formServiceUUID(serviceUuid)?.initCommand

    companion object CREATOR : Parcelable.Creator<BluetoothCamera> {
        override fun createFromParcel(parcel: Parcel): BluetoothCamera {
            return BluetoothCamera(parcel)
        }

        override fun newArray(size: Int): Array<BluetoothCamera?> {
            return arrayOfNulls(size)
        }
    }
}
