/*
 * Recognises hubs by a name prefix and a minimum name length, and wraps each match in an IoTHub
 * with either the install or the plain Bluetooth connect type.
 */
package com.milevo.toastcamcore.hardware.bluetooth.scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import com.milevo.toastcamcore.hardware.bluetooth.device.ConnectType
import com.milevo.toastcamcore.hardware.bluetooth.device.IoTHub

class IoTHubScanner : BluetoothScanner<IoTHub>() {
    override fun deviceFilter(device: BluetoothDevice, scanRecord: ScanRecord?): IoTHub? {
        // Only the device's own name is checked here, so a hub whose name appears only in the scan
        // record is not matched.
        val deviceName = device.name
        if (deviceName != null && deviceName.length >= 15 && (deviceName.startsWith(PREFIX_NAME, true) || deviceName.startsWith(
                PREFIX_INSTALL_NAME, true))) {
            // For example, "Toasthubi_123456" has 16 characters, so it passes and gets
            // BLUETOOTH_INSTALLED, while "Toasthub_12345" has only 14 and is rejected.
            val connectType = if (deviceName.startsWith(PREFIX_INSTALL_NAME, true)) ConnectType.BLUETOOTH_INSTALLED else ConnectType.BLUETOOTH
            try {
                return IoTHub(device, connectType)
            } catch (e: Exception) {
            }
        }
        return null
    }

    companion object {
        const val PREFIX_NAME = "Toasthub_"
        const val PREFIX_INSTALL_NAME = "Toasthubi_"
    }
}
