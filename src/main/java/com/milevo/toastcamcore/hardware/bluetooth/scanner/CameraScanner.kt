/*
 * Recognises cameras in scan results by their advertised name and wraps each one as a
 * BluetoothCamera, marking whether the name has the install prefix.
 */
package com.milevo.toastcamcore.hardware.bluetooth.scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothCamera
import com.milevo.toastcamcore.hardware.bluetooth.device.ConnectType

class CameraScanner : BluetoothScanner<BluetoothCamera>() {

    override fun deviceFilter(device: BluetoothDevice, scanRecord: ScanRecord?): BluetoothCamera? {
        // Uses the name from the advertisement record when the device reports no name of its own.
        val deviceName = if (device.name.isNullOrEmpty()) scanRecord?.deviceName else device.name
        // Names shorter than 15 characters are rejected, and prefix matching ignores case, so
        // "toastcam_..." also passes. "Toastcami_" is not covered by "Toastcam_", so it is checked
        // separately.
        if (deviceName.isNullOrEmpty() || deviceName.length < 15 || (!deviceName.startsWith(PREFIX_NAME, true) && !deviceName.startsWith(PREFIX_INSTALL_NAME, true))) {
            return null
        }

        val connectType = if (deviceName.startsWith(PREFIX_INSTALL_NAME, true)) ConnectType.BLUETOOTH_INSTALLED else ConnectType.BLUETOOTH

        // If the constructor throws, the result is null, so that device is skipped and scanning
        // goes on.
        try {
            return BluetoothCamera(deviceName, device.address, connectType)
        } catch (e: Exception) {
        }
        return null
    }

    companion object {
        const val PREFIX_NAME = "Toastcam_"
        const val PREFIX_INSTALL_NAME = "Toastcami_"
    }
}
