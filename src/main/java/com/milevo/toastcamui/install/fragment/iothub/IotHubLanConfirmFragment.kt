/*
 * Shows a wired-connection guide during IoT hub setup. The confirm button leads to wire-mode setup
 * with the same add-mode flag. The step that createNextFragment supplies first disconnects the
 * Bluetooth device and then returns to the device list. The factory stores "isAdd" and "serialNo"
 * in the arguments.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.BluetoothWireGuideBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment

/**
 * IotHubLanConfirmFragment.kt
 *
 * IotHub 장치설치 - Bluetooth 플로우
 *
 */
class IotHubLanConfirmFragment : BaseInstallFragment() {

    private val serialNo: String by lazy {
        // requireArguments and !! throw if the fragment was created without arguments or without
        // "serialNo". Because of lazy, that check happens only on the first read, and serialNo is
        // not read in this class.
        requireArguments().getString("serialNo")!!
    }

    private lateinit var binding: BluetoothWireGuideBinding
    private var layoutRes: Int = R.layout.fragment_iothub_lan_confirm
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RelativeLayout {
        // Passing false means the view is not attached to the container here; the fragment manager
        // attaches it.
        binding = BluetoothWireGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.descriptionText.setText(getString(R.string.iothub_lan_confirm_guide))
        binding.nextButton.setOnClickListener(this::onConfirmClicked)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        // Each call to this method disconnects the Bluetooth device before the list fragment is
        // returned.
        DeviceInstallManager.disconnectBluetoothDevice()
        return IotHubDeviceListFragment()
    }

    private fun onConfirmClicked(view: View?) {
        // 통신선 안내 후 유선 모드 화면으로 이동
        navigateTo(IotHubWireModeFragment.create(arguments?.getBoolean("isAdd") ?: false))
    }

    companion object {
        /**
         * 팩토리 메서드
         */
        fun create(isAddMode: Boolean, serialNo: String): IotHubLanConfirmFragment {
            return IotHubLanConfirmFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAdd", isAddMode)
                    putString("serialNo", serialNo)
                }
            }
        }
    }
}
