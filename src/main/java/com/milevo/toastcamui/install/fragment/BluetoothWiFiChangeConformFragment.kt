/*
 * Confirmation step of the Bluetooth Wi-Fi change flow. It carries the device type, camera name
 * and camera SSID from its arguments into the next screens. When the user confirms a network it
 * moves to the server-connecting screen. Otherwise it goes back to the network list.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.install.fragment.model.EapInfo

class BluetoothWiFiChangeConformFragment : WiFiConformFragment() {

    /**
     * Read lazily from the arguments that newInstance writes. Name and ssid use !!, so they throw
     * on first access if the key is missing.
     */
    private val deviceType: DeviceType by lazy { arguments?.getSerializable("deviceType") as DeviceType }
    private val cameraName: String by lazy { arguments?.getString("name")!! }
    private val cameraSSID: String by lazy { arguments?.getString("ssid")!! }

    /**
     * Forwards the chosen network, its optional password and its EAP details together with the
     * values read from the arguments.
     */
    override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
        navigateTo(
            BluetoothWiFiChangeServerConnectingFragment.create(
                deviceType = deviceType,
                wifi = wifi,
                wifiPassword = password,
                cameraName = cameraName,
                ssid = cameraSSID,
                eapInfo = eapInfo
            )
        )
    }

    /**
     * Passes the same three values on, so the list screen can start this flow again.
     */
    override fun createNextFragment(): BaseInstallFragment? =
        BluetoothWiFiChangeListFragment.create(
            deviceType = deviceType,
            cameraName = cameraName,
            ssid = cameraSSID
        )

    companion object Factory {

        @JvmStatic
        fun newInstance(
            deviceType: DeviceType,
            wifi: WiFiAP,
            wifiPassword: String? = null,
            cameraName: String,
            ssid: String,
            eapInfo: EapInfo? = null
        ): BluetoothWiFiChangeConformFragment = BluetoothWiFiChangeConformFragment()
            .apply {
                // The keys deviceType, name and ssid must match the lazy reads above. The password
                // and EAP info may be null.
                arguments = Bundle().apply {
                    putSerializable("deviceType", deviceType)
                    putString("wifiPassword", wifiPassword)
                    putParcelable("eapInfo", eapInfo)
                    putParcelable("wifi", wifi)
                    putString("name", cameraName)
                    putString("ssid", ssid)
                }
            }
    }
}
