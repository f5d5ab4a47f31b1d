/*
 * Handles manual Wi-Fi entry for an IoT hub. Password networks go to a confirm screen along with
 * the password, and enterprise networks go to a settings screen. The no-argument next step returns
 * to the Bluetooth Wi-Fi list, and each route carries the add-mode flag.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WifiConnectFragment

class IotHubWiFiManualFragment : WifiConnectFragment() {

    companion object WiFiManualFragmentFactory {
        fun create(
            isAdd: Boolean
        ): IotHubWiFiManualFragment {
            val bundle = Bundle().apply {
                putBoolean("isAdd", isAdd)
            }

            return IotHubWiFiManualFragment().apply {
                arguments = bundle
            }
        }
    }

    private val isAdd by lazy {
        // Missing arguments mean the fragment is not in add mode.
        arguments?.getBoolean("isAdd") ?: false
    }

    override fun connectWithPassword(wifi: WiFiAP, password: String?) {
        navigateTo(IotHubWiFiConformFragment.create(isAdd, wifi, password))
    }

    override fun connectEnterprise(wifi: WiFiAP) {
        navigateTo(IotHubWiFiSettingFragment.create(isAdd, wifi))
    }

    override fun createNextFragment(): BaseInstallFragment? = IotHubBluetoothWiFiListFragment.create(isAdd)
}
