/*
 * Runs the LAN install step for an IoT hub on top of LanConnectingFragment. The factory packs add
 * mode, serial number, network type and an optional static IP into the arguments, and lazy
 * properties read them back on first use. The register command sent to the device carries the user
 * id, the upper-cased locale country and language, the install key and the static IP fields. The
 * LanModel path leads to DoneFragment, while the no-argument path drops Bluetooth and returns to
 * the device list.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fasterxml.jackson.core.JsonProcessingException
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.LanModel
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.CameraItemBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.DoneFragment
import com.milevo.toastcamui.install.fragment.LanConnectingFragment
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP
import java.util.Locale

class IotHubLanConnectingFragment : LanConnectingFragment() {

    companion object LanConnectingFactory {
        fun create(
            isAdd: Boolean,
            serialNo: String,
            networkType: NetworkType,
            staticIP: StaticIP? = null
        ): IotHubLanConnectingFragment {
            val bundle = Bundle().apply {
                putBoolean("isAdd", isAdd)
                putString("serialNo", serialNo)
                putSerializable("networkType", networkType)
                // A null staticIP is stored as a null entry, which is how the DHCP case is
                // created.
                putParcelable("staticIp", staticIP)
            }

            return IotHubLanConnectingFragment().apply {
                arguments = bundle
            }
        }
    }

    private val isAdd by lazy {
        arguments?.getBoolean("isAdd") == true
    }

    private val serialNo by lazy {
        // Both !! operators throw if the arguments or the serial number are missing, and they do
        // so on first access rather than when the fragment is created.
        arguments!!.getString("serialNo")!!
    }

    private val wifi by lazy {
        arguments?.getParcelable<Parcelable>("wifi") as? WiFiAP
    }

    private lateinit var binding: CameraItemBinding
    /**
     * Starts as the IoT hub LAN layout and can be replaced through setLayoutId before getLayoutId
     * is read.
     */
    private var styleRes = AppResources.LayoutIds.iotHubLanConnecting

    /**
     * The LanModel result is ignored; the done screen is built only from the stored arguments and
     * the inherited network type.
     */
    override fun createNextFragment(lan: LanModel?) = DoneFragment.newInstance(
        deviceType = DeviceType.IOT_HUB,
        networkType = networkType,
        isAdd = isAdd,
        serialNo = serialNo)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        binding = CameraItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondImage.setImageResource(AppResources.DrawableIds.iotHubLanSecond)
        binding.firstImage.setImageResource(AppResources.DrawableIds.iotHubLanFirst)
    }

    /**
     * The Bluetooth device is disconnected before the device list is returned, so leaving by this
     * path never keeps the link open.
     */
    override fun createNextFragment(): BaseInstallFragment? {
        DeviceInstallManager.disconnectBluetoothDevice()
        return IotHubDeviceListFragment()
    }

    override fun getLayoutId() = styleRes

    override fun setLayoutId(layoutId: Int) {
        styleRes = layoutId
    }

    @Throws(JsonProcessingException::class)
    override fun createRegisterCommand(installKey: String): BluetoothCommand {
        // Country and language are upper-cased with the default locale, so a ko_KR locale yields
        // "KR" and "KO". userId!! throws if no user is set.
        val locale = UserConfig.getLocale(requireContext())
        return DeviceInstallManager.getCommendSet().createLanInstall(
            DeviceInstallManager.userId!!,
            locale.country.uppercase(Locale.getDefault()),
            locale.language.uppercase(Locale.getDefault()),
            installKey,
            staticIp?.ip,
            staticIp?.subNetMask,
            staticIp?.gateway)
    }
}
