/*
 * Keeps one map from keys to response callbacks, which the registry setters fill and findCallback
 * reads. Base setters use ConStatusResponse.Status values as keys, and subclasses add response
 * classes to the same map. A lookup is an exact key match, so only the callback last stored under
 * a key is used.
 */
package com.milevo.toastcamui.install

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse

abstract class BluetoothBaseEventListener : BluetoothEventRegistry {
    /**
     * Values may be null. A null value and a missing key both make findCallback return null.
     */
    protected val listeners = mutableMapOf<Any, ((BluetoothResponse) -> BluetoothCommand?)?>()


    override fun setFirmwareCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[ConStatusResponse.Status.REG_COMPLETE] = callback
    }

    override fun setVersionCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[ConStatusResponse.Status.REG_ERROR] = callback
    }

    override fun setStatusCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[ConStatusResponse.Status.CON_ERROR] = callback
    }

    override fun setDeviceInfoCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[ConStatusResponse.Status.CON_ING] = callback
    }

    override fun setSettingCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[ConStatusResponse.Status.REG_COMPLETE] = callback
    }

    override fun setDownloadCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[ConStatusResponse.Status.REG_ING] = callback
    }

    override fun setResetCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[ConStatusResponse.Status.CON_OK] = callback
    }

    override fun findCallback(any: Any): ((BluetoothResponse) -> BluetoothCommand?)? {
        return listeners[any]
    }

    override fun setConStatusCallback(callback: ((ConStatusResponse) -> BluetoothCommand?)?) {
        // Wraps the typed callback to fit the map's BluetoothResponse signature, which needs the
        // cast. A null callback still stores a lambda that returns null, so findCallback returns a
        // non-null callback for this key.
        listeners[ConStatusResponse.Status.CON_IDLE] = { res: BluetoothResponse -> callback?.invoke(res as ConStatusResponse) }
    }
}
