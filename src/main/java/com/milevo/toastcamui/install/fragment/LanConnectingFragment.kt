/*
 * Runs the LAN step of camera setup over Bluetooth: it installs reply handlers on
 * DeviceInstallManager, then fetches an install key from the server and sends a register command
 * that carries it. Replies for connection status, device info, reset and download each send
 * another connection status query. A firmware reply disconnects Bluetooth and moves to the next
 * fragment. A version reply asks the server whether the key is registered. Subclasses build the
 * register command and the next fragment, and onDestroyView clears every handler that
 * onViewCreated set.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fasterxml.jackson.core.JsonProcessingException
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.LanModel
import com.milevo.toastcamcore.net.model.InstallKey
import com.milevo.toastcamui.AppResources.StringIds
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class LanConnectingFragment : BaseInstallFragment() {
    companion object {
        const val NETWORK_TYPE_KEY = "networkType"
        const val STATIC_IP_KEY = "staticIp"
    }

    /**
     * Read lazily from the arguments on first access; the non-null cast throws if no NetworkType
     * was stored under NETWORK_TYPE_KEY.
     */
    protected val networkType by lazy {
        arguments?.getSerializable(NETWORK_TYPE_KEY) as NetworkType
    }

    /**
     * Nullable, so a missing STATIC_IP_KEY argument yields null instead of failing.
     */
    protected val staticIp by lazy {
        arguments?.getParcelable<StaticIP>(LanConnectingFragment.STATIC_IP_KEY)
    }

    /**
     * Holds the trimmed key from the last good server reply; the version handler reads it when
     * checking registration.
     */
    private var installKey: String? = null

    abstract fun createNextFragment(lanInfo: LanModel?): BaseInstallFragment
    @Throws(JsonProcessingException::class)
    abstract fun createRegisterCommand(installKey: String): BluetoothCommand

    /**
     * Does nothing when cameraInstallService is null. A failed call or an exception while handling
     * the reply schedules another attempt.
     */
    private fun requestInstallKey() {
        DeviceInstallManager.cameraInstallService?.createInstallKey()?.enqueue(object : Callback<InstallKey?> {
            override fun onResponse(call: Call<InstallKey?>, response: Response<InstallKey?>) {
                // A failed HTTP status, a missing body or a body that reports failure ends the
                // request here with no retry.
                if (!response.isSuccessful || response.body() == null || !response.body()!!.isSuccessful) {
                    return
                }

                try {
                    // A null installKey or a JsonProcessingException from createRegisterCommand
                    // lands in the catch and triggers a retry.
                    installKey = response.body()!!.installKey!!.trim()
                    DeviceInstallManager.sendCommand(createRegisterCommand(installKey!!))
                } catch (e: Exception) {
                    retryFetch()
                }
            }

            // Requests the install key again after 2 s, while the view is still shown
            private fun retryFetch() {
                // No retry is scheduled when the view is already gone. isAdded and view are
                // checked again when the delay ends, because the fragment may have been detached
                // during the 2 s.
                view?.postDelayed({
                    if (isAdded && view != null) {
                        requestInstallKey()
                    }
                }, 2_000)
            }

            override fun onFailure(call: Call<InstallKey?>, t: Throwable) {
                retryFetch()
            }
        })
    }

    /**
     * Handlers are cleared before super so that later Bluetooth replies do not navigate or show
     * dialogs from a fragment without a view.
     */
    override fun onDestroyView() {
        DeviceInstallManager.getResponseHandlers().setConStatusCallback(null)
        DeviceInstallManager.getResponseHandlers().setDeviceInfoCallback(null)
        DeviceInstallManager.getResponseHandlers().setResetCallback(null)
        DeviceInstallManager.getResponseHandlers().setDownloadCallback(null)
        DeviceInstallManager.getResponseHandlers().setFirmwareCallback(null)
        DeviceInstallManager.getResponseHandlers().setVersionCallback(null)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var lan: LanModel? = null

        DeviceInstallManager.getResponseHandlers().setConStatusCallback {
            DeviceInstallManager.getCommendSet().getConStatus()
        }

        DeviceInstallManager.getResponseHandlers().setDeviceInfoCallback {
            DeviceInstallManager.getCommendSet().getConStatus()
        }

        DeviceInstallManager.getResponseHandlers().setResetCallback {
            DeviceInstallManager.getCommendSet().getConStatus()
        }

        DeviceInstallManager.getResponseHandlers().setDownloadCallback { response ->
            DeviceInstallManager.getCommendSet().getConStatus()
        }

        DeviceInstallManager.getResponseHandlers().setFirmwareCallback {
            DeviceInstallManager.disconnectBluetoothDevice()
            navigateTo(createNextFragment(lan))
            null
        }

        DeviceInstallManager.getResponseHandlers().setVersionCallback {
            // execute() runs the request synchronously on the thread that calls the handler, so
            // the UI work below is posted with runOnUiThread.
            val response = DeviceInstallManager.cameraInstallService?.isRegistered(installKey ?: "")?.execute()
            val body = response?.body()
            if (body != null) {
                activity!!.runOnUiThread {
                    if (body.isSuccessful) {
                        navigateTo(createNextFragment(lan))
                    } else {
                        // The server's msg is shown only when the body is marked failed and
                        // carries one; any other case uses the generic failure string.
                        val message: String = if (body.isFail && body.msg != null) {
                            body.msg!!
                        } else {
                            getString(StringIds.install_register_failed)
                        }

                        val context = context!!
                        var dialog = AlertDialog.Builder(context)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok) { dialog, which -> navigateTo(createNextFragment()!!) }

                        // The extra customer-center button appears only when
                        // UserConfig.isAutoPlayBlocked returns true for this context.
                        if (UserConfig.isAutoPlayBlocked(context)) {
                            dialog = dialog
                                    .setNeutralButton(StringIds.contact_customer_center) { dialog, which ->
                                        DeviceInstallManager.invokeCustomerCenter()
                                    }
                        }

                        dialog.show()
                    }
                }
            }
            null
        }

        // Called after every handler is set, so replies to the register command find their
        // callbacks.
        requestInstallKey()
    }
}
