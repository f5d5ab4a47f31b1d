/*
 * Wi-Fi settings step of the device Wi-Fi change flow. When the user confirms a network, connect()
 * forwards the access point, password and EAP details to BluetoothWiFiChangeConformFragment.
 * deviceType, name and SSID are carried along unchanged. The next fragment returns to the
 * change-flow network list.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.install.fragment.model.EapInfo

class BluetoothWiFiChangeSettingFragment : WiFiSettingFragment() {

    /**
     * Lazy non-null cast; the first access throws if "deviceType" was not supplied.
     */
    private val deviceType by lazy {
        arguments?.getSerializable("deviceType") as DeviceType
    }

    private val cameraName by lazy {
        arguments?.getString("name")!!
    }

    private val cameraSSID by lazy {
        arguments?.getString("ssid")!!
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return BluetoothWiFiChangeListFragment.create(deviceType, cameraName, cameraSSID)
    }

    override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
        navigateTo(BluetoothWiFiChangeConformFragment.newInstance(deviceType, wifi, password, cameraName, cameraSSID, eapInfo))
    }

    companion object {
        @JvmStatic
        fun create(deviceType: DeviceType, wifi: WiFiAP, cameraName: String, ssid: String)
        : BluetoothWiFiChangeSettingFragment {
            // The same keys are read back by this class and by the list and confirm screens it
            // creates.
            val args = Bundle()
            args.putSerializable("deviceType", deviceType)
            args.putParcelable("wifi", wifi)
            args.putString("name", cameraName)
            args.putString("ssid", ssid)

            return BluetoothWiFiChangeSettingFragment().apply {
                arguments = args
            }
        }
    }
}
