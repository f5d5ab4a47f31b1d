/*
 * Starts IoT hub installation. A button tap asks DeviceInstallManager to start the Bluetooth
 * service, and the prepare result that comes back through a callback decides what happens next. A
 * ready result moves to the device list; the other results lead to a Bluetooth enable request, a
 * GPS settings alert, permission helpers or an unsupported-BLE notice. Because createNextFragment
 * returns null, navigation happens only from that result handler.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.RelativeButtonBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.requestBluetoothEnable
import com.milevo.toastcamui.install.fragment.showBleNotSupported
import com.milevo.toastcamui.install.fragment.showGpsSettingAlert
import com.milevo.toastcamui.install.fragment.runOptionalAction
import com.milevo.toastcamui.install.fragment.runOptionalCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * IotHubInstallFragment.kt
 *
 * IotHub 설정 페이지
 * - BaseInstallFragment 기반
 * - Bluetooth 서비스 초기화 및 장치 검색 제어
 *
 * 주요 기능:
 * 1. 전제 조건 검증 (Bluetooth, 위치, 권한)
 * 2. IotHubDeviceListFragment로의 탐색 처리
 *
 */
class IotHubInstallFragment : BaseInstallFragment() {

    // 뷰바인딩 인스턴스
    private lateinit var binding: RelativeButtonBinding
    /**
     * Holds the pending delayed handling, so that a newer prepare result can cancel an older one
     * that is still waiting.
     */
    private var prepareJob: Job? = null

    /**
     * Kept as a field so that every click passes the same function instance to the Bluetooth
     * service.
     */
    private val prepareResultHandler: (DiscoverManager.PrepareResult) -> Unit = { prepareResult ->
        handlePrepareResult(prepareResult)
    }

    /**
     * Default layout id. setLayoutId replaces it, and getLayoutId returns the last value set.
     */
    private var layoutRes: Int = R.layout.fragment_iothub_install
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): RelativeLayout {
        // 바인딩 인스턴스 생성
        binding = RelativeButtonBinding.inflate(inflater, container, false)
        // 최상위 레이아웃 뷰 반환
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Discovery starts only when the button is tapped, not when the view appears.
        binding.button.setOnClickListener(this::onDiscoverClicked)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        // 다음 화면을 세팅하지 않고 준비가 완료 되어야 화면을 세팅함.
        return null
    }

    /**
     * The prepare result is not returned here; it arrives later through prepareResultHandler.
     */
    private fun onDiscoverClicked(view: View?) {
        // Bluetooth 기반 장치 탐색 준비 시작
        DeviceInstallManager.startBluetoothService(requireActivity(), prepareResultHandler)
    }

    // 이전 처리 작업을 취소하고 잠시 대기한 뒤 준비 결과에 따라 화면 처리
    private fun handlePrepareResult(prepareResult: DiscoverManager.PrepareResult) {
        // Only the last of several rapid results is acted on. For example, with two results 200 ms
        // apart, the first one's 500 ms wait is cancelled, and only the second acts, 500 ms after
        // it arrived.
        prepareJob?.cancel()
        // Launched in lifecycleScope, so the pending job is cancelled when the fragment's
        // lifecycle is destroyed and cannot navigate afterwards.
        prepareJob = lifecycleScope.launch {
            delay(500)
            when (prepareResult) {
                DiscoverManager.PrepareResult.READY_TO_DISCOVER -> {
                    navigateTo(IotHubDeviceListFragment())
                }

                DiscoverManager.PrepareResult.DISABLE_BLE -> {
                    // On API levels below 33, a disabled-Bluetooth result does nothing here.
                    if (Build.VERSION.SDK_INT >= 33) {
                        this@IotHubInstallFragment.requestBluetoothEnable()
                    }
                }

                DiscoverManager.PrepareResult.DISABLE_GPS -> {
                    this@IotHubInstallFragment.showGpsSettingAlert()
                }

                DiscoverManager.PrepareResult.NO_GPS_PERMISSION -> {
                    // A missing location permission and a missing Bluetooth permission are sent to
                    // separate extension helpers.
                    this@IotHubInstallFragment.runOptionalAction()
                }

                DiscoverManager.PrepareResult.NO_BLUETOOTH_PERMISSION -> {
                    this@IotHubInstallFragment.runOptionalCallback()
                }

                DiscoverManager.PrepareResult.NO_SUPPORT_BLE -> {
                    this@IotHubInstallFragment.showBleNotSupported()
                }

                else -> {
                    // 그 외 상태는 처리하지 않음
                }
            }
        }
    }
}
