/*
 * Routes V2 BLE responses to callbacks keyed by response class, on top of the base listener's
 * status-keyed map. Setters store caller callbacks under a response class, and findCallback reads
 * that shared map before falling back to built-in replies for the auth steps.
 */
package com.milevo.toastcamui.install

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.AuthResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.AuthResponseAck
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.InstallResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.NetworkChangeResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.SSIDListResponse

class BleV2EventListener : BluetoothBaseEventListener() {
    override fun setChangelCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[NetworkChangeResponse::class.java] = callback
    }

    override fun setInstallCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[InstallResponse::class.java] = callback
    }

    override fun setWiFiResultCallback(callback: ((BluetoothResponse) -> BluetoothCommand?)?) {
        listeners[SSIDListResponse::class.java] = callback
    }

    // Auth responses fall back to built-in handlers when nothing was registered for them
    override fun findCallback(any: Any): ((BluetoothResponse) -> BluetoothCommand?)? {
        // A setter that stored null reads the same as no entry, so the built-in fallback still
        // applies in that case.
        return super.findCallback(any) ?: when (any) {
            // Needs DeviceInstallManager.deviceName to be set before an AuthResponse is handled,
            // because the !! throws when it is null.
            AuthResponse::class.java -> { { res ->
                (res as AuthResponse).parseAuth(DeviceInstallManager.deviceName!!) }
            }
            AuthResponseAck::class.java -> {{ res ->
                (res as AuthResponseAck).nextStpe}
            }
            else -> null
        }
    }
}
