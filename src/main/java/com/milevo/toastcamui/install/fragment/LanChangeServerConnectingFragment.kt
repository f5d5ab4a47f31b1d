/*
 * Waits, by polling through DeviceInstallManager, for a device to reach the server after its Wi-Fi
 * change, and gives up after a fixed delay. onViewCreated swaps in IoT hub images when needed and
 * then starts the polling together with a delayed timeout message. A polling error and the timeout
 * both end in onError, and each path cancels the other first, so only one failure dialog appears.
 * The dialog's OK button stops polling and returns to the Wi-Fi list. onDestroyView cancels both
 * the pending timeout and the polling, so neither outlives the view.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.AppResources.DrawableIds
import com.milevo.toastcamui.AppResources.StringIds
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.model.GenerationType

class LanChangeServerConnectingFragment : BaseAlertInstallFragment() {

    companion object {
        private const val GENERATION_TYPE_KEY = "generationType"

        @JvmStatic
        fun create(generationType: GenerationType, deviceId: String, serialNo: String, deviceType: DeviceType, wifi: WiFiAP): LanChangeServerConnectingFragment {
            return LanChangeServerConnectingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(GENERATION_TYPE_KEY, generationType)
                    putString("deviceId", deviceId)
                    putString("serialNo", serialNo)
                    putSerializable("deviceType", deviceType)
                    putParcelable("wifi", wifi)
                }
            }
        }
    }

    /**
     * A missing device id falls back to an empty string, while a missing serial number below
     * throws on first access.
     */
    private val deviceId: String by lazy { arguments?.getString("deviceId") ?: "" }
    private val serialNo: String by lazy { requireArguments().getString("serialNo")!! }
    /**
     * Casting a null parcelable to the non-null WiFiAP throws if the argument is missing.
     */
    private val wifi: WiFiAP by lazy { arguments?.getParcelable<WiFiAP>("wifi") as WiFiAP }
    private val generationType by lazy { requireArguments().getSerializable(GENERATION_TYPE_KEY) as GenerationType }

    // Reports a failure once the polling timeout message arrives, and stops the polling so its
    // own timeout reports no second failure
    private val scanTimeOut: Handler by lazy {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                DeviceInstallManager.stopLanChangePolling()
                onError()
            }
        }
    }

    private fun onError() {
        activity?.apply {
            // Builds and shows the dialog on the UI thread, so onError can be called from the
            // polling callback as well as from the handler.
            runOnUiThread {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(StringIds.connectionFailedTitle)
                    setMessage(StringIds.connectionFailedMessage)
                    // The bindViews override below only stops polling, so OK stops polling first
                    // and then navigates back to the Wi-Fi list.
                    setPositiveButton(android.R.string.ok) { _, _ ->
                        bindViews()
                        navigateToCamera()
                    }
                    // The customer-center button is added only when UserConfig.isAutoPlayBlocked
                    // returns true for this fragment's context.
                    if (UserConfig.isAutoPlayBlocked(this@LanChangeServerConnectingFragment.context)) {
                        setNeutralButton(StringIds.customerCenter) { _, _ ->
                            DeviceInstallManager.invokeCustomerCenter()
                        }
                    }
                }.show()
            }
        }
    }

    override fun bindViews() {
        DeviceInstallManager.stopLanChangePolling()
    }

    override fun navigateToCamera() {
        navigateTo(LanChangeWiFiListFragment.newInstance(generationType))
    }

    /**
     * Reads the argument on every call instead of caching it, and throws if the device type is
     * missing.
     */
    override fun getDeviceType(): DeviceType {
        return arguments?.getSerializable("deviceType") as DeviceType
    }

    override fun onDestroyView() {
        // Message code 0 matches the one sent in startLanChangePolling, so this drops a pending
        // timeout before the view goes away.
        scanTimeOut.removeMessages(0)
        DeviceInstallManager.stopLanChangePolling()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only IOT_HUB swaps its images; every other device type keeps the ones from the layout.
        when (getDeviceType()) {
            DeviceType.IOT_HUB -> {
                binding.imageView.setImageResource(DrawableIds.iotHubPrimaryImage)
                binding.threeImage.setImageResource(DrawableIds.iotHubSecondaryImage)
            }
            else -> {}
        }
        startLanChangePolling()
    }

    private fun startLanChangePolling() {
        DeviceInstallManager.startLanChangePolling(deviceId, getDeviceType(), serialNo, wifi) {
            // Cancels the pending timeout before reporting, so the timeout handler cannot raise a
            // second failure dialog.
            scanTimeOut.removeMessages(0)
            onError()
        }
        // Gives up after two minutes without a result
        scanTimeOut.sendEmptyMessageDelayed(0, 20 * 6 * 1000L)
    }
}
