/*
 * Lists the Wi-Fi networks that an IoT hub reports over Bluetooth and routes the user's choice to
 * the next hub setup step. After the view is created, it registers a result callback with
 * DeviceInstallManager. onScanStarted sends an SSID list command; the callback then posts the
 * returned access points to the UI thread, where they are added one by one. stopScan clears the
 * callback. Open networks go straight to the confirm step, secured ones to the password step, and
 * manual entry to its own screen, all carrying the "isAdd" flag.
 */
package com.milevo.toastcamui.install.fragment.iothub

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
 * IotHubBluetoothWiFiListFragment.kt
 *
 * IotHub 플랫폼용 WiFi 목록 페이지
 * - Bluetooth로 WiFi 목록 조회
 * - 수동 WiFi 추가 지원
 *
 */
class IotHubBluetoothWiFiListFragment : WiFiListFragment() {

    override fun onWifiSelected(item: WiFiAP) {
        val isAddMode = arguments?.getBoolean("isAdd") ?: false
        // Only OPEN skips the password screen. Every other type goes to the setting fragment.
        val navigationFragment = if (WiFiAP.Type.OPEN == item.type) {
            IotHubWiFiConformFragment.create(isAddMode, item)
        } else {
            IotHubWiFiSettingFragment.create(isAddMode, item)
        }

        navigateTo(navigationFragment)
    }

    override fun onManualAddClicked() {
        navigateTo(IotHubWiFiManualFragment.create(arguments?.getBoolean("isAdd") ?: false))
    }

    override fun onScanStarted() {
        // This only sends the request; the answer arrives later through the callback registered in
        // onViewCreated.
        DeviceInstallManager.sendCommand(DeviceInstallManager.getCommendSet().getSsidList())
    }

    override fun stopScan() {
        // Setting null detaches this fragment's listener, so later Wi-Fi results no longer reach
        // it.
        DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is registered each time the view is created. In this class, stopScan is the
        // only place that clears it.
        DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(wifiListListener)
    }

    // 블루투스 WiFi 목록 조회 응답 처리
    private val wifiListListener: (Any) -> BluetoothCommand = { obj: Any ->
        val wifiModel = if (obj is WiFiModel) obj else null
        if (wifiModel != null) {
            // Accepts either the v1 WiFiModel or the v2 SSIDListResponse. Any other object shows
            // nothing. Either way, the lambda returns the connection-status command from the
            // command set.
            showWifiList(wifiModel.aps)
        } else {
            val ssidList = if (obj is SSIDListResponse) obj else null
            if (ssidList != null) {
                showWifiList(ssidList.aps)
            }
        }

        DeviceInstallManager.getCommendSet().getConStatus()
    }

    private fun showWifiList(wifiAPList: List<WiFiAP>?) {
        // List updates run on the UI thread. If the fragment is detached, activity is null and the
        // list is dropped.
        activity?.runOnUiThread {
            populateWifiList(wifiAPList)
        }
    }

    // UI에 WiFi 목록 표시
    private fun populateWifiList(wifiAPList: List<WiFiAP>?) {
        // A null list and an empty list both show the empty state. Nothing is cleared before the
        // loop, so entries are only appended.
        if (wifiAPList == null || wifiAPList.isEmpty()) {
            showEmptyState()
            return
        }

        for (wifiAP in wifiAPList) {
            addWifiAp(wifiAP)
        }
    }

    override fun createNextFragment(): BaseInstallFragment? {
        // The !! throws if DeviceInstallManager has no device name. That same string is used as
        // the serial number.
        val deviceName = DeviceInstallManager.deviceName!!
        val deviceSerialNo = deviceName

        // Absent "macAddress" or "deviceName" arguments become empty strings, because the factory
        // writes these keys only when they are non-null.
        val macAddress = arguments?.getString("macAddress") ?: ""
        val deviceNameArg = arguments?.getString("deviceName") ?: ""

        return IotHubLedFragment.create(
            arguments?.getBoolean("isAdd") ?: false,
            macAddress,
            deviceNameArg,
            deviceSerialNo,
            false
        )
    }

    companion object {
        /**
         * 팩토리 메서드
         */
        fun create(
            isAddMode: Boolean,
            macAddress: String? = null,
            deviceName: String? = null
        ): IotHubBluetoothWiFiListFragment {
            return IotHubBluetoothWiFiListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAdd", isAddMode)
                    macAddress?.let { putString("macAddress", it) }
                    deviceName?.let { putString("deviceName", it) }
                }
            }
        }
    }
}
