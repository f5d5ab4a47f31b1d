/*
 * Loads the device's current configuration and, when it holds a config, moves on to the Wi-Fi
 * change screen with that config's label name and SSID. On a network failure or a reply without a
 * config, it shows an error message and closes the host activity. The create factory stores the
 * generation type, device type and device id in the arguments, and lazy properties read them back
 * when onViewCreated first needs them. createNextFragment returns null, so the only way forward is
 * the navigateTo call made from the network callback.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.View
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.deviceService
import com.milevo.toastcamcore.net.model.DeviceConfig
import com.milevo.toastcamui.AppResources.LayoutIds
import com.milevo.toastcamui.AppResources.StringIds
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.util.MessageHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LanChangePrepareFragment: BaseInstallFragment() {
    companion object {
        const val DEVICE_ID_KEY = "deviceId"
        private const val GENERATION_TYPE_KEY = "generationType"

        @JvmStatic
        fun create(generationType: GenerationType, deviceType: DeviceType, deviceId: String): LanChangePrepareFragment {
            return LanChangePrepareFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(GENERATION_TYPE_KEY, generationType)
                    putSerializable("deviceType", deviceType)
                    putString(DEVICE_ID_KEY, deviceId)
                }
            }
        }
    }

    private var themeId = LayoutIds.lanChangePrepare

    override fun getLayoutId(): Int = themeId
    override fun setLayoutId(layoutId: Int) {
        themeId = layoutId
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return null
    }

    /**
     * If the argument is missing, casting null to the non-null DeviceType throws on first access.
     */
    private val deviceType: DeviceType by lazy { arguments?.getSerializable("deviceType") as DeviceType }
    /**
     * Nullable here, so the request calls below assert it with !! and throw if the id was never
     * passed.
     */
    private val deviceId by lazy { arguments?.getString(DEVICE_ID_KEY) }
    private val generationType by lazy { arguments!!.getSerializable(GENERATION_TYPE_KEY) as GenerationType }

    fun showErrorAndFinish() {
        activity?.apply {
            // Skips the message and finish when the activity is already going away, so no toast or
            // finish runs against a dying activity.
            if (!isDestroyed && !isFinishing) {
                MessageHelper.showMessage(this, StringIds.lanChangeConfigFailed)
                finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DeviceInstallManager.updateTitle(getString(StringIds.lanChangeTitle))

        // The when is used as an expression, so either branch yields one Call<DeviceConfig> that
        // is enqueued once with the shared callback below.
        when(deviceType) {
            DeviceType.IOT_HUB -> {
                API.deviceService.getIotHubConfig(deviceId!!)
            }
            DeviceType.CAMERA ->
                API.deviceService.getCameraConfig(deviceId!!)
        }.enqueue(object : Callback<DeviceConfig> {
            override fun onFailure(call: Call<DeviceConfig>, t: Throwable) {
                showErrorAndFinish()
            }

            override fun onResponse(call: Call<DeviceConfig>, response: Response<DeviceConfig>) {
                // A non-2xx reply has a null body in Retrofit, so both HTTP errors and a body
                // without config take the error path.
                if (response.body()?.config == null) {
                    showErrorAndFinish()
                } else {
                    // A missing labelName or ssid is passed on as an empty string rather than
                    // failing the step.
                    navigateTo(LanChangeWiFiChangeFragment.create(
                            generationType,
                            response.body()?.config?.labelName ?: "",
                            response.body()?.config?.ssid ?: ""))
                }
            }
        })
    }
}
