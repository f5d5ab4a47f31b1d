/*
 * Maps a BleProtocol value to the command set object for that protocol version.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command

import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol
import com.milevo.toastcamcore.hardware.bluetooth.command.v1.BluetoothRequestV1
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothRequestV2

class BluetoothCommendSetFactory {
    companion object {
        /**
         * The when has no else branch, so a new BleProtocol value fails to compile until it is
         * mapped here.
         */
        fun createBluetoothCommend(ble : BleProtocol): BluetoothCommendSet = when(ble) {
            BleProtocol.V1 -> BluetoothRequestV1
            BleProtocol.V2 -> BluetoothRequestV2
        }
    }
}
