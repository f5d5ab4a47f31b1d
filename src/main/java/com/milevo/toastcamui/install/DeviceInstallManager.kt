/*
 * Holds the shared state of a device-installation flow in one object: session IDs, the fragment
 * container and manager, the current screen, a connected Bluetooth device and two polling workers.
 * startInstall must run first, because it stores the fragment manager and container ID that
 * navigateTo needs before it can show any screen. Data from the device passes through
 * BluetoothDataReceiver, which picks a handler from a registry built for the device's protocol and
 * returns whatever command that handler produces. The polling methods query a server until a
 * device shows up as registered or moved to the expected Wi-Fi, then navigate to DoneFragment.
 * release stops polling and Bluetooth and clears most fields.
 */
package com.milevo.toastcamui.install

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol
import com.milevo.toastcamcore.hardware.bluetooth.BluetoothClient
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommendSet
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommendSetFactory
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.device.IoTHub
import com.milevo.toastcamcore.hardware.bluetooth.device.OnDataReceive
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.deviceService
import com.milevo.toastcamcore.net.model.DeviceConfig
import com.milevo.toastcamcore.net.service.InstallKeyApi
import com.milevo.toastcamcore.util.Logger2
import com.milevo.toastcamcore.util.PollingHelper
import com.milevo.toastcamui.R
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.DoneFragment
import com.milevo.toastcamui.install.fragment.camera.CameraConnectionSelectFragment
import com.milevo.toastcamui.install.fragment.iothub.IotHubInstallFragment
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP
import com.milevo.toastcamui.util.MessageHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 기기 설치 플로우의 전반적인 상태를 관리하는 싱글턴
 */
@SuppressLint("StaticFieldLeak")
object DeviceInstallManager {

    /** 현재 로그인한 계정 ID */
    var loginId: String? = null
        /**
         * Set only by startInstall; together with bluetoothDevice it decides hasMissingSession.
         */
        private set

    /** 설치 중인 사용자 ID */
    var userId: String? = null
        private set

    /** 현재 페이지 타이틀 */
    var title: String? = null
        private set
    /**
     * Yields an empty string while title is null.
     */
    val titleOrEmpty: String get() = title.orEmpty()

    /** Fragment 를 담을 컨테이너 뷰 ID */
    @IdRes
    private var containerId: Int? = null
    private var appContext: Context? = null
    /**
     * Null before startInstall and after release; navigateTo then returns false without touching
     * currentFragment.
     */
    private var fragmentManager: FragmentManager? = null

    /** 현재 표시 중인 Fragment */
    private var currentFragment: BaseInstallFragment? = null

    /** Fragment 전환 인터셉터. null 을 반환하면 전환하지 않음 */
    private var fragmentInterceptor: ((BaseInstallFragment?, BaseInstallFragment) -> BaseInstallFragment?)? = null

    /** 고객센터 열기 콜백 */
    private var onCustomerCenter: (() -> Unit)? = null

    /** 타이틀 변경 콜백 */
    private var onTitleChange: ((String?) -> Unit)? = null

    /** 카메라 등록 API */
    var cameraInstallService: InstallKeyApi? = null

    /** 바코드 폴링 워커 */
    private var barcodePollingWorker: PollingHelper.Worker? = null

    /** LAN 변경 폴링 워커 */
    private var lanChangePollingWorker: PollingHelper.Worker? = null

    /** 바코드 등록 에러 콜백 */
    var onBarcodeInstallErrorCallback: ((String?) -> Unit)? = {}

    /**
     * A current fragment can implement this to receive the on and off states forwarded by
     * startBluetoothService.
     */
    interface BluetoothStateListener {
        fun onBluetoothOn()
        fun onBluetoothOff()
    }

    // ---- Bluetooth 클라이언트 ----

    private var bluetoothDevice: BluetoothDevice? = null
        set(value) {
            // Replacing the device drops the cached command set and handler registry, so the next
            // getCommendSet or getResponseHandlers builds them for the new device's protocol.
            field = value
            commendSet = null
            responseHandlers = null
        }

    /** 블루투스 이름을 '_' 로 나눈 두 번째 토큰 */
    var deviceName: String? = null
        /**
         * Taken from index 1 of the name split on '_', so a name like "A_B_C" gives "B".
         */
        private set
    /**
     * When set, it receives every connection state and replaces the default disconnect handling in
     * connectBluetoothDevice.
     */
    var connectionStateListener: ((BluetoothClient.ConnectionState) -> Unit)? = null

    /** 블루투스 프로토콜에 맞는 명령어 세트 */
    private var commendSet: BluetoothCommendSet? = null

