/*
 * Runs the sound-check step of Bluetooth registration. It sends a play-sound command to the camera
 * when the view is created and again on each press of the play button, then routes by the user's
 * answer. If the sound was heard, the connection flags pick the next screen; if not, the Bluetooth
 * link is dropped and an info screen follows. binding is assigned in onCreateView and used in
 * onViewCreated, so that order is required.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.SoundFragmentBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment

/**
 * Bluetooth 기반 카메라 등록 프로세스에서 소리 플레이 설정 화면을 처리하는 Fragment
 */
class BluetoothSoundFragment : BaseInstallFragment(), View.OnClickListener {
    private lateinit var binding: SoundFragmentBinding

    /**
     * Starts as the sound layout id; setLayoutId overwrites it and getLayoutId returns the current
     * value.
     */
    private var stepIndex = AppResources.layout.fragment_bluetooth_sound

    /**
     * Missing flags default to false, so a fragment built without them takes the Wi-Fi path when
     * the sound is heard.
     */
    private val isLan: Boolean by lazy { arguments?.getBoolean(ARG_IS_LAN) ?: false }

    private val isLTE: Boolean by lazy { arguments?.getBoolean(ARG_IS_LTE) ?: false }

    private val cameraName: String by lazy {
        // replace removes every occurrence of the prefix, not just a leading one: "Toastcam_A1"
        // becomes "A1". A missing name yields an empty string.
        arguments?.getString(ARG_CAMERA_NAME)?.replace("Toastcam_", "") ?: ""
    }

    private val isAdd: Boolean by lazy { arguments?.getBoolean("isAdd") ?: false }

    override fun getLayoutId(): Int = stepIndex

    override fun setLayoutId(layoutId: Int) {
        stepIndex = layoutId
    }

    /**
     * 아래와 같은 동작으로 카메라에서 소리를 재생시킨다.
     * 1. [DeviceInstallManager] 에서 관리하는 명령어 목록에서 소리 재생 명령어 획득
     * 2. 해당 명령어를 Camera 로 전송
     */
    private fun applySoundSetting() {
        val command = DeviceInstallManager.getCommendSet().getPlaySound()
        DeviceInstallManager.sendCommand(command)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout =
        SoundFragmentBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onClick(v: View?) {
        when (v?.id) {
            AppResources.id.btn_play_sound -> applySoundSetting()
            AppResources.id.btn_sound_heard -> {
                // isLan is checked before isLTE, so when both are true the wired guide wins.
                if (isLan) {
                    navigateTo(BluetoothWireGuideFragment.create(isAdd))
                } else if (isLTE) {
                    val ctx = requireContext()
                    // Within the LTE path, the region decides the screen: Japan gets the APN
                    // preset screen, and other regions go to confirmation.
                    val nextInstallFragment = if (UserConfig.isJapan(ctx)) {
                        LteApnPresetFragment.newInstance(isAdd)
                    } else {
                        LteConfirmFragment.newInstance(isAdd)
                    }
                    navigateTo(nextInstallFragment)
                } else {
                    navigateTo(BluetoothWiFiListFragment.newInstance(isAdd, cameraName))
                }
            }
            AppResources.id.btn_no_sound -> {
                // BLE 연결 종료
                DeviceInstallManager.disconnectBluetoothDevice()
                val fragment = TextInfoFragment.create(cameraName)
                navigateTo(fragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnPlaySound.setOnClickListener(this)
        binding.btnSoundHeard.setOnClickListener(this)
        binding.btnNoSound.setOnClickListener(this)

        // 화면 진입 시 소리 재생 명령 전송
        applySoundSetting()
    }

    /**
     * Each call disconnects Bluetooth as a side effect before returning the device list screen, so
     * calling it only to get the result still drops the connection.
     */
    override fun createNextFragment(): BaseInstallFragment? {
        // BT 연결 해제
        DeviceInstallManager.disconnectBluetoothDevice()

        return CameraDeviceListFragment()
    }

    companion object {
        const val ARG_CAMERA_NAME = "cameraName"

        private const val ARG_IS_LAN = "isLan"

        private const val ARG_IS_LTE = "isLTE"

        @JvmStatic
        fun newInstance(
            isAdd: Boolean,
            cameraName: String,
            isLan: Boolean,
            isLte: Boolean
        ): BluetoothSoundFragment = BluetoothSoundFragment()
            .apply {
                // "isAdd" is written with a literal key that matches the literal read in isAdd;
                // the other values use the companion constants.
                arguments = Bundle()
                    .also { bundle ->
                        bundle.putBoolean("isAdd", isAdd)
                        bundle.putString(ARG_CAMERA_NAME, cameraName)
                        bundle.putBoolean(ARG_IS_LAN, isLan)
                        bundle.putBoolean(ARG_IS_LTE, isLte)
                    }
            }
    }
}
