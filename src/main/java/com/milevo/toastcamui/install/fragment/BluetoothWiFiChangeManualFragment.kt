/*
 * Handles a Wi-Fi network that the user types in by hand during the Bluetooth Wi-Fi change flow.
 * It carries the device type, camera name and SSID from its arguments to the next screen. A
 * network with a password goes straight to the confirm screen, and an enterprise network goes to
 * the settings screen for more credentials. createNextFragment returns to the scanned network
 * list.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType

class BluetoothWiFiChangeManualFragment : WifiConnectFragment() {
    /**
     * The keys match those written by create; the !! assertions throw if the name or SSID is
     * missing.
     */
    private val deviceType: DeviceType by lazy {
        arguments?.getSerializable("deviceType") as DeviceType
    }
    private val cameraName: String by lazy {
        arguments?.getString("name")!!
    }
    private val cameraSsid: String by lazy {
        arguments?.getString("ssid")!!
    }

    /**
     * password may be null and is passed to the confirm screen unchanged.
     */
    override fun connectWithPassword(wifi: WiFiAP, password: String?) {
        navigateTo(            BluetoothWiFiChangeConformFragment.Factory.newInstance(
            deviceType = deviceType,
            wifi = wifi,
            cameraName = cameraName,
            ssid = cameraSsid,
            wifiPassword = password)
        )
    }

    override fun connectEnterprise(wifi: WiFiAP) {
        navigateTo(BluetoothWiFiChangeSettingFragment.create(deviceType, wifi,cameraName,cameraSsid))
    }

    companion object {
        @JvmStatic
        fun create(deviceType: DeviceType, cameraName:String,ssid:String): BluetoothWiFiChangeManualFragment {
            val args = Bundle().apply {
                putSerializable("deviceType", deviceType)
                putString("name", cameraName)
                putString("ssid", ssid)
            }
            val fragment = BluetoothWiFiChangeManualFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createNextFragment(): BaseInstallFragment?{
        return BluetoothWiFiChangeListFragment.create(deviceType, cameraName,cameraSsid)
    }
}
