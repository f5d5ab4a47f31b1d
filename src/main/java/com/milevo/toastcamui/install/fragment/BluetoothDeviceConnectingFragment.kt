/*
 * Base screen for setting up a device over Bluetooth. When its view is created it connects to the
 * device and starts a 30-second time-out on scanTimeOut. Once the link is up it registers reply
 * callbacks on DeviceInstallManager. Those callbacks either look up the camera's or hub's stored
 * config on the server, or read the reported network type, and then move to a screen the subclass
 * supplies. A dropped link shows the time-out dialog at once. The listener and callbacks live on
 * the shared manager, so onDestroyView clears them all.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.milevo.toastcamcore.hardware.bluetooth.BluetoothClient
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.deviceService
import com.milevo.toastcamui.install.DeviceInstallManager

abstract class BluetoothDeviceConnectingFragment : BaseInstallFragment() {

    /**
     * Reacts to link changes from the connection started in startScan. States other than these two
     * are ignored.
     */
    private val onBluetoothConnectionChangedListener: (BluetoothClient.ConnectionState) -> Unit = { connectionState ->
        when (connectionState) {
            // Reply callbacks are registered here, after the link is up, rather than in startScan.
            BluetoothClient.ConnectionState.CONNECTED ->
                addBluetoothEventListener()
            BluetoothClient.ConnectionState.DISCONNECTED ->
                scanTimeOut.run {
                    // Removing the pending delayed message before sending a fresh one shows the
                    // time-out dialog now and only once, not again when the 30-second delay ends.
                    removeMessages(0)
                    sendEmptyMessage(0)
                }
            else -> {}
        }
    }

    /**
     * Shared reply handler for channel, Wi-Fi result, reset and, when isConStatus is false, status
     * replies. The payload is ignored. It calls the server synchronously with execute(), so it
     * blocks the thread the reply arrives on. A null body returns the con-status command.
     * Otherwise it returns null and opens the connect screen.
     */
    private val onWifiChange: (Any) -> BluetoothCommand? = { _ ->
        if (getDeviceType() == DeviceType.CAMERA) {
            val result = API
                .deviceService
                .getCameraConfig(getCameraName())
                .execute()
                .body()
            if (result == null) {
                DeviceInstallManager.getCommendSet().getConStatus()
            } else {
                // Navigation is posted to the UI thread because this handler is not assumed to run
                // on it.
                activity!!.runOnUiThread {
                    // Missing config fields become empty strings. For example, a config with
                    // labelName "Door" and no ssid gives name "Door" and ssid "".
                    val labelName = result.config?.labelName ?: ""
                    val ssid = result.config?.ssid ?: ""

                    navigateTo(
                        createConnectFragment(
                            name = labelName,
                            ssid = ssid
                        )
                    )
                }
                null
            }
        } else {
            val result = API
                .deviceService
                .getIotHubConfig(getCameraName())
                .execute()
                .body()
            if (result == null) {
                DeviceInstallManager.getCommendSet().getConStatus()
            } else {
                activity!!.runOnUiThread {
                    val labelName = result.config?.labelName ?: ""
                    val ssid = result.config?.ssid ?: ""

                    navigateTo(
                        createConnectFragment(
                            name = labelName,
                            ssid = ssid
                        )
                    )
                }
                null
            }
        }
    }

    private fun addBluetoothEventListener() {
        DeviceInstallManager.run {
            getResponseHandlers().setChangelCallback(onWifiChange)
            getResponseHandlers().setWiFiResultCallback(onWifiChange)
            // A reset reply first requests the SSID list, then goes through the same server lookup
            // as the other replies.
            getResponseHandlers().setResetCallback {
                sendCommand(getCommendSet().getSsidList())
                onWifiChange(it)
            }
            // The subclass decides whether the status reply picks the next screen by network type
            // or goes through the server lookup.
            if (isConStatus()) {
                getResponseHandlers().setConStatusCallback {
                    when (it.type) {
                        // NONE is treated like Wi-Fi, so a device with no network lands on the
                        // Wi-Fi setup screen.
                        ConStatusResponse.NetworkType.WiFi, ConStatusResponse.NetworkType.NONE ->
                            scanTimeOut.run {
                                // Each branch cancels the pending time-out before navigating, so
                                // the dialog does not appear over the next screen.
                                removeMessages(0)
                                activity!!.runOnUiThread {
                                    navigateTo(
                                        getWifiFragment()
                                    )
                                }
                            }
                        ConStatusResponse.NetworkType.LAN ->
                            scanTimeOut.run {
                                removeMessages(0)
                                activity!!.runOnUiThread {
                                    navigateTo(
                                        getLanFragment()
                                    )
                                }
                            }
                        ConStatusResponse.NetworkType.LTE ->
                            scanTimeOut.run {
                                removeMessages(0)
                                activity!!.runOnUiThread {
                                    navigateTo(
                                        getLteFragment()
                                    )
                                }
                            }
                    }
                    // In this branch a status reply never produces a follow-up command.
                    null
                }
            } else {
                getResponseHandlers().setConStatusCallback(onWifiChange)
            }
        }
    }

    abstract fun getDevice(): BluetoothDevice

    abstract fun getCameraName(): String

    abstract fun getLanFragment(): BaseInstallFragment

    abstract fun getWifiFragment(): BaseInstallFragment

    abstract fun getLteFragment(): BaseInstallFragment

    abstract fun getDeviceType() : DeviceType

    abstract fun createConnectFragment(name: String, ssid: String): BaseInstallFragment

    abstract fun isConStatus() :Boolean

    /**
     * Created on first use with the no-argument Handler constructor, so it is bound to the looper
     * of the thread that first reads it. Message what 0 is the only one posted.
     */
    private val scanTimeOut: Handler by lazy { ScanTimeOutHandler(this) }

    /**
     * Internal so the retry button in ScanTimeOutHandler can restart it. Each call installs the
     * link listener, starts connecting and posts a new 30-second time-out.
     */
    internal fun startScan() {
        when {
            // Skipped when the host activity is gone or closing, since connecting needs it.
            activity == null || activity!!.isFinishing || activity!!.isDestroyed -> return
            else -> {
                DeviceInstallManager.run {
                    connectionStateListener = onBluetoothConnectionChangedListener
                    connectBluetoothDevice(activity!!, getDevice())
                    // Shows the time-out dialog unless a response arrives within 30 seconds
                    scanTimeOut.sendEmptyMessageDelayed(0, 30 * 1000L)
                }
            }
        }
    }

    /**
     * Clears the pending time-out and every hook this fragment set on the shared manager, so late
     * replies cannot navigate from a destroyed view.
     */
    override fun onDestroyView() {
        DeviceInstallManager.run {
            connectionStateListener = null
            scanTimeOut.removeMessages(0)

            getResponseHandlers().setWiFiResultCallback(null)
            getResponseHandlers().setChangelCallback(null)
            getResponseHandlers().setResetCallback(null)
            getResponseHandlers().setConStatusCallback(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        startScan()
    }
}