    /** 블루투스 응답 핸들러 모음 */
    private var responseHandlers: BluetoothEventRegistry? = null

    /** 필수 세션 데이터가 누락되었는지 확인 */
    private val hasMissingSession: Boolean
        get() = bluetoothDevice == null || loginId == null

    /**
     * 블루투스 데이터 수신 핸들러
     */
    class BluetoothDataReceiver : OnDataReceive {
        /**
         * Drops the connection if the session is incomplete; otherwise routes the data to a
         * handler and returns that handler's command, or null when nothing matches.
         */
        override fun onData(data: Any): BluetoothCommand? {
            if (hasMissingSession) {
                disconnectBluetoothDevice()
                return null
            }
            Logger2.error(data.javaClass.canonicalName)
            Logger2.error("$data")
            // The ConStatusResponse check runs first, so such data is routed by its status value
            // even if it is also a BluetoothResponse; other responses are routed by their runtime
            // class.
            if (data is ConStatusResponse) {
                getResponseHandlers().findCallback(data.status)?.let { return it.invoke(data) }
            } else if (data is BluetoothResponse) {
                getResponseHandlers().findCallback(data.javaClass)?.let { return it.invoke(data) }
            }

            // Reached when no handler matched or the data is of neither type.
            Logger2.warn("$data")
            return null
        }
    }

