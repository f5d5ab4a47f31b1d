/*
 * Shows the LED check step of IoT hub setup with two buttons and routes onward from it. The
 * factory stores add mode, serial number, device name, MAC address and a LAN flag, and lazy
 * properties read them on first use. Continuing goes to the LAN confirm screen when the LAN flag
 * is set and to the Bluetooth Wi-Fi list otherwise. Completing drops Bluetooth and jumps to the
 * completion screen.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.RelativeTwoButtonBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment

class IotHubLedFragment : BaseInstallFragment(), View.OnClickListener {

    companion object LedFragmentFactory {
        private const val KEY_IS_LAN = "isLan"

        const val KEY_DEVICE_NAME = "deviceName"
        const val KEY_MAC_ADDRESS = "macAddress"

        fun create(
            isAdd: Boolean,
            deviceMacAddress: String,
            deviceName: String,
            serialNo: String,
            isLan: Boolean
        ): IotHubLedFragment {
            val bundle = Bundle().apply {
                putBoolean("isAdd", isAdd)
                putString("serialNo", serialNo)
                putString(KEY_DEVICE_NAME, deviceName)
                putString(KEY_MAC_ADDRESS, deviceMacAddress)
                putBoolean(KEY_IS_LAN, isLan)
            }

            return IotHubLedFragment().apply {
                arguments = bundle
            }
        }
    }

    private val deviceName by lazy {
        // A missing name or MAC address falls back to an empty string, and a missing LAN flag
        // falls back to false, so the Bluetooth path is the default.
        arguments?.getString(KEY_DEVICE_NAME) ?: ""
    }

    private val macAddress by lazy {
        arguments?.getString(KEY_MAC_ADDRESS) ?: ""
    }

    private val isLan by lazy {
        arguments?.getBoolean(KEY_IS_LAN) ?: false
    }

    private val serialNo by lazy {
        // Unlike the other arguments, serialNo has no fallback and throws if absent, but only once
        // the LAN path first reads it.
        requireArguments().getString("serialNo")!!
    }

    private lateinit var binding: RelativeTwoButtonBinding
    private var styleRes = AppResources.LayoutIds.iotHubLed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        binding = RelativeTwoButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clicks from both buttons arrive here and are told apart by view id; a null view or any other
     * id does nothing.
     */
    override fun onClick(button: View?) {
        when (button?.id) {
            AppResources.ViewIds.continueButton -> {
                if (isLan) {
                    navigateTo(IotHubLanConfirmFragment.create(
                        isAddMode = arguments?.getBoolean("isAdd") == true,
                        serialNo = serialNo))
                } else {
                    navigateTo(IotHubBluetoothWiFiListFragment.create(
                        isAddMode = arguments?.getBoolean("isAdd") == true,
                        macAddress = macAddress,
                        deviceName = deviceName))
                }
            }

            AppResources.ViewIds.completeButton -> {
                DeviceInstallManager.disconnectBluetoothDevice()
                navigateTo(IotHubCompleteFragment.create(name = deviceName))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.secondButton.setOnClickListener(this)
        binding.firstButton.setOnClickListener(this)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        DeviceInstallManager.disconnectBluetoothDevice()
        return IotHubDeviceListFragment()
    }

    override fun getLayoutId() = styleRes

    override fun setLayoutId(layoutId: Int) {
        styleRes = layoutId
    }
}
