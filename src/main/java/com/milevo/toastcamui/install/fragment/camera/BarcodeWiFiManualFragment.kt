/*
 * Handles manual Wi-Fi entry during barcode-based camera registration by turning the base class's
 * connect callbacks into navigation to barcode-specific screens. The generation type given to
 * newInstance is read back lazily and forwarded to every screen this fragment creates, so the
 * fragment must be built through newInstance.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WifiConnectFragment
import com.milevo.toastcamui.install.fragment.model.GenerationType

/**
 * Barcode 기반 카메라 등록 프로세스에서 WiFi 기기 직접 입력 화면 처리 Fragment
 */
class BarcodeWiFiManualFragment : WifiConnectFragment() {

    /**
     * Read on first use through arguments!!, so it throws if the fragment was created without
     * arguments.
     */
    private val generationType: GenerationType by lazy { arguments!!.getSerializable(ARG_GENERATION_TYPE) as GenerationType }

    /**
     * Password networks skip the setting screen and go straight to confirmation; password may be
     * null here.
     */
    override fun connectWithPassword(wifi: WiFiAP, password: String?) {
        navigateTo(BarcodeWiFiConformFragment.newInstance(generationType, wifi, password))
    }

    override fun connectEnterprise(wifi: WiFiAP) {
        navigateTo(BarcodeWiFiSettingFragment.newInstance(generationType, wifi))
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return BarcodeWiFiListFragment.newInstance(generationType)
    }

    companion object {
        private const val ARG_GENERATION_TYPE = "generationType"

        @JvmStatic
        fun newInstance(generationType: GenerationType): BarcodeWiFiManualFragment {
            val arguments = Bundle()
            arguments.putSerializable(ARG_GENERATION_TYPE, generationType)

            return BarcodeWiFiManualFragment().apply { setArguments(arguments) }
        }
    }
}
