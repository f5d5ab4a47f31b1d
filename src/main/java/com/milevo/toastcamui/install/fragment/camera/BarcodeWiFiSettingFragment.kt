/*
 * Handles a secured Wi-Fi network chosen during barcode registration. Once the base setting screen
 * has collected the password or EAP details, connect forwards them with the generation type to the
 * confirmation screen. newInstance stores both the generation type and the selected network in the
 * arguments.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiSettingFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.GenerationType

/**
 * WiFi 목록 중 보안이 필요한 Wifi 선택시 이를 처리 하는 Fragment
 */
class BarcodeWiFiSettingFragment : WiFiSettingFragment() {

    /**
     * The !! operator makes this throw when arguments are absent, so it must not be read before
     * newInstance has set them.
     */
    private val generationType: GenerationType by lazy { arguments!!.getSerializable(ARG_TYPE) as GenerationType }

    override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
        navigateTo(
            BarcodeWiFiConformFragment.newInstance(generationType, wifi, password, eapInfo)
        )
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return BarcodeWiFiListFragment.newInstance(generationType)
    }

    companion object {
        private const val ARG_TYPE = "type"

        @JvmStatic
        fun newInstance(generationType: GenerationType, wifi: WiFiAP): BarcodeWiFiSettingFragment {
            val arguments = Bundle()
            arguments.putSerializable(ARG_TYPE, generationType)
            // Stored under a literal key rather than a constant, and never read back by this class
            // itself.
            arguments.putParcelable("wifi", wifi)

            return BarcodeWiFiSettingFragment().apply { setArguments(arguments) }
        }
    }
}
