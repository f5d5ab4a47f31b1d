/*
 * Final step of changing a device's Wi-Fi over the LAN: the chosen access point and its
 * credentials are sent to the device through the device service, and a successful reply leads to
 * the server connection screen. Factory.newInstance packs the device identity, generation type and
 * Wi-Fi choice into the arguments Bundle, and the lazy properties read them back by the same keys
 * on first use, so instances must come from the factory. connect, the base class hook, is the
 * entry point; a failed call or a non-2xx reply only shows a toast and stays on this screen.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.deviceService
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.util.MessageHelper

class LanChangeWiFiConformFragment : WiFiConformFragment() {

    /**
     * The !! makes first access throw if the fragment was built without a deviceId argument;
     * serialNo below behaves the same way.
     */
    private val deviceId: String by lazy { arguments?.getString("deviceId")!! }
    private val serialNo: String by lazy { arguments?.getString("serialNo")!! }
    /**
     * A non-null cast, so a missing deviceType argument throws here instead of yielding null.
     */
    private val deviceType: DeviceType by lazy { arguments?.getSerializable("deviceType") as DeviceType }
    private val generationType: GenerationType by lazy { requireArguments().getSerializable("generationType") as GenerationType }

    override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
        // A null password is sent as an empty string, as for an open network where none was
        // entered.
        connectWiFi(wifi, password.orEmpty(), eapInfo)
    }

    // Sends the chosen Wi-Fi settings to the device, then moves on to the server connection step.
    private fun connectWiFi(wifi: WiFiAP, password: String, eapInfo: EapInfo?) {
        API.deviceService.setWiFi(
            deviceType = deviceType,
            deviceId = deviceId,
            wifiName = wifi.name,
            wifiPassword = password,
            wifiType = wifi.type.value,
            eapInfo = eapInfo?.toString()
        ).enqueue(object : retrofit2.Callback<Empty> {
            override fun onFailure(call: retrofit2.Call<Empty>, t: Throwable) {
                MessageHelper.showToast(context, AppResources.StringIds.requestFailed)
            }

            override fun onResponse(call: retrofit2.Call<Empty>, response: retrofit2.Response<Empty>) {
                // Non-2xx replies arrive here rather than in onFailure, so they need their own
                // toast and must stop before navigation.
                if (!response.isSuccessful) {
                    MessageHelper.showToast(context, AppResources.StringIds.requestFailed)
                    return
                }
                // The flow moves on only after the device accepts the settings, handing the same
                // identifiers and access point forward.
                navigateTo(
                    LanChangeServerConnectingFragment.create(
                        generationType = generationType,
                        deviceId = deviceId,
                        serialNo = serialNo,
                        deviceType = deviceType,
                        wifi = wifi
                    )
                )
            }
        })
    }

    override fun createNextFragment(): BaseInstallFragment? {
        // The next fragment is a fresh network list built with the same generation type.
        return LanChangeWiFiListFragment.newInstance(generationType)
    }

    companion object Factory {
        private const val GENERATION_TYPE_KEY = "generationType"

        private const val DEVICE_ID_KEY = "deviceId"

        @JvmStatic
        fun newInstance(
            generationType: GenerationType,
            deviceType: DeviceType,
            deviceId: String,
            serialNo: String,
            wifi: WiFiAP,
            wifiPassword: String? = null,
            eapInfo: EapInfo? = null
        ): LanChangeWiFiConformFragment {
            // Keys must match the ones the lazy properties read; deviceId and generationType share
            // constants, the rest are literals.
            val args = Bundle()
            args.putSerializable(GENERATION_TYPE_KEY, generationType)
            args.putSerializable("deviceType", deviceType)
            args.putParcelable("eapInfo", eapInfo)
            args.putString(DEVICE_ID_KEY, deviceId)
            args.putString("serialNo", serialNo)
            args.putParcelable("wifi", wifi)
            args.putString("wifiPassword", wifiPassword)

            val fragment = LanChangeWiFiConformFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
