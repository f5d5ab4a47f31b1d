/*
 * Specialises the Bluetooth server-connecting step for IoT hub devices. It reports
 * DeviceType.IOT_HUB and, once the parent has built the view, swaps in hub-specific text and
 * images. It also supplies the hub versions of the fallback, done and Wi-Fi list screens through
 * the parent's factory hooks. The add-mode flag comes from the "isAdd" argument written by the
 * companion factory.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import android.view.View
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.R
import com.milevo.toastcamui.install.fragment.DoneFragment
import com.milevo.toastcamui.install.fragment.camera.BluetoothServerConnectingFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.NetworkType

/**
 * IotHubBluetoothServerConnectingFragment.kt
 *
 * IotHub 기기와 Bluetooth 서버 연결을 처리하는 프래그먼트
 * - 기본 클래스(BluetoothServerConnectingFragment)를 상속하여 IotHub 디바이스 전용 화면 처리
 *
 */
class IotHubBluetoothServerConnectingFragment : BluetoothServerConnectingFragment() {

    // Fragment arguments
    private val isAddModeLazy: Lazy<Boolean> = lazy {
        // Read on first access and then cached. If arguments are not yet set at that moment, false
        // is cached for the fragment's lifetime.
        arguments?.getBoolean("isAdd") ?: false
    }

    private val isAddMode: Boolean get() = isAddModeLazy.value

    override fun createFallbackFragment(): IotHubDeviceListFragment {
        return IotHubDeviceListFragment()
    }

    override fun createDoneFragment(): DoneFragment {
        // The network type is fixed to Wi-Fi here, and ssid and wifi come from the parent class.
        return DoneFragment.newInstance(DeviceType.IOT_HUB, NetworkType.WIFI, isAddMode, ssid, wifi, null)
    }

    override fun createWiFiListFragment(): IotHubBluetoothWiFiListFragment {
        // This reads the argument directly instead of the cached isAddMode. Once arguments are
        // set, both give the same value.
        return IotHubBluetoothWiFiListFragment.create(arguments?.getBoolean("isAdd") ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent's view setup runs first, so the text and images set below are applied last.
        super.onViewCreated(view, savedInstanceState)

        if (isAddMode) {
            // Add mode and first-time setup show different connecting messages, while the two
            // images are the same in both modes.
            binding.firstText.setText(R.string.iothub_connecting_add_message)
        } else {
            binding.firstText.setText(R.string.iothub_connecting_message)
        }
        binding.imageView.setImageResource(R.drawable.iothub_connecting_device)
        binding.threeImage.setImageResource(R.drawable.iothub_connecting_status)
    }

    override fun getDeviceType(): DeviceType = DeviceType.IOT_HUB

    companion object {
        /**
         * 팩토리 메서드
         */
        @JvmStatic
        fun create(
            isAddMode: Boolean,
            wifi: WiFiAP,
            wifiPassword: String? = "",
            eapInfo: EapInfo? = null
        ): IotHubBluetoothServerConnectingFragment {
            return IotHubBluetoothServerConnectingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAdd", isAddMode)
                    putParcelable("wifi", wifi)
                    putString("wifiPassword", wifiPassword)
                    putParcelable("eapInfo", eapInfo)
                }
            }
        }
    }
}
