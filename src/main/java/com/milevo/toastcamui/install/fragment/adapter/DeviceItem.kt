/*
 * Wraps a Bluetooth device with optional registration data for display. Identity rests on the
 * device MAC address alone. Two items for the same device are equal whatever their label, date or
 * thumbnail.
 */
package com.milevo.toastcamui.install.fragment.adapter

import android.content.Context
import androidx.annotation.Keep
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.device.ConnectType
import com.milevo.toastcamui.AppResources
import java.text.SimpleDateFormat

@Keep
class DeviceItem(
    val device: BluetoothDevice,
    val controllerId: String? = null,
    val labelName: String? = null,
    val regDate: Long? = null,
    val thumbUrl: String? = null,
) {
    /**
     * Without labelName, this strips both prefixes from the device name, so "Toastcam_Front"
     * becomes "Front".
     */
    val name = labelName ?: device.name.replace(Regex("Toastcam_"), "").replace(Regex("Toasthub_"), "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance is never equal to a DeviceItem.
        if (other?.javaClass != DeviceItem::class.java) return false

        return device.macAddress == (other as DeviceItem).device.macAddress
    }

    override fun hashCode(): Int {
        return device.macAddress.hashCode()
    }

    fun message(context: Context): String {
        return if (device.connectType == ConnectType.BLUETOOTH) {
            context.getString(AppResources.StringIds.bluetoothDeviceMessage)
        } else {
            // Non-Bluetooth devices show the prefix followed by regDate in the pattern from string
            // resources, so regDate is expected to be set for them.
            context.getString(AppResources.StringIds.registeredDatePrefix) + SimpleDateFormat(context.getString(AppResources.StringIds.registeredDateFormat)).format(regDate)
        }
    }
}
