/*
 * Network list step of the LAN Wi-Fi change flow. Starting a scan asks DeviceInstallManager to
 * start the Bluetooth service with prepareResultListener, and each prepare result goes through
 * handlePrepareResult, which either starts the Wi-Fi scan or shows an empty list with the matching
 * alert. Access points found by WiFiScanner are added on the UI thread, and stopScan unregisters
 * the scanner. Picking a network opens the barcode camera screens, and the generation type from
 * the arguments is carried into every next screen.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.hardware.wifi.WiFiScanner
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.camera.BarcodeWiFiConformFragment
import com.milevo.toastcamui.install.fragment.camera.BarcodeWiFiManualFragment
import com.milevo.toastcamui.install.fragment.camera.BarcodeWiFiSettingFragment
import com.milevo.toastcamui.install.fragment.model.GenerationType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanChangeWiFiListFragment : WiFiListFragment() {

    private val generationType: GenerationType by lazy { requireArguments().getSerializable(GENERATION_TYPE_KEY) as GenerationType }
    /**
     * Held in a property so the same function instance is handed to the Bluetooth service each
     * time a scan starts.
     */
    private val prepareResultListener = { state: DiscoverManager.PrepareResult ->
        handlePrepareResult(state)
    }
    /**
     * The pending delayed handling of the last prepare result, replaced on every new result.
     */
    private var discoverJob: Job? = null

    // Only the latest prepare result is acted on; a pending one is cancelled.
    private fun handlePrepareResult(state: DiscoverManager.PrepareResult) {
        discoverJob?.cancel()
        discoverJob = lifecycleScope.launch {
            // Acts as a debounce: if DISABLE_BLE arrives and READY_TO_DISCOVER follows 200 ms
            // later, the cancel above drops the first job, so only the scan starts. Being in
            // lifecycleScope, the job also ends with the fragment's lifecycle.
            delay(500)
            when (state) {
                DiscoverManager.PrepareResult.READY_TO_DISCOVER -> {
                    scanWiFi()
                }
                DiscoverManager.PrepareResult.DISABLE_BLE -> {
                    // Below Android 13 this result is ignored and the list is left unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestBluetoothEnable()
                    }
                }
                DiscoverManager.PrepareResult.DISABLE_GPS -> {
                    showEmptyState()
                    showGpsSettingAlert()
                }
                DiscoverManager.PrepareResult.NO_GPS_PERMISSION -> {
                    showEmptyState()
                    showLocationPermissionAlert()
                }
                DiscoverManager.PrepareResult.NO_BLUETOOTH_PERMISSION -> {
                    showEmptyState()
                    showBluetoothPermissionAlert()
                }
                DiscoverManager.PrepareResult.NO_SUPPORT_BLE -> {
                    showEmptyState()
                    showBleNotSupported()
                }
                else -> {}
            }
        }
    }

    private fun scanWiFi() {
        // The first callback gets each found access point and the second shows the empty state;
        // both are posted to the UI thread and are dropped if the fragment has no activity.
        WiFiScanner.register(requireContext(), { wifi ->
            activity?.runOnUiThread {
                addWifiAp(wifi)
            }
        }, {
            activity?.runOnUiThread { showEmptyState() }
        })
    }

    override fun onManualAddClicked() {
        navigateTo(BarcodeWiFiManualFragment.newInstance(generationType))
    }

    override fun onWifiSelected(item: WiFiAP) {
        // Open networks need no password, so they go straight to confirmation; every other type
        // goes to the password settings screen.
        if (WiFiAP.Type.OPEN == item.type) {
            navigateTo(BarcodeWiFiConformFragment.newInstance(generationType, item))
        } else {
            navigateTo(BarcodeWiFiSettingFragment.newInstance(generationType, item))
        }
    }

    override fun onScanStarted() {
        DeviceInstallManager.startBluetoothService(requireActivity(), prepareResultListener)
    }

    override fun stopScan() {
       WiFiScanner.unregister(requireContext())
    }

    override fun createNextFragment(): BaseInstallFragment? {
        // There is no fixed next screen; navigation happens only through the click handlers above.
        return null
    }

    companion object Factory {
        private const val GENERATION_TYPE_KEY = "generationType"

        @JvmStatic
        fun newInstance(generationType: GenerationType): LanChangeWiFiListFragment {
            val args = Bundle()
            // Stored under the key the lazy generationType reads, so an instance made without this
            // factory throws on first access.
            args.putSerializable(GENERATION_TYPE_KEY, generationType)

            val fragment = LanChangeWiFiListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
