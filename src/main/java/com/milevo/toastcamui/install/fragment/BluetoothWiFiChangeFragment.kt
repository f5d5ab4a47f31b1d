/*
 * Shows the camera's name and current Wi-Fi SSID from the fragment arguments, and lets the user
 * start moving the camera to another Wi-Fi network over Bluetooth. create packs the device type,
 * connect type, name and SSID into a Bundle, and the lazy properties read them back on first use.
 * The change button passes the device type, name and SSID on to BluetoothWiFiChangeListFragment.
 * createNextFragment ends the flow by disconnecting the Bluetooth device.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.LanChangeWiFiChangeBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.model.ConnectType

class BluetoothWiFiChangeFragment : BaseInstallFragment() {
    /**
     * Starts as the change-screen layout; setLayoutId replaces the value that getLayoutId reports.
     */
    private var layoutId: Int = R.layout.lan_change_wi_fi_change
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }


    /**
     * Each argument is read lazily on first access. A missing name or SSID throws at the !!
     * assertion, so instances must be built through create.
     */
    private val deviceType: DeviceType by lazy {
        arguments?.getSerializable(KEY_DEVICE_TYPE) as DeviceType
    }
    private val connectType: String by lazy {
        arguments?.getString(KEY_CONNECT_TYPE)!!
    }
    private val cameraName: String by lazy {
        arguments?.getString(KEY_NAME)!!
    }
    private val cameraSsid: String by lazy {
        arguments?.getString(KEY_SSID)!!
    }

    private lateinit var binding: LanChangeWiFiChangeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        // binding is assigned only here, so onViewCreated depends on onCreateView running first.
        binding = LanChangeWiFiChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cameraNameText.text = cameraName
        binding.cameraSsidText.text = cameraSsid

        binding.changeButton.setOnClickListener{
            navigateTo(BluetoothWiFiChangeListFragment.create(deviceType, cameraName,cameraSsid))
        }
    }

    companion object {
        const val KEY_DEVICE_TYPE = "deviceType"
        const val KEY_CONNECT_TYPE = "connectType"
        const val KEY_NAME = "name"
        const val KEY_SSID = "ssid"

        @JvmStatic
        fun create(deviceType: DeviceType, connectType: ConnectType, cameraName:String,ssid:String): BluetoothWiFiChangeFragment {
            val args = Bundle().apply {
                putSerializable(KEY_DEVICE_TYPE, deviceType)
                putString(KEY_CONNECT_TYPE, connectType.value)
                putString(KEY_NAME, cameraName)
                putString(KEY_SSID, ssid)
            }
            val fragment = BluetoothWiFiChangeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Disconnects Bluetooth and then returns null. Leaving the screen this way drops the device
     * connection and offers no next screen.
     */
    override fun createNextFragment(): BaseInstallFragment? {
        DeviceInstallManager.disconnectBluetoothDevice()
        return null
    }
}
