/*
 * Adapts the shared Bluetooth device list to IoT hubs. Discovery runs through `DiscoverManager`
 * with `IoTHubScanner`, and each device found is handed to the base's callback. The overrides
 * supply the device type, the guide text, the item layout and the next screens. Picking a device
 * opens the hub connecting fragment, and the default next step opens `IotHubInstallFragment`.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.text.Html
import android.text.Spanned
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.device.IoTHub
import com.milevo.toastcamcore.hardware.bluetooth.scanner.IoTHubScanner
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.R
import com.milevo.toastcamui.install.fragment.BluetoothDeviceListFragment

class IotHubDeviceListFragment : BluetoothDeviceListFragment() {

    override fun startDiscovery(onDevice: (BluetoothDevice) -> Unit) {
        // Each device the scanner reports is passed to `onDevice`.
        DiscoverManager.startDiscover(IoTHubScanner::class.java, requireContext(), onDevice)
    }

    override val deviceType: DeviceType
        get() = DeviceType.IOT_HUB

    override val secondaryMessage: Spanned
        get() = Html.fromHtml(getString(R.string.iot_hub_install_guide))

    override val tertiaryMessage: Spanned?
        get() = null

    override val adapterLayoutId: Int
        get() = R.layout.item_iot_hub_device

    override fun createNextFragment(): IotHubInstallFragment {
        return IotHubInstallFragment()
    }

    override fun createDeviceFragment(deviceId: String?, device: BluetoothDevice, isAdd: Boolean): IotHubDeviceConnectingFragment {
        // The cast throws `ClassCastException` if the device is not an `IoTHub`.
        return IotHubDeviceConnectingFragment.create(deviceId, device.name, device as IoTHub, isAdd)
    }

}
