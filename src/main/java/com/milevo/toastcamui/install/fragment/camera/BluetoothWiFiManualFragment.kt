/*
 * A Wi-Fi entry screen in the Bluetooth install flow that overrides three hooks of
 * WifiConnectFragment, each building its next screen with the stored isAdd flag. A password leads
 * to CameraWiFiConformFragment and an enterprise network leads to WifiPasswordFragment, while
 * createNextFragment returns BluetoothWiFiListFragment.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WifiConnectFragment

class BluetoothWiFiManualFragment : WifiConnectFragment() {
    companion object {
        fun newInstance(isAdd: Boolean): BluetoothWiFiManualFragment {
            val args = Bundle()
            args.putBoolean("isAdd", isAdd)
            val f = BluetoothWiFiManualFragment()
            f.arguments = args
            return f
        }
    }

    /**
     * Read once from the arguments set by newInstance; false when the fragment has no arguments.
     */
    private val isAdd: Boolean by lazy {
        arguments?.getBoolean("isAdd") ?: false
    }

    override fun connectWithPassword(wifi: WiFiAP, password: String?) {
        val f = CameraWiFiConformFragment.create(isAdd, wifi, password)
        navigateTo(f)
    }

    override fun connectEnterprise(wifi: WiFiAP) {
        val f = WifiPasswordFragment.newInstance(isAdd, wifi)
        navigateTo(f)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return BluetoothWiFiListFragment.newInstance(isAdd)
    }
}
