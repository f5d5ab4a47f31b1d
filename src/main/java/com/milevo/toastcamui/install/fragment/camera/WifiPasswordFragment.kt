/*
 * Reuses the Wi-Fi settings screen and routes its results using the isAdd flag from the arguments.
 * createNextFragment gives the Bluetooth Wi-Fi list, and connect goes to the Wi-Fi confirmation
 * screen with the chosen access point, password and EAP info.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiSettingFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo

class WifiPasswordFragment : WiFiSettingFragment() {
    override fun createNextFragment(): BaseInstallFragment? {
        // A missing flag reads as false here and in connect.
        return BluetoothWiFiListFragment.newInstance(arguments?.getBoolean("isAdd") == true)
    }

    override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
        navigateTo(CameraWiFiConformFragment.create(arguments?.getBoolean("isAdd") == true, wifi, password, eapInfo))
    }

    companion object {
        @JvmStatic
        fun newInstance(isAdd: Boolean, wifi: WiFiAP): WifiPasswordFragment {
            val fragmentArgs = Bundle()
            fragmentArgs.putBoolean("isAdd", isAdd)
            fragmentArgs.putParcelable("wifi", wifi)

            val fragment = WifiPasswordFragment()
            fragment.arguments = fragmentArgs
            return fragment
        }
    }
}
