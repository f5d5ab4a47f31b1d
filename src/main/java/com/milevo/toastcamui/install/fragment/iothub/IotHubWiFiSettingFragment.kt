/*
 * Handles Wi-Fi entry for an IoT hub. `connect` leads to `IotHubWiFiConformFragment`, so the flow
 * runs setting, then confirm, then server connecting, with the "isAdd" flag copied through each
 * `create`. The next step otherwise returns to the Bluetooth Wi-Fi list.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiSettingFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo

class IotHubWiFiSettingFragment : WiFiSettingFragment() {

    override fun createNextFragment(): BaseInstallFragment? {
        // A missing flag falls back to `false`.
        val isAdd = arguments?.getBoolean("isAdd") ?: false
        return IotHubBluetoothWiFiListFragment.create(isAdd)
    }

    override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
        val isIdAdd = arguments?.getBoolean("isAdd") ?: false
        // The flag, network, password and EAP info all move on to the confirm screen.
        navigateTo(IotHubWiFiConformFragment.create(isIdAdd, wifi, password, eapInfo))
    }

    companion object {
        @JvmStatic
        fun create(isAdd: Boolean, wifi: WiFiAP): IotHubWiFiSettingFragment {
            val args = Bundle()
            args.putBoolean("isAdd", isAdd)
            args.putParcelable("wifi", wifi)
            val frag = IotHubWiFiSettingFragment()
            frag.arguments = args
            return frag
        }
    }
}
