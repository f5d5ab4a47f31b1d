/*
 * Hands a chosen Wi-Fi network and its credentials on to the Bluetooth server-connecting step of
 * camera setup. The companion factory stores "isAdd", "wifiPassword", "eapInfo" and "wifi" in the
 * arguments Bundle. connect forwards the values it receives, and createNextFragment builds the
 * Bluetooth Wi-Fi list step; both re-read the add-mode flag from the arguments each time.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiConformFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo

/**
 * CameraWiFiConformFragment.kt
 *
 * WiFi 연결 확인 프래그먼트
 * - Bluetooth 기반 카메라 설정 프로세스의 연결 단계
 *
 */
class CameraWiFiConformFragment : WiFiConformFragment() {

    // 연결 처리
    override fun connect(wifi: WiFiAP, wifiPassword: String?, eapInfo: EapInfo?) {
        // A missing arguments Bundle or a missing "isAdd" key falls back to false, so the next
        // step runs in non-add mode.
        val fragment = BluetoothServerConnectingFragment.create(
            arguments?.getBoolean("isAdd") ?: false,
            wifi,
            wifiPassword,
            eapInfo
        )
        navigateTo(fragment)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return BluetoothWiFiListFragment.newInstance(arguments?.getBoolean("isAdd") ?: false)
    }

    companion object {
        /**
         * 팩토리 메서드
         */
        @JvmStatic
        fun create(
            isAddMode: Boolean,
            wifi: WiFiAP,
            wifiPassword: String? = null,
            eapInfo: EapInfo? = null
        ): CameraWiFiConformFragment {
            // Password and EAP info default to null and are stored in the Bundle under their keys
            // as null.
            return CameraWiFiConformFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAdd", isAddMode)
                    putString("wifiPassword", wifiPassword)
                    putParcelable("eapInfo", eapInfo)
                    putParcelable("wifi", wifi)
                }
            }
        }
    }
}
