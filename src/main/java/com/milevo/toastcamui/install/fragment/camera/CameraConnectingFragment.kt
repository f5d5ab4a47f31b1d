/*
 * Supplies camera-specific values to the shared Bluetooth connecting flow in
 * BluetoothDeviceConnectingFragment. newInstance stores all inputs in the arguments bundle: an
 * optional camera id, a parcelable BluetoothCamera and the add flag. The overrides read these
 * values back. The three network getters differ only in two trailing flags passed to
 * BluetoothSoundFragment: LAN passes true, false; Wi-Fi passes false, false; LTE passes false,
 * true. Their first argument is true when no camera id was supplied.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothCamera
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BluetoothDeviceConnectingFragment
import com.milevo.toastcamui.install.fragment.BluetoothWiFiChangeFragment
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.model.ConnectType
import kotlin.jvm.JvmStatic

internal class CameraConnectingFragment : BluetoothDeviceConnectingFragment() {
    companion object Factory {
        const val cameraIdKey = "cameraId"
        private const val bluetoothKey = "bluetooth"
        /**
         * The flag is stored under this key and read back only by isConStatus.
         */
        private const val idAddKey = "idAdd"

        @JvmStatic
        fun newInstance(cameraId: String? = null, bluetooth: BluetoothCamera, idAdd: Boolean): CameraConnectingFragment {
            return CameraConnectingFragment().apply {
                arguments = Bundle().apply {
                    putString(cameraIdKey, cameraId)
                    putParcelable(bluetoothKey, bluetooth)
                    putBoolean(idAddKey, idAdd)
                }
            }
        }
    }

    private var titleRes = AppResources.LayoutIds.cameraConnecting

    override fun getCameraName(): String {
        // A missing id becomes an empty string, so the isBlank checks in the network getters
        // evaluate to true.
        return arguments?.getString(cameraIdKey) ?: ""
    }

    override fun getDeviceType(): DeviceType {
        return DeviceType.CAMERA
    }

    override fun isConStatus(): Boolean {
        // Null arguments give true, but a present bundle without this key gives false, because
        // Bundle.getBoolean defaults to false.
        return arguments?.getBoolean(idAddKey) ?: true
    }

    override fun getDevice(): BluetoothCamera {
        // The cast throws if the arguments or the parcelable are missing, so the fragment must be
        // created through newInstance.
        return arguments?.getParcelable<BluetoothCamera>(bluetoothKey) as BluetoothCamera
    }

    override fun getLanFragment(): BluetoothSoundFragment {
        return BluetoothSoundFragment.newInstance(
            getCameraName().isBlank(),
            getDevice().name,
            true, false
        )
    }

    override fun getWifiFragment(): BluetoothSoundFragment {
        return BluetoothSoundFragment.newInstance(
            getCameraName().isBlank(),
            getDevice().name,
            false, false
        )
    }

    override fun getLteFragment(): BluetoothSoundFragment {
        return BluetoothSoundFragment.newInstance(
            getCameraName().isBlank(),
            getDevice().name,
            false,
            true
        )
    }

    /**
     * The device type and connection type are fixed to camera and Bluetooth; only the name and
     * SSID vary.
     */
    override fun createConnectFragment(name: String, ssid: String): BluetoothWiFiChangeFragment {
        return BluetoothWiFiChangeFragment.create(
            DeviceType.CAMERA,
            ConnectType.BLUETOOTH,
            name,
            ssid)
    }

    override fun getLayoutId(): Int {
        return titleRes
    }

    override fun setLayoutId(layoutId: Int) {
        titleRes = layoutId
    }

    override fun createNextFragment(): BaseInstallFragment? {
        // The Bluetooth link is closed before returning to the device list, so a new scan starts
        // without an open connection.
        DeviceInstallManager.disconnectBluetoothDevice()
        return CameraDeviceListFragment()
    }
}
