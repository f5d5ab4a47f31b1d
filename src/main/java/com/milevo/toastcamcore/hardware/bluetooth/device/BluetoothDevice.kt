/*
 * Base class for devices the app reaches over Bluetooth. Subclasses supply the identity fields and
 * the UUID and init-command rules, while this class holds at most one BluetoothClient at a time.
 * connect replaces the stored client, sendCommend forwards through it, and disconnect releases it.
 */
package com.milevo.toastcamcore.hardware.bluetooth.device

import android.content.Context

import androidx.annotation.Keep

import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol
import com.milevo.toastcamcore.hardware.bluetooth.BluetoothClient
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand

@Keep
abstract class BluetoothDevice {
    /**
     * Starts at V1 and can only be reassigned from inside this module.
     */
    var bleProtocol: BleProtocol = BleProtocol.V1
        internal set
    private var blueClient: BluetoothClient? = null

    abstract val name: String
    abstract val macAddress: String
    abstract val connectType: ConnectType
    abstract fun isCharacteristicNotification(serviceUuid: String): Boolean

    abstract fun supportServiceUuid(value: String): Boolean
    abstract fun supportCaracteristic(serviceUuid: String): String?
    abstract fun isMajorServiceUuid(value: String): Boolean
    abstract fun getInitCommand(serviceUuid: String): List<BluetoothCommand>?

    fun connect(
            context: Context,
            onConnectionState: (BluetoothClient.ConnectionState) -> Unit,
            onDataReceive: OnDataReceive
    ) {
        // Clearing the previous client first means repeated connect calls never leave an older
        // client stored without being disconnected.
        disconnect()
        val client = BluetoothClient()
        blueClient = client
        client.connect(context, this, onConnectionState, onDataReceive)
    }

    fun sendCommend(commend: BluetoothCommand) {
        // Does nothing when no client is stored, that is, before connect or after disconnect.
        blueClient?.sendCommend(commend)
    }

    fun disconnect() {
        blueClient?.let {
            it.disconnect()
            blueClient = null
        }
    }

    override fun toString(): String = "BluetoothDevice(name='$name', macAddress='$macAddress', connectType=$connectType, bleProtocol=$bleProtocol)"
}
