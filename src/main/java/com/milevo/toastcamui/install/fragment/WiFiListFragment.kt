/*
 * Runs the Wi-Fi scan list screen. The base class switches the UI between scanning, result-list
 * and empty states, while subclasses run the real scan and report what they find. prepareWiFiScan
 * clears the list, shows the scanning views, starts a timeout worker, and then calls
 * onScanStarted. Subclasses feed each found access point to addWifiAp on the UI thread. If nothing
 * has arrived when the worker fires, the empty state is shown. onDestroyView stops both the worker
 * and the subclass scan.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.util.Logger2
import com.milevo.toastcamcore.util.PollingHelper
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.WiFiListBinding
import com.milevo.toastcamui.install.fragment.adapter.WiFiListAdapter

/**
 * wifi 검색 timeout
 */
private const val SCAN_TIME_OUT_MS = 30 * 1000L

abstract class WiFiListFragment : BaseInstallFragment() {
    private lateinit var binding: WiFiListBinding

    private var layoutId = AppResources.LayoutIds.fragmentWifiList
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }


    /**
     * This holds the timeout worker of the current scan. It is replaced on each prepareWiFiScan,
     * and is stopped and set to null in onDestroyView.
     */
    private var scanWorker: PollingHelper.Worker? = null

    /**
     * Results stay in the adapter until prepareWiFiScan clears it for a new scan.
     */
    private val listAdapter by lazy {
        WiFiListAdapter(context, AppResources.LayoutIds.itemWifi)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        binding = WiFiListBinding.inflate(inflater, container, false)

        return binding.root
    }

    protected abstract fun onManualAddClicked()

    protected abstract fun onWifiSelected(item: WiFiAP)

    /**
     * This is called last in prepareWiFiScan, after the views and timeout are reset. Subclasses
     * start the real scan here and report each result through addWifiAp.
     */
    protected abstract fun onScanStarted()

    /**
     * This is called from onDestroyView, so the subclass scan ends together with the view.
     */
    protected abstract fun stopScan()

    @UiThread
    protected fun showEmptyState() {
        binding.apply {
            wifiList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            scanningView.visibility = View.GONE
            scanningMessage.visibility = View.GONE
            refreshButton.isEnabled = true
        }
    }

    @UiThread
    protected fun addWifiAp(item: WiFiAP) {
        Logger2.e(item.name)
        // getPosition compares WiFiAP values, so an access point reported twice appears only once.
        // The first result also ends the scanning state and shows the list.
        if (listAdapter.getPosition(item) == -1) {
            listAdapter.add(item)
        }

        binding.apply {
            wifiList.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            scanningView.visibility = View.GONE
            scanningMessage.visibility = View.GONE
            refreshButton.isEnabled = true
        }
    }

    fun prepareWiFiScan() {
        binding.apply {
            wifiList.visibility = View.GONE
            emptyView.visibility = View.GONE
            scanningView.visibility = View.VISIBLE
            scanningMessage.visibility = View.VISIBLE
            refreshButton.isEnabled = false
        }

        // The previous worker is stopped first, so an older scan's timeout cannot show the empty
        // state during a new scan.
        scanWorker?.stop()
        listAdapter.clear()
        // 검색된 wifi가 없으면 빈 화면을 보여줌
        scanWorker = PollingHelper.createWorker(SCAN_TIME_OUT_MS, SCAN_TIME_OUT_MS) {
            if (listAdapter.isEmpty) {
                // The callback hops to the UI thread because showEmptyState touches views. When
                // the fragment has no activity, nothing runs.
                activity?.runOnUiThread {
                    showEmptyState()
                }
            }
        }
        onScanStarted()
    }

    override fun onDestroyView() {
        // The timeout and the subclass scan are stopped before the view is torn down, because both
        // report into binding views.
        scanWorker?.stop()
        scanWorker = null
        stopScan()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            refreshButton.setOnClickListener { prepareWiFiScan() }
            manualButton.setOnClickListener { onManualAddClicked() }
        }
        setupList()

        // Each newly created view starts with a fresh scan, so a returning user sees current
        // results rather than stale ones.
        prepareWiFiScan()
    }

    private fun setupList() {
        binding.wifiList.apply {
            adapter = listAdapter
            // The tapped position is looked up in the adapter, and that access point is handed to
            // the subclass.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val wifi = listAdapter.getItem(position) as WiFiAP
                onWifiSelected(wifi)
            }
        }
    }
}
