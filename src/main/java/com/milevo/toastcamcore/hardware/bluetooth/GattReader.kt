/*
 * Polls one GATT characteristic on a background thread. startRead publishes the targets through
 * atomic references and starts the thread. run reads every 150 ms until stopRead clears them or
 * interrupts the thread.
 */
package com.milevo.toastcamcore.hardware.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.milevo.toastcamcore.util.Logger2
import java.util.concurrent.atomic.AtomicReference

internal class GattReader : Thread() {
    private val gatt = AtomicReference<BluetoothGatt>()
    private val characteristic = AtomicReference<BluetoothGattCharacteristic>()

    @SuppressLint("MissingPermission")
    override fun run() {
        try {
            while (!isInterrupted) {
                // The sleep comes first, so the first read happens 150 ms after start, and an
                // interrupt usually lands here.
                sleep(150)

                // A null value means stopRead has run; returning here skips the final debug log.
                val gatt = gatt.get() ?: return
                gatt.readCharacteristic(characteristic.get())
                Logger2.verbose("..")
            }
        } catch (e: InterruptedException) { }
        Logger2.debug("done---")
    }

    internal fun startRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        this.gatt.set(gatt)
        this.characteristic.set(characteristic)
        // A running thread cannot be started again, so later calls only swap the targets.
        if (!isAlive)
            start()
    }

    internal fun stopRead() {
        gatt.set(null)
        characteristic.set(null)
        interrupt()
    }
}
