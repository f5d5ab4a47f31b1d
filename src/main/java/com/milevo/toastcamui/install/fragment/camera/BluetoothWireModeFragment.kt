/*
 * Wired-mode screen of the Bluetooth install flow. createNextFragment(isDhcp) builds a
 * CameraLanConnectingFragment for DeviceInstallManager.deviceName with NetworkType.WIRE, adding a
 * StaticIP from the three input fields when DHCP is off. createNextFragment() instead drops the
 * Bluetooth connection and returns to the camera device list.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WireModeFragment
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP

class BluetoothWireModeFragment : WireModeFragment() {
    companion object {
        fun newInstance(isAdd: Boolean): BluetoothWireModeFragment {
            val args = Bundle()
            args.putBoolean("isAdd", isAdd)
            val f = BluetoothWireModeFragment()
            f.arguments = args
            return f
        }
    }

    private val isAdd: Boolean by lazy {
        arguments?.getBoolean("isAdd") ?: false
    }

    override fun createNextFragment(isDhcp: Boolean): BaseInstallFragment {
        return if (isDhcp) {
            // The !! throws if DeviceInstallManager.deviceName is still null, so it must be set
            // before the user leaves this screen.
            CameraLanConnectingFragment.newInstance(isAdd, DeviceInstallManager.deviceName!!, NetworkType.WIRE)
        } else {
            // Field text is passed as typed, in the order IP address, subnet mask, gateway, with
            // no format check here.
            CameraLanConnectingFragment.newInstance(isAdd, DeviceInstallManager.deviceName!!, NetworkType.WIRE,
                StaticIP(binding.ipAddressInput.text.toString(), binding.subnetMaskInput.text.toString(), binding.gatewayInput.text.toString()))
        }
    }

    override fun createNextFragment(): BaseInstallFragment? {
        DeviceInstallManager.disconnectBluetoothDevice()
        return CameraDeviceListFragment()
    }
}
