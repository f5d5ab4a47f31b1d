/*
 * Supplies IoT hub details to a shared Bluetooth connecting flow. `create` packs the device id,
 * device name, the parcelable `IoTHub` and an add flag into the arguments, and the getters read
 * them back. Both the LAN path and the Wi-Fi path lead to `IotHubLedFragment`, differing only in
 * the last flag. The LTE path and `createNextFragment` disconnect Bluetooth and return to the hub
 * device list.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import com.milevo.toastcamcore.hardware.bluetooth.device.IoTHub
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.R
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.BluetoothDeviceConnectingFragment
import com.milevo.toastcamui.install.fragment.BluetoothWiFiChangeFragment
import com.milevo.toastcamui.install.fragment.model.ConnectType

class IotHubDeviceConnectingFragment : BluetoothDeviceConnectingFragment() {
    
    private var layoutRes: Int = R.layout.fragment_iot_hub_device_connecting
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }

    /**
     * Arguments, in order: whether there is no device id, the hub's MAC address, the device name
     * or "", `DeviceInstallManager.deviceName` (a null there throws an NPE), and `true` for LAN.
     */
    override fun getLanFragment(): IotHubLedFragment =
        IotHubLedFragment.create(getCameraName().isBlank(), getDevice().macAddress, arguments?.getString(KEY_DEVICE_NAME) ?: "", DeviceInstallManager.deviceName!!, true)

    /**
     * Same as the LAN fragment except that the last flag is `false`.
     */
    override fun getWifiFragment(): IotHubLedFragment =
        IotHubLedFragment.create(getCameraName().isBlank(), getDevice().macAddress, arguments?.getString(KEY_DEVICE_NAME) ?: "", DeviceInstallManager.deviceName!!, false)

    override fun createNextFragment(): BaseInstallFragment? {
        // Bluetooth is released before leaving for the device list.
        DeviceInstallManager.disconnectBluetoothDevice()
        return IotHubDeviceListFragment()
    }

    override fun createConnectFragment(name: String, ssid: String): BluetoothWiFiChangeFragment {
        return BluetoothWiFiChangeFragment.create(DeviceType.IOT_HUB, ConnectType.BLUETOOTH, name, ssid)
    }

    /**
     * A missing device id yields "", which the LED fragment factories treat as blank.
     */
    override fun getCameraName(): String =
        arguments?.getString(KEY_DEVICE_ID) ?: ""

    /**
     * Every call of this function calls createNextFragment and so disconnects the Bluetooth
     * device.
     */
    override fun getLteFragment(): BaseInstallFragment =
        createNextFragment()!!

    override fun isConStatus(): Boolean {
        // Defaults to `true` only when the arguments are absent, because `create` always stores
        // the flag.
        return arguments?.getBoolean(KEY_ID_ADD) ?: true
    }

    override fun getDeviceType(): DeviceType =
        DeviceType.IOT_HUB

    override fun getDevice(): IoTHub =
        arguments?.getParcelable(KEY_DEVICE)!!

    companion object {
        
        private const val KEY_DEVICE_ID = "deviceId"
        
        private const val KEY_DEVICE_NAME = "deviceName"
        
        private const val KEY_DEVICE = "device"
        
        private const val KEY_ID_ADD = "idAdd"

        @JvmStatic
        fun create(deviceId: String? = null, deviceName: String? = null, device: IoTHub, isAdd: Boolean): IotHubDeviceConnectingFragment {
            val args = Bundle()
            args.putString(KEY_DEVICE_ID, deviceId)
            args.putString(KEY_DEVICE_NAME, deviceName)
            args.putParcelable(KEY_DEVICE, device)
            args.putBoolean(KEY_ID_ADD, isAdd)
            return IotHubDeviceConnectingFragment().apply { arguments = args }
        }
    }
}
