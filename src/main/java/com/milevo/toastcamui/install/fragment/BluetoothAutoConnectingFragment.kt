/*
 * Runs the Bluetooth step of device installation: it starts the Bluetooth service, fetches the
 * installed controllers, scans nearby devices and connects to the one whose name contains the
 * serial number of the controller given by getControllerId(). Scan results and the controller list
 * arrive independently, so matchPendingDevices runs from both sides and works whichever comes
 * first. One Handler serves as the timer: 30 seconds for the scan, 2 minutes for the connection,
 * and an immediate message on disconnect, each leading to a retry dialog. Once connected, shared
 * response callbacks load the device config and move on to the fragment from
 * createConnectedFragment.
 */
package com.milevo.toastcamui.install.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.BluetoothClient
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.device.ConnectType
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.controllerService
import com.milevo.toastcamcore.net.deviceService
import com.milevo.toastcamcore.net.model.Controllers
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.install.DeviceInstallManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BluetoothAutoConnectingFragment : BaseInstallFragment() {

    /**
     * Stays null until the controller list is fetched; while null or empty, found devices are kept
     * in pendingDevices unmatched.
     */
    private var serialNumbers: List<String>? = null
    private var controllers: List<Controllers.Item>? = null
    abstract fun getControllerId(): String
    abstract fun getDeviceType(): DeviceType
    abstract fun createConnectedFragment(name: String, ssid: String): BaseInstallFragment
    abstract fun scanDevices(listener: (BluetoothDevice) -> Unit)
    /**
     * Devices from the scan waiting to be matched; each match attempt runs under this list's lock.
     */
    private val pendingDevices: ArrayList<BluetoothDevice> = arrayListOf()

    // Handles scan/connect timeouts and disconnects by offering to retry
    private val scanTimeOut: Handler by lazy {
        @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                // A timeout that fires while the fragment is not resumed is dropped without a
                // dialog.
                if (!isResumed) return
                // requireContext throws once the fragment is detached; that case is turned into
                // null and ends here.
                val context = try { requireContext() } catch (e: Exception) { null } ?: return
                stopScan()
                DeviceInstallManager.disconnectBluetoothDevice()
                val builder = AlertDialog.Builder(context)
                builder.setMessage(AppResources.StringIds.bluetooth_connect_failed)
                // Retry only restarts the scan, which arms a fresh 30-second timer; it does not
                // fetch the controllers again.
                builder.setPositiveButton(AppResources.StringIds.retry) { d, w ->
                    startScan()
                }
                // setNegativeButton returns the same builder, so the neutral button below is added
                // to this dialog.
                val negativeButton = builder.setNegativeButton(android.R.string.cancel) { d, w ->
                    requireActivity().finish()
                }
                if (UserConfig.isAutoPlayBlocked(context)) {
                    negativeButton.setNeutralButton(AppResources.StringIds.customer_center) { d, w ->
                        DeviceInstallManager.invokeCustomerCenter()
                    }
                }
                builder.show()
            }
        }
    }

    /**
     * Returns null because the next step is chosen in the connection listener through
     * createConnectedFragment.
     */
    override fun createNextFragment(): BaseInstallFragment? {
        return null
    }

    /**
     * Backed by themeRes, so a layout set through setLayoutId is what getLayoutId returns.
     */
    override fun getLayoutId(): Int = themeRes
    override fun setLayoutId(id: Int) {
        themeRes = id
    }

    // Connects to the first found device whose serial number belongs to this controller
    private fun matchPendingDevices() {
        val serialList = serialNumbers
        if (serialList.isNullOrEmpty()) return
        synchronized(pendingDevices) {
            // toSet drops devices reported more than once, by equality. Example: serial "AB12"
            // matches a device named "CAM-AB12".
            for (device in pendingDevices
                .filter { device -> serialList.any { device.name.contains(it) } }
                .toSet()) {
                val controllerId = controllers?.firstOrNull { device.name.contains(it.serialNo ?: "") }?.controllerId
                // Example: the controller with serialNo "AB12" has controllerId "7"; the device is
                // connected only if getControllerId() returns "7".
                if (controllerId == getControllerId()) {
                    connectDevice(device)
                    // Only the first device that matches is connected.
                    break
                }
            }
            // Cleared even when nothing matched, so only devices found after this attempt are
            // checked next time.
            pendingDevices.clear()
        }
    }

    private fun connectDevice(device: BluetoothDevice) {
        // stopScan also removes the 30-second scan timer before the connection timer is armed.
        stopScan()
        if (!isResumed) {
            // A device found after the fragment left the resumed state is released instead of
            // connected.
            device.disconnect()
            return
        }
        // The listener is set before connecting so no state change is missed.
        DeviceInstallManager.connectionStateListener = onBluetoothConnectionChangedListener
        DeviceInstallManager.connectBluetoothDevice(requireActivity(), device)
        scanTimeOut.removeMessages(0)
        // 1000 * 60 * 2 = 120000 ms; if no other message clears it, the retry dialog appears after
        // 2 minutes.
        scanTimeOut.sendEmptyMessageDelayed(0, 1000 * 60 * 2)
    }

    private fun fetchControllers() {
        val call = API.controllerService.getInstalledControllers(getDeviceType())
        call.enqueue(object : Callback<Controllers> {
            override fun onResponse(call: Call<Controllers>, response: Response<Controllers>) {
                controllers = response.body()?.list
                // Only entries with a non-null serialNo become match keys.
                serialNumbers = controllers?.filter { it.serialNo != null }?.map { it.serialNo!! }
                // Matches devices that were found before this response arrived.
                matchPendingDevices()
            }
            // After a failure serialNumbers stays null, so nothing is matched and the scan timer
            // leads to the retry dialog.
            override fun onFailure(call: Call<Controllers>, t: Throwable) {
                // no-op
            }
        })
    }

    private fun onDevice(device: BluetoothDevice) {
        // Devices of any other connect type are ignored.
        if (device.connectType == ConnectType.BLUETOOTH_INSTALLED || device.connectType == ConnectType.BLUETOOTH) {
            pendingDevices.add(device)
            matchPendingDevices()
        }
    }

    private fun prepareResultUpdated(state: DiscoverManager.PrepareResult) {
        // Cancelling the earlier job means that of several results within 500 ms only the last is
        // acted on.
        prepareJob?.cancel()
        prepareJob = lifecycleScope.launch {
            delay(500)
            when (state) {
                DiscoverManager.PrepareResult.READY_TO_DISCOVER -> {
                    // Fetch and scan run at the same time; matching waits for both.
                    fetchControllers()
                    startScan()
                }
                DiscoverManager.PrepareResult.DISABLE_GPS -> {
                    showGpsSettingAlert()
                }
                DiscoverManager.PrepareResult.DISABLE_BLE -> {
                    // Below API 33 a disabled Bluetooth result is not acted on here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestBluetoothEnable()
                    }
                }
                DiscoverManager.PrepareResult.NO_GPS_PERMISSION -> {
                    showLocationPermissionAlert()
                }
                DiscoverManager.PrepareResult.NO_BLUETOOTH_PERMISSION -> {
                    showBluetoothPermissionAlert()
                }
                DiscoverManager.PrepareResult.NO_SUPPORT_BLE -> {
                    showBleNotSupported()
                }
                else -> {}
            }
        }
    }

    private fun startScan() {
        // stopScan calls requireContext, which would throw if the fragment were not added.
        if (!isAdded) return
        stopScan()
        scanDevices(this::onDevice)
        // Armed after scanning starts; if no device is connected within 30 seconds the retry
        // dialog is shown.
        scanTimeOut.sendEmptyMessageDelayed(0, 1000 * 30)
    }

    private fun stopScan() {
        // Message code 0 is the only one this Handler is sent, so this cancels any pending
        // timeout.
        scanTimeOut.removeMessages(0)
        DiscoverManager.stopDiscover(requireContext())
    }

    private var themeRes = AppResources.LayoutIds.fragment_bluetooth_auto_connecting
    /**
     * Kept in a field so the same function instance is handed to startBluetoothService.
     */
    private val prepareResult: (DiscoverManager.PrepareResult) -> Unit = {
        prepareResultUpdated(it)
    }

    private val onBluetoothConnectionChangedListener: (BluetoothClient.ConnectionState) -> Unit = { connectionState ->
        when (connectionState) {
            BluetoothClient.ConnectionState.CONNECTED -> {
                // Loads the device config; while it is missing, asks the device for its status again
                val onComplete: (Any) -> BluetoothCommand? = { _ ->
                    val configResponse = if (getDeviceType() == DeviceType.CAMERA) {
                        // execute() blocks the calling thread until the config response arrives.
                        API.deviceService.getCameraConfig(getControllerId()).execute()
                    } else {
                        API.deviceService.getIotHubConfig(getControllerId()).execute()
                    }
                    val deviceConfig = configResponse.body()
                    if (deviceConfig == null) {
                        DeviceInstallManager.getCommendSet().getConStatus()
                    } else {
                        // Navigation is posted to the UI thread because this callback may run on
                        // another thread.
                        requireActivity().runOnUiThread {
                            navigateTo(
                                createConnectedFragment(
                                    deviceConfig.config?.labelName ?: "",
                                    deviceConfig.config?.ssid ?: ""
                                )
                            )
                        }
                        // Returning null sends no further command.
                        null
                    }
                }
                // The same check is registered for four response types, so any of these responses
                // can trigger it.
                DeviceInstallManager.getResponseHandlers().setConStatusCallback(onComplete)
                DeviceInstallManager.getResponseHandlers().setResetCallback(onComplete)
                DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(onComplete)
                DeviceInstallManager.getResponseHandlers().setChangelCallback(onComplete)
            }
            BluetoothClient.ConnectionState.DISCONNECTED -> {
                if (connectionState == BluetoothClient.ConnectionState.DISCONNECTED) {
                    // Replaces any pending timer with an immediate message, so the retry dialog
                    // appears at once.
                    scanTimeOut.removeMessages(0)
                    scanTimeOut.sendEmptyMessage(0)
                }
            }
            else -> {}
        }
    }

    private var prepareJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Preparation results reach prepareResultUpdated through prepareResult.
        DeviceInstallManager.startBluetoothService(requireActivity(), prepareResult)
        DeviceInstallManager.updateTitle(getString(AppResources.StringIds.bluetooth_auto_connecting_title))
    }

    override fun onDestroyView() {
        // These hooks live in the shared DeviceInstallManager; clearing them keeps callbacks from
        // reaching this destroyed view.
        DeviceInstallManager.connectionStateListener = null
        DeviceInstallManager.getResponseHandlers().setConStatusCallback(null)
        DeviceInstallManager.getResponseHandlers().setResetCallback(null)
        DeviceInstallManager.getResponseHandlers().setWiFiResultCallback(null)
        DeviceInstallManager.getResponseHandlers().setChangelCallback(null)
        // Also cancels any pending timeout, so no dialog is shown for this view after it is gone.
        stopScan()
        super.onDestroyView()
    }
}
