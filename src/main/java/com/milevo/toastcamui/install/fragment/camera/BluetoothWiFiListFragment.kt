/*
 * Lists the Wi-Fi networks the camera sees during Bluetooth registration. onViewCreated registers
 * onWiAiApReceive as the Wi-Fi result handler, onScanStarted sends the SSID list command, and
 * replies come back through that callback, which fills the list on the UI thread. stopScan
 * unregisters the handler by passing null. Open networks go directly to confirmation; others go to
 * password entry.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.View
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.WiFiModel
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.SSIDListResponse
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiListFragment

/**
 * Bluetooth 기반 카메라 등록 프로세스에서 Camera WiFi 목록을 보여주는 화면을 처리하는 Fragment
 */
class BluetoothWiFiListFragment : WiFiListFragment() {
    /**
     * SSID 정보를 응답받았을 경우 해당 SSID 목록을 이 Fragment 의 목록에 채우기 위한 콜백
     */
    private val onWiAiApReceive: (Any) -> BluetoothCommand = { item ->
        when (item) {
            is WiFiModel -> showAccessPoints(item.aps)
            is SSIDListResponse -> showAccessPoints(item.aps)
        }
        DeviceInstallManager.getCommendSet().getConStatus()
    }

    /**
     * Both reply formats end up here. Work is posted through activity, so nothing runs once the
     * fragment is detached. A null or empty list shows the empty state; otherwise each access
     * point is appended, and this method never clears earlier entries.
     */
    private fun showAccessPoints(list: List<WiFiAP>?) {
        activity?.runOnUiThread {
            if (list.isNullOrEmpty()) return@runOnUiThread showEmptyState()
            for (ap in list) addWifiAp(ap)
        }
    }

    override fun onManualAddClicked() {
        // Only the isAdd flag is passed on; the camera name is not.
        BluetoothWiFiManualFragment
            .newInstance(arguments?.getBoolean("isAdd") ?: false)
            .also(this::navigateTo)
    }

    override fun onWifiSelected(item: WiFiAP) {
        val isAdd = arguments?.getBoolean("isAdd") ?: false
        // Only the OPEN type skips the password screen; every other type goes to
        // WifiPasswordFragment.
        val nextFragment = if (WiFiAP.Type.OPEN == item.type)
            CameraWiFiConformFragment.create(isAdd, item)
        else
            WifiPasswordFragment.newInstance(isAdd, item)
        navigateTo(nextFragment)
    }

    override fun onScanStarted() {
        val command = DeviceInstallManager.getCommendSet().getSsidList()
        DeviceInstallManager.sendCommand(command)
    }

    override fun stopScan() = DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 명령어 응답을 [onWiAiApReceive] 콜백에서 처리하도록 설정
        DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(onWiAiApReceive)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        val isAdd = arguments?.getBoolean("isAdd") ?: false
        // cameraName is optional in newInstance, so it falls back to an empty string. isLan and
        // isLte are passed as false, which sends a heard sound back to this Wi-Fi list.
        val cameraName = arguments?.getString("cameraName") ?: ""
        return BluetoothSoundFragment.newInstance(isAdd, cameraName, false, false)
    }

    companion object {
        fun newInstance(isAdd: Boolean, cameraName: String? = null): BluetoothWiFiListFragment = BluetoothWiFiListFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putBoolean("isAdd", isAdd)
                cameraName?.let { bundle.putString("cameraName", it) }
            }
        }

    }
}
