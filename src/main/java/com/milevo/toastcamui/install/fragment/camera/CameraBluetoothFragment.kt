/*
 * Camera-specific settings for the Bluetooth auto-connect install step. Its overrides supply the
 * device id passed in through create(), the camera device type, a scan that uses the camera
 * scanner, and the Wi-Fi change screen to open once connected. The scanning, connecting and
 * ordering of these calls are left to the base fragment.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.scanner.CameraScanner
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.install.fragment.BluetoothAutoConnectingFragment
import com.milevo.toastcamui.install.fragment.BluetoothWiFiChangeFragment
import com.milevo.toastcamui.install.fragment.model.ConnectType

class CameraBluetoothFragment : BluetoothAutoConnectingFragment() {
    companion object {
        private const val ARG_DEVICE_ID = "deviceId"

        /**
         * Stores the id in the arguments bundle so getControllerId can read it back after the
         * fragment is recreated.
         */
        @JvmStatic
        fun create(deviceId: String): CameraBluetoothFragment {
            val fragment = CameraBluetoothFragment()

            val args = Bundle()
            args.putString(ARG_DEVICE_ID, deviceId)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or the key is missing, for example
     * when the fragment is built without create().
     */
    override fun getControllerId(): String = arguments?.getString(ARG_DEVICE_ID) ?: ""

    override fun getDeviceType(): DeviceType = DeviceType.CAMERA

    override fun scanDevices(onDevice: (BluetoothDevice) -> Unit) {
        // requireContext() throws if the fragment is not attached, so this must only run while
        // attached; each found device is passed straight to onDevice.
        DiscoverManager.startDiscover(CameraScanner::class.java, requireContext(), onDevice)
    }

    /**
     * The device type and Bluetooth connect type are fixed here, so only name and ssid vary
     * between calls.
     */
    override fun createConnectedFragment(name: String, ssid: String): BluetoothWiFiChangeFragment =
            BluetoothWiFiChangeFragment.create(DeviceType.CAMERA, ConnectType.BLUETOOTH, name, ssid)
}
