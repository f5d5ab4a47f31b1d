/*
 * Shows the connection time-out dialog for a BluetoothDeviceConnectingFragment for any message it
 * receives, offering retry, cancel and, in some cases, a customer-center button.
 */
package com.milevo.toastcamui.install.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AlertDialog
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.install.DeviceInstallManager

@SuppressLint("HandlerLeak")
class ScanTimeOutHandler internal constructor(private val fragment: BluetoothDeviceConnectingFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        // Throws if the fragment is no longer attached when the message is handled.
        val context = fragment.context!!
        AlertDialog.Builder(context).also {
            it.setMessage(AppResources.StringIds.connectionTimeOut)
            // Retry drops the current link before startScan reconnects and starts a fresh
            // 30-second time-out.
            it.setPositiveButton(AppResources.StringIds.retry) { _, _ ->
                DeviceInstallManager.disconnectBluetoothDevice()
                fragment.startScan()
            }
            // Cancel skips ahead to the fragment's next screen. A null next fragment throws.
            it.setNegativeButton(android.R.string.cancel) { _, _ ->
                fragment.navigateTo(fragment.createNextFragment()!!)
            }
            // The customer-center button is added only when UserConfig.isAutoPlayBlocked is true
            // for this context.
            if (UserConfig.isAutoPlayBlocked(fragment.context)) {
                it.setNeutralButton(AppResources.StringIds.customerCenter) { _, _ ->
                    DeviceInstallManager.disconnectBluetoothDevice()
                    DeviceInstallManager.invokeCustomerCenter()
                }
            }
        }.show()
    }
}
