/*
 * Server-connecting step of the Bluetooth flow that changes the Wi-Fi of an already installed
 * device. create() packs the device type, chosen access point, password, EAP details, device name
 * and SSID into arguments. Those name, SSID and type values are read back lazily here. The
 * inherited wifi, wifiPassword, ssid and eapInfo feed both the Wi-Fi-change Bluetooth command and
 * the Done screen. Going back to the network list rebuilds BluetoothWiFiChangeListFragment with
 * the same name and SSID, so the user stays in the change flow.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.View
import com.fasterxml.jackson.core.JsonProcessingException
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.camera.BluetoothServerConnectingFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.NetworkType
import java.util.Locale

class BluetoothWiFiChangeServerConnectingFragment : BluetoothServerConnectingFragment() {

    /**
     * A non-null cast, so it throws if no "deviceType" argument was set. It is re-read from
     * arguments on every call.
     */
    override fun getDeviceType(): DeviceType =
        arguments?.getSerializable("deviceType") as DeviceType

    /**
     * Read once on first access; !! throws if create() was bypassed and "name" is missing.
     */
    private val cameraName by lazy {
        arguments?.getString("name")!!
    }

    private val cameraSSID by lazy {
        arguments?.getString("ssid")!!
    }

    /**
     * The Done screen reports a Wi-Fi connection for the same device type, carrying the inherited
     * ssid and wifi.
     */
    override fun createDoneFragment() = DoneFragment.newInstance(
        getDeviceType(),
        NetworkType.WIFI,
        false,
        ssid,
        wifi,
        null
    )

    @Throws(JsonProcessingException::class)
    override fun createInstallCommand(installKey: String)
    : BluetoothCommand {
        // requireContext() throws if the fragment is not attached when the command is built.
        val context = requireContext()
        val locale = UserConfig.getLocale(context)
        // userId!! throws when DeviceInstallManager has no user. For example, locale en_US yields
        // country "US" and language "EN". With no eapInfo, all three EAP fields are passed as
        // null.
        val command = DeviceInstallManager.getCommendSet().createWiFiChange(
            wifi,
            wifiPassword,
            DeviceInstallManager.userId!!,
            locale.country.uppercase(Locale.getDefault()),
            locale.language.uppercase(Locale.getDefault()),
            installKey,
            eapInfo?.certification?.value,
            eapInfo?.id,
            eapInfo?.pw
        )
        return command
    }

    /**
     * Passing the same name and SSID keeps a retry inside the change flow rather than a fresh
     * install.
     */
    override fun createWiFiListFragment()
    : WiFiListFragment = BluetoothWiFiChangeListFragment.create(getDeviceType(), cameraName, cameraSSID)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only IOT_HUB swaps both images; other device types keep the layout's defaults.
        if (getDeviceType() == DeviceType.IOT_HUB) {
            binding.threeImage.setImageResource(AppResources.DrawableIds.iotHubSecondImage)
            binding.imageView.setImageResource(AppResources.DrawableIds.iotHubImage)
        }
    }

    companion object {
        /**
         * wifiPassword defaults to "" and eapInfo to null, and a null Parcelable is stored as-is.
         */
        @JvmStatic
        fun create(
            deviceType: DeviceType,
            wifi: WiFiAP,
            wifiPassword: String? = "",
            cameraName: String,
            ssid: String,
            eapInfo: EapInfo? = null
        )
        : BluetoothWiFiChangeServerConnectingFragment {
            val args = Bundle()
            args.putSerializable("deviceType", deviceType)
            args.putParcelable("wifi", wifi)
            args.putString("wifiPassword", wifiPassword)
            args.putParcelable("eapInfo", eapInfo)
            args.putString("name", cameraName)
            args.putString("ssid", ssid)
            return BluetoothWiFiChangeServerConnectingFragment().apply {
                arguments = args
            }
        }
    }
}
