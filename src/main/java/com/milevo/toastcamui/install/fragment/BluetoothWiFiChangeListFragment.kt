/*
 * Lists the Wi-Fi access points that the camera reports over Bluetooth, so the user can pick a new
 * network. onViewCreated registers wifiUpdateHandler with the install manager's response handlers,
 * and onScanStarted sends the SSID-list command. Each reply is posted to the UI thread as list
 * rows or as an empty state, and stopScan unregisters the handler. Picking a network or adding one
 * by hand forwards the device type, camera name and SSID from the arguments. These arguments use
 * the same key strings as the constants in BluetoothWiFiChangeFragment.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.View
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.WiFiModel
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.SSIDListResponse
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.util.Logger2
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.model.ConnectType

class BluetoothWiFiChangeListFragment : WiFiListFragment() {
    private val deviceType: DeviceType by lazy {
        arguments?.getSerializable("deviceType") as DeviceType
    }
    private val cameraName: String by lazy {
        arguments?.getString("name")!!
    }
    private val cameraSsid: String by lazy {
        arguments?.getString("ssid")!!
    }

    override fun onManualAddClicked() {
        navigateTo(BluetoothWiFiChangeManualFragment.create(deviceType, cameraName,cameraSsid))
    }

    override fun onWifiSelected(item: WiFiAP) {

        // Open networks need no password, so they go straight to the confirm screen with a null
        // password. Every other type goes to the settings screen to collect credentials.
        navigateTo(
            if (WiFiAP.Type.OPEN == item.type)
                BluetoothWiFiChangeConformFragment.Factory.newInstance(
                deviceType,
                item,
                null,
                cameraName,
                cameraSsid,
                null)
            else
                BluetoothWiFiChangeSettingFragment.create(
                deviceType = deviceType,
                wifi = item,
                cameraName = cameraName,
                ssid = cameraSsid)
        )
    }

    override fun onScanStarted() {
        DeviceInstallManager.sendCommand(DeviceInstallManager.getCommendSet().getSsidList())
    }

    override fun stopScan() {
        DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(null)
    }

    private fun showAccessPoints(list: List<WiFiAP>?) {
        // Rows are added inside runOnUiThread; if the fragment has no activity, nothing is shown.
        // A null or empty list shows the empty state.
        activity?.runOnUiThread {
            if (list != null && !list.isEmpty()) {
                for (ap in list) {
                    addWifiAp(ap)
                }
            } else {
                showEmptyState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(wifiUpdateHandler)
    }

    /**
     * Accepts either reply model, WiFiModel or SSIDListResponse, and shows its access points;
     * other message types change nothing on screen. Whatever the message is, the handler returns
     * the connection-status command from the command set.
     */
    private val wifiUpdateHandler : (message: Any) ->BluetoothCommand =   { message ->
        if (message is WiFiModel){
            showAccessPoints((message).aps)
        }else if (message is SSIDListResponse){
            Logger2.log(message.toString())
            showAccessPoints(message.aps)
        }
        DeviceInstallManager.getCommendSet().getConStatus()
    }

    companion object {
        @JvmStatic
        fun create(deviceType: DeviceType, cameraName:String,ssid:String): BluetoothWiFiChangeListFragment {
            val args = Bundle().apply {
                putSerializable("deviceType", deviceType)
                putString("name", cameraName)
                putString("ssid", ssid)
            }
            val fragment = BluetoothWiFiChangeListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns to the camera-info screen and tags the connection type as Bluetooth.
     */
    override fun createNextFragment(): BaseInstallFragment? {
        return BluetoothWiFiChangeFragment.create(
            deviceType,
            ConnectType.BLUETOOTH,
            cameraName,
            cameraSsid
        )
    }
}
