/*
 * Chooses the callback registry for a device's BLE protocol: V1 gets a BluetoothModelListener and
 * V2 a BleV2EventListener, both returned as a BluetoothEventRegistry.
 */
package com.milevo.toastcamui.install

import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol

class BleListenerFactory {
    companion object {
        fun createListener(bleProtocol: BleProtocol): BluetoothEventRegistry {
            return when (bleProtocol) {
                BleProtocol.V1 -> {
                    BluetoothModelListener()
                }
                BleProtocol.V2 -> {
                    BleV2EventListener()
                }
            }
        }
    }
}
