/*
 * Receives incoming data of any type and may return a command, or null.
 */
package com.milevo.toastcamcore.hardware.bluetooth.device

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand

interface OnDataReceive {
    fun onData(data: Any): BluetoothCommand?
}
