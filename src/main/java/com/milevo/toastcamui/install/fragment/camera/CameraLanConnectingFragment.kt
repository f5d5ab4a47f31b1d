/*
 * Final connecting screen for a wired or LTE camera install. It reads its settings from the Bundle
 * built by newInstance, and it gives the parent LanConnectingFragment a layout id, a register
 * command and the screens that follow. createRegisterCommand picks an LTE command carrying the APN
 * fields or a LAN command carrying the optional static IP, using networkType and staticIp from the
 * parent class. On success the next screen is a camera DoneFragment, while createNextFragment()
 * disconnects Bluetooth and shows the device list.
 */
package com.milevo.toastcamui.install.fragment.camera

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
import com.milevo.toastcamui.install.fragment.model.ApnInfo
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP
import java.util.Locale

class CameraLanConnectingFragment : LanConnectingFragment() {
    /**
     * Layout id returned by getLayoutId; setLayoutId can replace this default.
     */
    private var themeResId = AppResources.LayoutIds.cameraLanConnecting
    private lateinit var binding: CameraItemBinding

    companion object {

        fun newInstance(isAdd: Boolean, serialNo: String, networkType: NetworkType, staticIp: StaticIP? = null, apn: ApnInfo? = null): CameraLanConnectingFragment {

            val args = Bundle()
            args.putBoolean("isAdd", isAdd)
            args.putString("serialNo", serialNo)
            args.putSerializable("networkType", networkType)
            args.putParcelable("staticIp", staticIp)
            // apn is put only when non-null, and the apn reader below then yields null.
            if (apn != null) {
                args.putParcelable("apn", apn)
            }

            val f = CameraLanConnectingFragment()
            f.arguments = args
            return f
        }
    }

    private val wifi: WiFiAP? by lazy {
        arguments?.getParcelable("wifi")
    }

    private val serialNo: String by lazy {
        // requireArguments and !! make a missing serialNo throw on first use instead of passing
        // null onward.
        requireArguments().getString("serialNo")!!
    }

    private val isAdd: Boolean by lazy {
        arguments?.getBoolean("isAdd") ?: false
    }

    private val apn: ApnInfo? by lazy {
        // The as? cast yields null both when no apn was stored and when the stored object is not
        // an ApnInfo.
        requireArguments().getParcelable<Parcelable>("apn") as? ApnInfo
    }

    override fun createNextFragment(): BaseInstallFragment? {
        DeviceInstallManager.disconnectBluetoothDevice()
        return CameraDeviceListFragment()
    }

    override fun createNextFragment(lan: LanModel?): DoneFragment {
        // The lan result is not used; the done screen gets only the camera type, network type, add
        // flag and serial number.
        return DoneFragment.newInstance(DeviceType.CAMERA, networkType, isAdd, serialNo)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): RelativeLayout {

        binding = CameraItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setText(AppResources.StringIds.cameraLanConnectingTitle)
    }

    override fun getLayoutId(): Int {
        return  themeResId
    }

    override fun setLayoutId(layoutId: Int) {
        themeResId = layoutId
    }

    @Throws(JsonProcessingException::class)
    override fun createRegisterCommand(installKey: String): BluetoothCommand {
        // Example: a locale with country "jp" and language "ja" is sent as "JP" and "JA" after
        // uppercase.
        val locale = UserConfig.getLocale(requireContext())
        return if (networkType == NetworkType.LTE) {
            // userId!! throws when no user is set; with no apn every APN argument is sent as null.
            DeviceInstallManager.getCommendSet().createLTEInstall(
                    DeviceInstallManager.userId!!,
                    locale.country.uppercase(Locale.getDefault()), locale.language.uppercase(Locale.getDefault()),
                    installKey,
                    apn?.provider,
                    apn?.apn,
                    apn?.name,
                    apn?.password,
                    apn?.auth?.value,
                    apn?.ipType?.value)
        } else {
            // Any network type other than LTE, including WIRE, takes this branch; with no static
            // IP the three address values are null.
            DeviceInstallManager.getCommendSet().createLanInstall(
                    DeviceInstallManager.userId!!,
                    locale.country.uppercase(Locale.getDefault()), locale.language.uppercase(Locale.getDefault()),
                    installKey,
                    staticIp?.ip, staticIp?.subNetMask, staticIp?.gateway)
        }
    }
}