    /**
     * 블루투스 연결 끊김 시 설치 다이얼로그 표시
     */
    private fun showInstallDialog(activity: Activity) {
        // A finishing or destroyed activity cannot host a dialog, so nothing is shown.
        if (activity.isFinishing || activity.isDestroyed) return
        // Built on the UI thread because the caller is the device's connection callback, which is
        // not bound to it.
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setTitle(R.string.install_bluetooth_disconnected_title)
                .setMessage(R.string.install_bluetooth_disconnected_message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val nextFragment = if (bluetoothDevice is IoTHub) {
                        IotHubInstallFragment()
                    } else {
                        CameraConnectionSelectFragment()
                    }
                    navigateTo(nextFragment)
                }
                .let { builder ->
                    if (UserConfig.isAutoPlayBlocked(activity)) {
                        builder.setNegativeButton(R.string.customer_center) { _, _ ->
                            invokeCustomerCenter()
                        }
                    } else builder
                }
                .show()
        }
    }

    /**
     * 다음 화면으로 전환
     * @return Fragment 전환 성공 여부
     */
    fun navigateTo(fragment: BaseInstallFragment): Boolean {
        // containerId and fragmentManager are set together in startInstall and cleared together in
        // release, so the !! below holds whenever a transaction exists.
        val containerId = containerId
        val transaction = fragmentManager?.beginTransaction() ?: return false
        val interceptor = fragmentInterceptor
        // The interceptor receives the previous and the requested fragment and may substitute or
        // veto; its result is stored even when null, so a veto also leaves currentFragment null.
        currentFragment = if (interceptor == null) {
            fragment
        } else {
            interceptor.invoke(currentFragment, fragment)
        }
        currentFragment?.let {
            Logger2.info("fragment: $fragment")
            transaction.replace(containerId!!, it)
            // commit() schedules the replace; it is not executed immediately.
            transaction.commit()
            return true
        }
        return false
    }

    /**
     * 블루투스 디바이스에 명령 전송
     */
    fun sendCommand(command: BluetoothCommand) {
        // Does nothing while no device is connected.
        bluetoothDevice?.sendCommend(command)
    }

    /**
     * Fragment 전환 인터셉터 등록
     */
    fun setFragmentInterceptor(
        onInterceptor: (BaseInstallFragment?, BaseInstallFragment) -> BaseInstallFragment?
    ) {
        // Replaces any earlier interceptor; release clears it.
        fragmentInterceptor = onInterceptor
    }

    /**
     * 타이틀 업데이트 후 타이틀 변경 콜백 호출
     */
    fun updateTitle(value: String?) {
        title = value
        // The callback gets the same value that was stored, including null.
        onTitleChange?.invoke(value)
    }

    /**
     * 타이틀만 업데이트 (콜백 없음)
     */
    fun setTitleWithoutNotify(value: String?) {
        // Changes the stored title without triggering onTitleChange.
        title = value
    }


    fun invokeCustomerCenter() {
        // Does nothing before startInstall or after release.
        onCustomerCenter?.invoke()
    }

    /**
     * 바코드 등록 폴링 시작
     */
    fun startBarcodeInstallPolling(
        installKey: String,
        networkType: NetworkType,
        wifi: WiFiAP,
        ip: StaticIP?,
        onError: ((String?) -> Unit)?
    ) {
        // Stopping first keeps one barcode poll at a time; it also clears the error callback,
        // which is why the new one is assigned afterwards.
        stopBarcodePolling()
        onBarcodeInstallErrorCallback = onError
        // The first lambda performs one registration check; the second reports an error through
        // the same callback.
        barcodePollingWorker = PollingHelper.createWorker(2_000, 120_000, {
            try {
                // A null service or null response leaves the poll running.
                val response = cameraInstallService?.isRegistered(installKey)?.execute()
                // Only a body whose isSuccessful is true counts; a null body means the device is
                // not registered yet.
                if (response?.body()?.isSuccessful == true) {
                    navigateTo(
                        DoneFragment.newInstance(
                            deviceType = DeviceType.CAMERA,
                            networkType = networkType,
                            isAdd = true,
                            serialNo = null,
                            wifi = wifi,
                            staticIp = ip
                        )
                    )
                    // Stopping also clears onBarcodeInstallErrorCallback, so later worker
                    // callbacks report nothing.
                    stopBarcodePolling()
                }
            } catch (e: Throwable) {
                Logger2.warn("PollingHelper.start e: $e")
                // An exception reports an error with a null message but does not stop the worker.
                onBarcodeInstallErrorCallback?.invoke(null)
            }
        }, {
            onBarcodeInstallErrorCallback?.invoke(null)
        })
    }

    /**
     * 블루투스 서비스 시작
     */
    fun startBluetoothService(
        activity: FragmentActivity,
        onPrepareResult: (DiscoverManager.PrepareResult) -> Unit
    ) {
        // State changes reach the current fragment only if it implements BluetoothStateListener;
        // turning on shows a toast, and other states are ignored.
        DiscoverManager.init(activity) { state ->
            when (state) {
                DiscoverManager.BluetoothState.STATE_ON -> {
                    (currentFragment as? BluetoothStateListener)?.onBluetoothOn()
                }

                DiscoverManager.BluetoothState.STATE_OFF -> {
                    (currentFragment as? BluetoothStateListener)?.onBluetoothOff()
                }

                DiscoverManager.BluetoothState.STATE_TURNING_ON -> {
                    MessageHelper.showToast(activity, R.string.bluetooth_turning_on)
                }

                else -> {
                }
            }
        }

        // The preparation outcome goes straight to the caller's onPrepareResult.
        DiscoverManager.prepareToDiscover(
            activity,
            1024,
            onPrepareResult
        )
    }

    /**
     * LAN 변경 폴링 시작
     */
    fun startLanChangePolling(
        deviceId: String,
        deviceType: DeviceType,
        serialNo: String,
        wifi: WiFiAP,
        onError: () -> Unit
    ) {
        // Any earlier LAN poll is stopped so only one runs.
        stopLanChangePolling()
        lanChangePollingWorker = PollingHelper.createWorker(2_000, 120_000, {
            // As an expression this when must cover every DeviceType, so the code compiles only
            // while CAMERA and IOT_HUB are its only values.
            val call = when (deviceType) {
                DeviceType.CAMERA -> API.deviceService.getCameraConfig(deviceId)
                DeviceType.IOT_HUB -> API.deviceService.getIotHubConfig(deviceId)
            }
            // Each tick enqueues an asynchronous request, so replies can arrive after the poll has
            // been stopped.
            call.enqueue(object : Callback<DeviceConfig> {
                override fun onResponse(
                    call: Call<DeviceConfig>,
                    response: Response<DeviceConfig>
                ) {
                    // A reply that arrives after polling stopped is ignored.
                    if (lanChangePollingWorker == null) return
                    // The move counts as done once the reported config's ssid equals wifi.name; a
                    // device still reporting another network keeps the poll going.
                    if (response.body()?.config != null &&
                        response.body()?.config?.ssid == wifi.name
                    ) {
                        navigateTo(
                            DoneFragment.newInstance(
                                deviceType = deviceType,
                                networkType = NetworkType.WIFI,
                                isAdd = false,
                                serialNo = serialNo,
                                wifi = wifi,
                                staticIp = null
                            )
                        )
                        stopLanChangePolling()
                    }
                }

                // A failed request is dropped silently; errors reach the caller only through the
                // onError given to the worker.
                override fun onFailure(call: Call<DeviceConfig>, t: Throwable) {
                    // no-op
                }
            })
        }, onError)
    }

    /**
     * 블루투스 디바이스 연결
     */
    fun connectBluetoothDevice(activity: FragmentActivity, device: BluetoothDevice) {
        // Dropping the previous device first also resets the protocol caches before the new device
        // is assigned.
        disconnectBluetoothDevice()
        bluetoothDevice = device
        deviceName = device.name.split("_")[1]
        // The callback disconnects when the session is incomplete, forwards every state when a
        // listener is set, and otherwise reacts only to DISCONNECTED by disconnecting and showing
        // the restart dialog.
        device.connect(activity, { connectionState ->
            if (hasMissingSession) {
                disconnectBluetoothDevice()
            } else if (connectionStateListener != null) {
                connectionStateListener?.invoke(connectionState)
            } else if (connectionState == BluetoothClient.ConnectionState.DISCONNECTED) {
                disconnectBluetoothDevice()
                showInstallDialog(activity)
            }
        }, BluetoothDataReceiver())
    }

    /**
     * 설치 플로우 시작
     */
    fun startInstall(
        loginId: String,
        userId: String,
        activity: FragmentActivity,
        @IdRes containerId: Int,
        cameraInstallService: InstallKeyApi,
        onCustomerCenter: () -> Unit,
        onTitleChange: (String?) -> Unit,
        initFragment: BaseInstallFragment = CameraConnectionSelectFragment()
    ) {
        // All fields are stored before navigateTo, which needs fragmentManager and containerId to
        // show the first screen.
        this.loginId = loginId
        this.userId = userId
        fragmentManager = activity.supportFragmentManager
        this.containerId = containerId
        this.onCustomerCenter = onCustomerCenter
        this.onTitleChange = onTitleChange
        this.cameraInstallService = cameraInstallService
        appContext = activity.baseContext
        navigateTo(initFragment)
    }

    /**
     * 설치 플로우 해제 및 정리
     */
    fun release(activity: FragmentActivity) {
        // loginId, title, onTitleChange and cameraInstallService are not cleared here. The
        // polling workers are stopped.
        stopBarcodePolling()
        // Both polling workers are stopped before Bluetooth is released.
        stopLanChangePolling()
        DiscoverManager.release(activity)
        // Goes through the bluetoothDevice setter, which also drops the command set and handler
        // caches.
        disconnectBluetoothDevice()
        appContext = null
        userId = null
        containerId = null
        fragmentManager = null
        // With no current fragment, handleBack returns false afterwards.
        currentFragment = null
        fragmentInterceptor = null
        onCustomerCenter = null
    }

    /**
     * 블루투스 디바이스 연결 해제
     */
    fun disconnectBluetoothDevice() {
        // The device is disconnected before the reference is cleared; clearing it through the
        // setter also drops the protocol caches.
        bluetoothDevice?.apply {
            disconnect()
            bluetoothDevice = null
        }
    }

    /**
     * 현재 프로토콜에 맞는 명령어 세트 반환 (캐싱)
     */
    fun getCommendSet(): BluetoothCommendSet {
        // Built lazily, falling back to BleProtocol.V1 when no device is held; the cache resets
        // whenever bluetoothDevice changes.
        if (commendSet == null) {
            commendSet = BluetoothCommendSetFactory.createBluetoothCommend(
                bluetoothDevice?.bleProtocol ?: BleProtocol.V1
            )
        }
        return commendSet!!
    }

    /**
     * 현재 프로토콜에 맞는 응답 핸들러 반환 (캐싱)
     */
    fun getResponseHandlers(): BluetoothEventRegistry {
        // Same lazy rule as getCommendSet, using BleListenerFactory for the device's protocol or
        // V1.
        if (responseHandlers == null) {
            Logger2.debug("bluetoothDevice : " + bluetoothDevice?.bleProtocol.toString())
            responseHandlers = BleListenerFactory.createListener(
                bluetoothDevice?.bleProtocol ?: BleProtocol.V1
            )
        }
        return responseHandlers!!
    }

    /**
     * 뒤로가기 처리. 현재 Fragment 의 뒤로가기 로직을 위임
     * @return true = 처리됨, false = 처리되지 않음
     */
    fun handleBack(): Boolean {
        // Without a current screen, back handling is left to the caller.
        val fragment = currentFragment ?: return false

        // 종료 다이얼로그 표시 필요
        if (fragment.shouldShowExitDialog()) {
            fragment.showExitDialog()
            return true
        }

        // 다음 Fragment 로 이동 필요
        val nextFragment = fragment.createNextFragment()
        return if (nextFragment != null) {
            navigateTo(nextFragment)
            true
        } else {
            false
        }
    }

    fun stopBarcodePolling() {
        // Clearing the callback first means any late error from the stopping worker is not
        // reported.
        onBarcodeInstallErrorCallback = null
        barcodePollingWorker?.run {
            stop()
            barcodePollingWorker = null
        }
    }

    /**
     * Nulling the worker makes in-flight config replies return early at their null check.
     */
    fun stopLanChangePolling() {
        lanChangePollingWorker?.run {
            stop()
            lanChangePollingWorker = null
        }
    }
}
