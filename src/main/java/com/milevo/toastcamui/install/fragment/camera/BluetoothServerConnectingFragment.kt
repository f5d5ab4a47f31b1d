/*
 * Runs the server-registration step of a Bluetooth camera install. When the view is created, it
 * asks the camera install service for an install key. It then sends a Wi-Fi install or Wi-Fi
 * change command with that key over Bluetooth and reacts through the shared response handlers.
 * Intermediate responses poll the connection status again. Firmware and setting responses lead to
 * the done screen, a status response shows a failure dialog, and a version response asks the
 * server whether the key was registered. onDestroyView clears every handler and cancels the
 * pending key request, and subclasses can replace the target screens and the command through the
 * open factory methods.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.InstallKey
import com.milevo.toastcamcore.net.model.RegisteredInstallKey
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseAlertInstallFragment
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.DoneFragment
import com.milevo.toastcamui.install.fragment.WiFiListFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.util.MessageHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

open class BluetoothServerConnectingFragment : BaseAlertInstallFragment() {

    /**
     * Chooses between the install and change commands and is passed on to the done and Wi-Fi list
     * screens; it is false when the argument is missing.
     */
    private val isAddMode by lazy { arguments?.getBoolean("isAdd") ?: false }

    /**
     * The cast throws if the "wifi" argument is absent, so the fragment must be built through
     * create or with the same argument keys.
     */
    protected val wifi: WiFiAP by lazy { arguments?.getParcelable<WiFiAP>("wifi") as WiFiAP }

    protected val eapInfo: EapInfo? by lazy { arguments?.getParcelable<EapInfo>("eapInfo") }

    /**
     * A missing or null password becomes an empty string before it is put into the command.
     */
    protected val wifiPassword by lazy { arguments?.getString("wifiPassword") ?: "" }

    /**
     * Filled from DeviceInstallManager.deviceName in onViewCreated and handed to the done screen.
     */
    protected var ssid: String? = null

    /**
     * Held so that onDestroyView can cancel it; both enqueue callbacks return early once the call
     * is cancelled.
     */
    private var installKeyCall: Call<InstallKey>? = null

    override fun bindViews() {
        DeviceInstallManager.disconnectBluetoothDevice()
    }

    protected open fun createDoneFragment(): DoneFragment =
        DoneFragment.newInstance(DeviceType.CAMERA, NetworkType.WIFI, isAddMode, ssid, wifi, null)

    protected open fun createFallbackFragment(): BaseInstallFragment = CameraDeviceListFragment()

    protected open fun createWiFiListFragment(): WiFiListFragment = BluetoothWiFiListFragment.newInstance(isAddMode)

    /**
     * Both branches pass the same arguments, and only the command factory differs. Country and
     * language are uppercased, so a locale en_US gives "US" and "EN". userId!! throws if no user
     * id is set, and the EAP fields stay null when no EapInfo was passed.
     */
    protected open fun createInstallCommand( installKey: String ): BluetoothCommand {
        val locale = UserConfig.getLocale(requireContext())
        return if ( isAddMode )
            DeviceInstallManager.getCommendSet().createWiFiInstall(
                wifi,
                wifiPassword,
                DeviceInstallManager.userId!!,
                locale.country.uppercase(Locale.getDefault()),
                locale.language.uppercase(Locale.getDefault()),
                installKey,
                eapInfo?.certification?.value,
                eapInfo?.id,
                eapInfo?.pw )
        else
            DeviceInstallManager.getCommendSet().createWiFiChange(
                wifi,
                wifiPassword,
                DeviceInstallManager.userId!!,
                locale.country.uppercase(Locale.getDefault()),
                locale.language.uppercase(Locale.getDefault()),
                installKey,
                eapInfo?.certification?.value,
                eapInfo?.id,
                eapInfo?.pw )
    }

    private fun sendInstallCommand( installKey: String ) {
        // Intermediate responses keep polling the connection status
        DeviceInstallManager.getResponseHandlers().setConStatusCallback { DeviceInstallManager.getCommendSet().getConStatus() }
        // Reset, device info, channel, download and install responses are handled the same way:
        // each one sends another connection status request.
        DeviceInstallManager.getResponseHandlers().setResetCallback { DeviceInstallManager.getCommendSet().getConStatus() }
        DeviceInstallManager.getResponseHandlers().setDeviceInfoCallback { DeviceInstallManager.getCommendSet().getConStatus() }
        DeviceInstallManager.getResponseHandlers().setChangelCallback { DeviceInstallManager.getCommendSet().getConStatus() }
        DeviceInstallManager.getResponseHandlers().setDownloadCallback { DeviceInstallManager.getCommendSet().getConStatus() }
        DeviceInstallManager.getResponseHandlers().setInstallCallback { DeviceInstallManager.getCommendSet().getConStatus() }

        // A firmware response counts as success. The handler disconnects and then navigates on the
        // UI thread, because the handler is not assumed to run on the main thread.
        DeviceInstallManager.getResponseHandlers().setFirmwareCallback {
            DeviceInstallManager.disconnectBluetoothDevice()
            requireActivity().runOnUiThread { navigateTo(createDoneFragment()) }
            null
        }

        DeviceInstallManager.getResponseHandlers().setSettingCallback {
            DeviceInstallManager.disconnectBluetoothDevice()
            requireActivity().runOnUiThread { navigateTo(createDoneFragment()) }
            null
        }

        // A status response is treated as a failed install.
        DeviceInstallManager.getResponseHandlers().setStatusCallback {
            DeviceInstallManager.disconnectBluetoothDevice()
            requireActivity().runOnUiThread { showFailureDialog() }
            null
        }

        // A version response triggers the server check of whether the install key was registered.
        DeviceInstallManager.getResponseHandlers().setVersionCallback {
            val installKeyApi = DeviceInstallManager.cameraInstallService
            // execute() blocks the calling thread until the server answers. A missing service,
            // a network error or an empty body shows the failure dialog.
            val registeredInstallKey = try { installKeyApi?.isRegistered(installKey)?.execute()?.body() } catch ( ignored: Exception ) { null }
            if ( registeredInstallKey == null ) {
                DeviceInstallManager.disconnectBluetoothDevice()
                requireActivity().runOnUiThread { showFailureDialog() }
                return@setVersionCallback null
            }
            // A non-null answer can still be a failure; showResultDialog decides based on
            // isSuccessful.
            requireActivity().runOnUiThread { showResultDialog( registeredInstallKey ) }
            null
        }

        // All handlers are installed before the command goes out, so every response type already
        // has a callback.
        DeviceInstallManager.sendCommand(createInstallCommand(installKey))
    }

    /**
     * On failure, the server's msg is shown only when isFail is set and msg is non-null; otherwise
     * the generic install-failed text is shown. OK disconnects Bluetooth and then moves to the
     * fallback screen.
     */
    private fun showResultDialog( registeredInstallKey: RegisteredInstallKey ) {
        if ( registeredInstallKey.isSuccessful )
            navigateTo(createDoneFragment())
        else
            AlertDialog.Builder(requireContext())
                .setMessage(if (registeredInstallKey.isFail && registeredInstallKey.msg != null) registeredInstallKey.msg!! else getString(AppResources.StringIds.installFailedMessage))
                .setPositiveButton(android.R.string.ok) { _,_ ->
                    DeviceInstallManager.disconnectBluetoothDevice()
                    navigateTo(createFallbackFragment()) }
                .apply {
                    // The customer center button is added only when isAutoPlayBlocked returns true
                    // for this fragment's context.
                    if ( UserConfig.isAutoPlayBlocked(this@BluetoothServerConnectingFragment.context) )
                        setNegativeButton( AppResources.StringIds.customerCenter ) { _, _ ->
                            DeviceInstallManager.invokeCustomerCenter()
                        }
                }
                .show()
    }

    /**
     * OK here does not disconnect, because both callers have already disconnected Bluetooth before
     * showing this dialog.
     */
    private fun showFailureDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(AppResources.StringIds.installFailedMessage)
            .setPositiveButton(android.R.string.ok) { _,_ -> navigateTo(createFallbackFragment()) }
            .apply {
                if ( UserConfig.isAutoPlayBlocked(this@BluetoothServerConnectingFragment.context) )
                    setNegativeButton( AppResources.StringIds.customerCenter ) { _, _ ->
                        DeviceInstallManager.invokeCustomerCenter()
                    }
            }
            .show()
    }

    /**
     * Used when no install key could be obtained: it returns to the Wi-Fi list and shows a
     * message. context!! throws if the fragment is already detached.
     */
    private fun showWiFiListFallback() {
        navigateTo( createWiFiListFragment() )
        MessageHelper.showMessage(context!!, AppResources.StringIds.installKeyFailedMessage)
    }

    /**
     * Clears all ten handlers set in sendInstallCommand, so later Bluetooth responses do not touch
     * this view. Cancelling the key call makes its callbacks return early.
     */
    override fun onDestroyView() {
        DeviceInstallManager.getResponseHandlers().setConStatusCallback(null)
        DeviceInstallManager.getResponseHandlers().setResetCallback(null)
        DeviceInstallManager.getResponseHandlers().setDeviceInfoCallback(null)
        DeviceInstallManager.getResponseHandlers().setChangelCallback(null)
        DeviceInstallManager.getResponseHandlers().setDownloadCallback(null)
        DeviceInstallManager.getResponseHandlers().setInstallCallback(null)
        DeviceInstallManager.getResponseHandlers().setFirmwareCallback(null)
        DeviceInstallManager.getResponseHandlers().setSettingCallback(null)
        DeviceInstallManager.getResponseHandlers().setStatusCallback(null)
        DeviceInstallManager.getResponseHandlers().setVersionCallback(null)
        installKeyCall?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.firstText.setText( AppResources.StringIds.connectingServerTitle )

        ssid = DeviceInstallManager.deviceName

        // If cameraInstallService is null or createInstallKey returns null, no request is made and
        // the screen stays on the connecting title.
        DeviceInstallManager
            .cameraInstallService
            ?.createInstallKey()
            ?.let { call ->
                installKeyCall = call
                call.enqueue( object : Callback<InstallKey> {
                    override fun onFailure(call: Call<InstallKey>, t: Throwable) {
                        if ( call.isCanceled ) return
                        showWiFiListFallback()
                    }

                    override fun onResponse(call: Call<InstallKey>, response: Response<InstallKey>) {
                        // A missing body or key makes !! throw, and any exception from building or
                        // sending the command is caught too; both lead back to the Wi-Fi list.
                        // Surrounding whitespace is trimmed from the key before it is sent.
                        if ( call.isCanceled ) return
                        try {
                            sendInstallCommand(response.body()!!.installKey!!.trim())
                        } catch ( ignored: Exception ) {
                            showWiFiListFallback()
                        }
                    }
                })
            }
    }

    companion object {

        @JvmStatic
        fun create( isAdd: Boolean, wifi: WiFiAP, wifiPassword: String? = "", eapInfo: EapInfo? = null ): BluetoothServerConnectingFragment =
            Bundle()
                .apply {
                    putBoolean("isAdd", isAdd)
                    putParcelable("wifi", wifi)
                    putString("wifiPassword", wifiPassword)
                    putParcelable("eapInfo", eapInfo)
                }
                .let { BluetoothServerConnectingFragment().apply { arguments = it } }

    }

}
