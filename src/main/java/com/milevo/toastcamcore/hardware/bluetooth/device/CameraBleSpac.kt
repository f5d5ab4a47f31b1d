/*
 * Lists the supported BLE profiles. Each one pairs a service UUID with its characteristic UUID and
 * the commands to send first. formServiceUUID finds an entry by exact service string and returns
 * null when none matches.
 */
package com.milevo.toastcamcore.hardware.bluetooth.device

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.command.v1.BluetoothRequestV1
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothRequestV2

enum class CameraBleSpac(val service: String, val characteristic: String, val initCommand: List<BluetoothCommand>) {
    BLE_V1(
            "0000fe00-0000-1000-8000-00805f9b34fb",
            "0000ff00-0000-1000-8000-00805f9b34fb",
            listOf(BluetoothRequestV1.getWelcome())
    ),
    BLE_V2(
            "0000fc00-0000-1000-8000-00805f9b34fb",
            "0000fd00-0000-1000-8000-00805f9b34fb",
            listOf(BluetoothRequestV2.getWelcome())
    ),
    ;

    companion object {
        fun formServiceUUID(uuid: String): CameraBleSpac? = entries.firstOrNull { it.service == uuid }
    }
}
