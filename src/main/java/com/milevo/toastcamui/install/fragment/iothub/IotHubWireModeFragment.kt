/*
 * Picks the LAN connecting screen after the IoT hub wire-mode step, always with the wired network
 * type and the install manager's device name. DHCP sends no static IP, while the static branch
 * builds one from the three input fields. The no-argument next step drops Bluetooth and returns to
 * the device list.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WireModeFragment
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP

class IotHubWireModeFragment : WireModeFragment() {

    companion object WireModeFragmentFactory {
        fun create(
            isAdd: Boolean
        ): IotHubWireModeFragment {
            val bundle = Bundle().apply {
                putBoolean("isAdd", isAdd)
            }

            return IotHubWireModeFragment().apply {
                arguments = bundle
            }
        }
    }

    private val isAdd by lazy {
        arguments?.getBoolean("isAdd") == true
    }

    override fun createNextFragment(isDhcp: Boolean): BaseInstallFragment {
        return if (isDhcp) {
            // deviceName is passed as the serialNo argument and throws if it is null.
            IotHubLanConnectingFragment.create(isAdd, DeviceInstallManager.deviceName!!, NetworkType.WIRE)
        } else {
            IotHubLanConnectingFragment.create(
                isAdd,
                DeviceInstallManager.deviceName!!,
                NetworkType.WIRE,
                StaticIP(binding.ipAddressInput.text.toString(), binding.subnetMaskInput.text.toString(), binding.gatewayInput.text.toString()))
        }
    }

    override fun createNextFragment(): BaseInstallFragment? {
        DeviceInstallManager.disconnectBluetoothDevice()
        return IotHubDeviceListFragment()
    }
}
