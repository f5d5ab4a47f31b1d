/*
 * A barcode install step that starts DeviceInstallManager's barcode install polling with the
 * install key, network type, Wi-Fi and static IP taken from its arguments, and that shows an alert
 * when a failure is reported. Failures arrive two ways: through the polling lambda, which may
 * carry a message, and through onBarcodeInstallErrorCallback, which always shows the fixed
 * server_connect_failed text. Both alerts offer OK, which leads to the camera screen, and a
 * customer-center button only when UserConfig.isAutoPlayBlocked is true. stopBarcodePolling is
 * called from bindViews and onDestroyView, and polling is started only in onViewCreated.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.util.Logger2
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseAlertInstallFragment
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP

class BarcodeServerConnectingFragment : BaseAlertInstallFragment() {

    /**
     * This screen's only start of polling is in onViewCreated, and polling is stopped here as well
     * as in onDestroyView.
     */
    override fun bindViews() {
        DeviceInstallManager.stopBarcodePolling()
    }

    override fun onDestroyView() {
        // Polling is stopped before super tears the view down, so the manager is told before the
        // binding goes away.
        DeviceInstallManager.stopBarcodePolling()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The alternate device title uses its own artwork and texts
        if (DeviceInstallManager.titleOrEmpty == getString(AppResources.StringIds.alternate_device_title)) {
            binding.imageView.setImageResource(AppResources.DrawableIds.alternate_connecting_image)
            binding.threeImage.setImageResource(AppResources.DrawableIds.alternate_connecting_sub_image)
            binding.firstText.text = getString(AppResources.StringIds.alternate_connecting_title)
            binding.twoText.text = getString(AppResources.StringIds.alternate_connecting_description)
        }
        // The four lazy arguments are first read here. A null errorMessage falls back to
        // server_connect_failed, so a callback with null and one with a message both end in a
        // dialog.
        DeviceInstallManager.startBarcodeInstallPolling(mInstallKey, mNetworkType, mWifi, mStaticIp) { errorMessage ->
            try {
                val message: String = errorMessage ?: getString(AppResources.StringIds.server_connect_failed)
                // If the fragment is no longer attached, activity is null and no dialog is shown.
                // The dialog is built inside runOnUiThread because the thread the callback runs on
                // is not fixed by this code.
                activity?.let {
                    it.runOnUiThread {
                        it.let {
                            AlertDialog.Builder(it)
                                .apply {
                                    setMessage(message)
                                    // setPositiveButton returns the builder, so the `dialog` in
                                    // the following let is the builder, not a dialog.
                                    setPositiveButton(android.R.string.ok) { dialog, which ->
                                        navigateToCamera()
                                    }.let { dialog ->
                                        if (UserConfig.isAutoPlayBlocked(activity)) {
                                            dialog.setNegativeButton(AppResources.StringIds.customer_center) { dialog, which ->
                                                DeviceInstallManager.invokeCustomerCenter()
                                            }
                                        }
                                    }
                                }
                                .show()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from building or showing the alert is logged at debug level and
                // otherwise dropped.
                Logger2.d(e.localizedMessage)
            }
        }
        // This is an assignment, so it replaces whatever handler was set before. It builds the
        // same alert as above but always with the fixed message.
        DeviceInstallManager.onBarcodeInstallErrorCallback = {
            try {
                activity?.let {
                    it.runOnUiThread {
                        it.let {
                            AlertDialog.Builder(it)
                                .apply {
                                    setMessage(AppResources.StringIds.server_connect_failed)
                                    setPositiveButton(android.R.string.ok) { dialog, which ->
                                        navigateToCamera()
                                    }.let { dialog ->
                                        if (UserConfig.isAutoPlayBlocked(activity)) {
                                            dialog.setNegativeButton(AppResources.StringIds.customer_center) { dialog, which ->
                                                DeviceInstallManager.invokeCustomerCenter()
                                            }
                                        }
                                    }
                                }
                                .show()
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.d(e.localizedMessage)
            }
        }
        // The button is made visible here, and it leads to the setup guide regardless of polling
        // state.
        binding.button.apply {
            visibility = View.VISIBLE
            setOnClickListener(::onNextClick)
        }
    }

    private fun onNextClick(view: View) {
        navigateTo(CameraSetupGuideFragment())
    }

    companion object {

        private const val ARG_INSTALL_KEY = "installKey"
        private const val ARG_NETWORK_TYPE = "networkType"
        private const val ARG_WIFI = "wifi"
        private const val ARG_STATIC_IP = "staticIp"

        /**
         * installKey and networkType are always stored. wifi and staticIp are stored only when
         * non-null, so their readers below see a default or null instead.
         */
        @JvmStatic
        fun newInstance(installKey: String, networkType: NetworkType?, wifi: WiFiAP?, staticIp: StaticIP? = null) = BarcodeServerConnectingFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_INSTALL_KEY, installKey)
                putSerializable(ARG_NETWORK_TYPE, networkType)
                wifi?.let {
                    putParcelable(ARG_WIFI, wifi)
                }
                staticIp?.let {
                    putParcelable(ARG_STATIC_IP, staticIp)
                }
            }
        }
    }

    private val mInstallKey by lazy {
        // If there are no arguments or no key, the result is "".
        arguments?.getString(ARG_INSTALL_KEY, "") ?: ""
    }

    private val mNetworkType by lazy {
        // This requires that newInstance was given a non-null networkType, because the non-null
        // cast throws on a missing value.
        arguments?.getSerializable(ARG_NETWORK_TYPE) as NetworkType
    }

    private val mWifi by lazy {
        // If no Wi-Fi was stored, a placeholder WiFiAP with an empty name, UNKNOWN type and 0 is
        // passed to polling.
        arguments?.getParcelable<WiFiAP>(ARG_WIFI) ?: WiFiAP("", WiFiAP.Type.UNKNOWN, 0)
    }

    private val mStaticIp by lazy {
        // Stays null when not provided and is passed to polling unchanged.
        arguments?.getParcelable<StaticIP>(ARG_STATIC_IP)
    }
}
