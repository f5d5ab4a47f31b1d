/*
 * Shows a swipe-to-refresh list of nearby Bluetooth devices for an install flow. Subclasses supply
 * the device type, the row layout, the texts, the discovery call and the device screen. Once the
 * view is created, the install service reports a preparation result that either starts a scan or
 * handles missing GPS, Bluetooth or permissions, while the installed controllers of the device
 * type are fetched from the server at the same time. New devices go straight to the adapter.
 * Installed ones wait in a buffer until they match a fetched serial number, and a 60-second
 * handler ends each scan.
 */
package com.milevo.toastcamui.install.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.device.ConnectType
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.controllerService
import com.milevo.toastcamcore.net.model.Controllers
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.RelativeSwipeRefreshBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.adapter.DeviceAdapter
import com.milevo.toastcamui.install.fragment.adapter.DeviceItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BluetoothDeviceListFragment : BaseInstallFragment() {

    private lateinit var binding: RelativeSwipeRefreshBinding

    /**
     * Assigned in onCreateView from the binding; they are lateinit, so using them before the view
     * exists throws.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var lyRefresh: SwipeRefreshLayout
    lateinit var tvV2: TextView
    lateinit var tvV3: TextView

    /**
     * Created in onViewCreated and null before that, which is why the scan and filter code reach
     * it with ?.
     */
    var deviceAdapter: DeviceAdapter? = null

    /**
     * Holds the delayed reaction to the latest preparation result; each new result cancels the
     * previous job.
     */
    private var prepareJob: Job? = null
    /**
     * Null until the controller request answers; while it is null or empty, filterDevices leaves
     * installed devices buffered.
     */
    private var serialNumbers: List<String>? = null
    private var controllers: List<Controllers.Item>? = null
    /**
     * Returned by getLayoutId and replaced by setLayoutId.
     */
    private var mode = AppResources.layout.fragment_bluetooth_device_list


    /**
     * Passed to DeviceAdapter as the row layout.
     */
    abstract val adapterLayoutId: Int

    /**
     * Sent with the installed-controller request, so only controllers of this type supply serial
     * numbers and labels.
     */
    abstract val deviceType: DeviceType

    /**
     * Shown in tvV2 once the view is created; tertiaryMessage goes to tvV3 the same way.
     */
    abstract val secondaryMessage: Spanned?

    abstract val tertiaryMessage: Spanned?

    abstract fun createDeviceFragment(
        deviceId: String? = null,
        device: BluetoothDevice,
        isAdd: Boolean = true
    ): BaseInstallFragment

    /**
     * Called by startScan with onDevice as the callback, after any earlier discovery has been
     * stopped.
     */
    abstract fun startDiscovery(onDevice: (BluetoothDevice) -> Unit)

    override fun getLayoutId(): Int = mode
    override fun setLayoutId(layoutId: Int) {
        mode = layoutId
    }

    private val _prepareResult: (state: DiscoverManager.PrepareResult) -> Unit = {
        prepareJob?.cancel()
        prepareJob = lifecycleScope.launch {
            // Waits half a second before acting, so a newer result arriving within that time
            // replaces this one.
            delay(500)

            when (it) {
                DiscoverManager.PrepareResult.READY_TO_DISCOVER -> startScan()
                // In this case and the two permission cases, the passed block moves to
                // createNextFragment's result when it is not null.
                DiscoverManager.PrepareResult.DISABLE_GPS -> {
                    this@BluetoothDeviceListFragment.showGpsSettingAlert() {
                        val fragment = createNextFragment()
                        if (fragment != null) navigateTo(fragment)
                    }
                }
                DiscoverManager.PrepareResult.DISABLE_BLE -> {
                    // Enabling Bluetooth is requested only on API 33 and above; on older versions
                    // this result does nothing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        this@BluetoothDeviceListFragment.requestBluetoothEnable()
                    }
                }
                DiscoverManager.PrepareResult.NO_GPS_PERMISSION -> {
                    this@BluetoothDeviceListFragment.runOptionalAction() {
                        val fragment = createNextFragment()
                        if (fragment != null) navigateTo(fragment)
                    }
                }
                DiscoverManager.PrepareResult.NO_BLUETOOTH_PERMISSION -> {
                    this@BluetoothDeviceListFragment.runOptionalCallback() {
                        val fragment = createNextFragment()
                        if (fragment != null) navigateTo(fragment)
                    }
                }
                // Without BLE support no scan runs; after the notice the flow moves straight to
                // the next fragment.
                DiscoverManager.PrepareResult.NO_SUPPORT_BLE -> {
                    this@BluetoothDeviceListFragment.showBleNotSupported()
                    val fragment = createNextFragment()
                    if (fragment != null) navigateTo(fragment)
                }
            }
        }
    }

    private fun startScan() {
        if (!isAdded) return

        // Stopping first clears the pending timeout and any running discovery, so a refresh
        // restarts the full 60-second window.
        stopScan()
        startDiscovery(this::onDevice)
        scanTimeOut.sendEmptyMessageDelayed(0, 60000L)
        // The list is hidden and emptied; onDevice and filterDevices show it again once a device
        // is added.
        recyclerView.visibility = View.GONE
        deviceAdapter?.resetList()
    }

    private fun stopScan() {
        scanTimeOut.removeMessages(0)
        DiscoverManager.stopDiscover(requireContext())
    }


    private val scanTimeOut by lazy { ScanTimeoutHandler(this) }

    // Stops the scan when it times out and, if nothing was found, offers to retry
    @SuppressLint("HandlerLeak")
    class ScanTimeoutHandler(private val fragment: BluetoothDeviceListFragment) : Handler() {

        override fun handleMessage(msg: Message) {
            fragment.stopScan()

            // Only an empty list prompts; a null adapter gives null, not 0, so it shows no dialog
            // either.
            if (fragment.deviceAdapter?.itemCount == 0) {
                val context = fragment.context!!
                AlertDialog.Builder(context).apply {
                    setTitle(AppResources.string.scan_timeout_title)
                    setMessage(AppResources.string.scan_timeout_message)
                    setPositiveButton(AppResources.string.retry_scan) { dialog, which ->
                        fragment.startScan()
                    }
                    // The neutral button leaves for the next fragment; the customer-center button
                    // is added only when UserConfig.isAutoPlayBlocked returns true.
                    val alertDialogBuilder = setNeutralButton(android.R.string.cancel) { dialog, which ->
                        val next = fragment.createNextFragment()
                        if (next != null) fragment.navigateTo(next)
                    }

                    if (UserConfig.isAutoPlayBlocked(fragment.context)) {
                        alertDialogBuilder.setNegativeButton(AppResources.string.customer_center) { dialog, which ->
                            DeviceInstallManager.invokeCustomerCenter()
                        }
                    }
                }.show()
            }
        }
    }

    private val discoveredDevices = mutableListOf<BluetoothDevice>()

    // Adds the installed devices whose name contains a registered serial number, with their controller info
    private fun filterDevices() {
        // A null or empty serial list returns without clearing, so installed devices found before
        // the controller response stay buffered until fetchControllers calls this again.
        serialNumbers?.let {
            if (it.isEmpty()) {
                return
            }
            synchronized(discoveredDevices) {
                // A device whose name contains a serial is upserted with the first controller
                // whose serial its name also contains, carrying that controller's ID, label, date
                // and thumbnail; toSet drops equal entries first.
                discoveredDevices
                    .filter { device ->
                        serialNumbers!!.any { sn -> device.name.contains(sn) }
                    }
                    .toSet()
                    .forEach { device ->
                        val controller =
                            controllers?.firstOrNull { item -> device.name.contains(item.serialNo ?: "") }
                        deviceAdapter?.upsertDevice(
                            DeviceItem(
                                device,
                                controller?.controllerId,
                                controller?.labelName,
                                controller?.regDate,
                                controller?.thumbnailPath
                            )
                        )
                    }
                // Every buffered device is cleared, matched or not, so an unmatched installed
                // device is listed only if discovery reports it again.
                discoveredDevices.clear()

                deviceAdapter?.let { adapter ->
                    if (adapter.itemCount > 0) {
                        recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun fetchControllers() {
        API.controllerService.getInstalledControllers(deviceType).enqueue(object : Callback<Controllers> {
            override fun onResponse(call: Call<Controllers>, response: Response<Controllers>) {
                // A missing body leaves controllers null, so serialNumbers stays null and
                // filterDevices keeps its buffer.
                controllers = response.body()?.list
                // Controllers without a serial number are left out of the matching list.
                serialNumbers = controllers?.filter { it.serialNo != null }?.map { it.serialNo!! }
                filterDevices()
            }

            override fun onFailure(call: Call<Controllers>, t: Throwable) {
            }
        })
    }

    private fun onDevice(device: BluetoothDevice) {
        // fragment가 보일때만 동작하도록 한다.
        if (!isVisible) return

        // Uninstalled devices are listed at once, while installed ones must pass filterDevices;
        // other connect types are ignored.
        if (device.connectType == ConnectType.BLUETOOTH) {
            deviceAdapter?.upsertDevice(DeviceItem(device))
            recyclerView.visibility = View.VISIBLE
        } else if (device.connectType == ConnectType.BLUETOOTH_INSTALLED) {
            discoveredDevices += device
            filterDevices()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        binding = RelativeSwipeRefreshBinding.inflate(inflater, container, false)
        recyclerView = binding.recyclerView
        lyRefresh = binding.swipeRefresh
        tvV2 = binding.titleText
        tvV3 = binding.subtitleText
        return binding.root
    }

    override fun onDestroyView() {
        // Stops discovery and cancels the pending timeout while the view is torn down.
        stopScan()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null labelName marks a device with no registered controller, so tapping it opens a new
        // install. Otherwise the user confirms a reinstall, which passes the controller ID with
        // isAdd false.
        deviceAdapter = DeviceAdapter(adapterLayoutId) { item ->
            if (item.labelName == null) {
                navigateTo(createDeviceFragment(device = item.device, isAdd = true))
            } else {
                AlertDialog.Builder(context).apply {
                    setTitle(item.labelName)
                    setMessage(AppResources.string.reinstall_registered_device_message)
                    setPositiveButton(android.R.string.yes) { dialog, which ->
                        navigateTo(
                            createDeviceFragment(
                                item.controllerId,
                                item.device,
                                isAdd = false
                            )
                        )
                    }
                    setNegativeButton(android.R.string.no, null)
                }.show()
            }
        }
        recyclerView.adapter = deviceAdapter
        // The spinner is cleared at once; scan progress shows only through the list.
        lyRefresh.setOnRefreshListener {
            startScan()
            lyRefresh.isRefreshing = false
        }
        tvV2.text = secondaryMessage
        tvV3.text = tertiaryMessage

        // Preparation results arrive through _prepareResult, and the controller fetch runs
        // alongside. Either may finish first, because filterDevices buffers installed devices
        // until serial numbers exist.
        DeviceInstallManager.startBluetoothService(requireActivity(), _prepareResult)
        fetchControllers()
    }
}
