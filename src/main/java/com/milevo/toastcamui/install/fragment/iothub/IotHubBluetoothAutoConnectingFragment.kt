/*
 * Configures the shared Bluetooth auto-connect step for an IoT hub. The factory stores a device id
 * in the arguments. Scanning goes through DiscoverManager with the IoT hub scanner. Once
 * connected, the flow moves to a Wi-Fi change screen typed as an IoT hub over Bluetooth.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.scanner.IoTHubScanner
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.install.fragment.BluetoothAutoConnectingFragment
import com.milevo.toastcamui.install.fragment.BluetoothWiFiChangeFragment
import com.milevo.toastcamui.install.fragment.model.ConnectType
import kotlin.jvm.JvmStatic

class IotHubBluetoothAutoConnectingFragment : BluetoothAutoConnectingFragment() {
    companion object BluetoothFragmentFactory {
        /**
         * The same key is used for writing in create and for reading in getControllerId, so the
         * two must stay in step.
         */
        private const val DEVICE_ID_KEY = "deviceId"

        @JvmStatic
        fun create(deviceId: String): IotHubBluetoothAutoConnectingFragment {
            val bundle = Bundle().apply {
                putString(DEVICE_ID_KEY, deviceId)
            }

            return IotHubBluetoothAutoConnectingFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun scanDevices(onDevice: (device: BluetoothDevice) -> Unit) {
        DiscoverManager.startDiscover(IoTHubScanner::class.java, requireContext(), onDevice)
    }

    /**
     * Falls back to an empty string when the fragment was built without arguments or without the
     * id.
     */
    override fun getControllerId() = arguments?.getString(DEVICE_ID_KEY) ?: ""

    override fun getDeviceType() = DeviceType.IOT_HUB

    override fun createConnectedFragment(
        name: String,
        ssid: String
    ) = BluetoothWiFiChangeFragment.create(DeviceType.IOT_HUB, ConnectType.BLUETOOTH, name, ssid)
}
