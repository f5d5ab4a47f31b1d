/*
 * Confirms a chosen Wi-Fi network for an IoT hub. `create` stores the add flag, the network, an
 * optional password and optional EAP info in the arguments. Of these, this file itself reads back
 * only "isAdd". `connect` carries that flag forward to the Bluetooth server connecting fragment,
 * while `createNextFragment` goes to the Bluetooth Wi-Fi list.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiConformFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo

class IotHubWiFiConformFragment : WiFiConformFragment() {

    override fun createNextFragment(): BaseInstallFragment? {
        // A missing flag falls back to `false`.
        val isAdd = arguments?.getBoolean("isAdd") ?: false
        return IotHubBluetoothWiFiListFragment.create(isAdd)
    }

    override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
        val isIdAdd = arguments?.getBoolean("isAdd") ?: false
        // The password and EAP info may be null and are passed on unchanged.
        navigateTo(IotHubBluetoothServerConnectingFragment.create(isIdAdd, wifi, password, eapInfo))
    }

    companion object {
        @JvmStatic
        fun create(isAdd: Boolean, wifi: WiFiAP, password: String? = null, eapInfo: EapInfo? = null): IotHubWiFiConformFragment {
            val args = Bundle()
            args.putBoolean("isAdd", isAdd)
            args.putString("wifiPassword", password)
            args.putParcelable("eapInfo", eapInfo)
            args.putParcelable("wifi", wifi)
            return IotHubWiFiConformFragment().apply {
                arguments = args
            }
        }
    }

}
