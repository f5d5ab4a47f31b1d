/*
 * Runs a Bluetooth LE scan and passes each device that a subclass's deviceFilter accepts to a
 * listener. start stores the listener and starts scanning with a shared callback, which sends
 * results back into onScanDevice. stop clears the listener, so results that arrive late are
 * dropped, and then stops the scan. The listener is held in an AtomicReference, so start, stop and
 * incoming results can set and read it from different threads.
 */
package com.milevo.toastcamcore.hardware.bluetooth.scanner

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import java.util.concurrent.atomic.AtomicReference

abstract class BluetoothScanner<D : BluetoothDevice> {

    private val onScanDeviceListener = AtomicReference<((D) -> Unit)>();

    private val scanCallback: ScanCallback by lazy { BluetoothScannerScanCallback(this) }
    private val leScanCallback: BluetoothAdapter.LeScanCallback by lazy { BluetoothAdapter.LeScanCallback { device, rssi, scanRecord -> onScanDevice(device) } }

    private fun <S: Any> getScanCallback(className: Class<S>): S = scanCallback as S

    protected abstract fun deviceFilter(device: android.bluetooth.BluetoothDevice, scanRecord: ScanRecord?): D?

    internal fun onScanDevice(device: android.bluetooth.BluetoothDevice, scanRecord: ScanRecord? = null) {
        onScanDeviceListener.get()?.let {
            deviceFilter(device, scanRecord)?.let { d ->
                try {
                    // These methods are called by reflection, and any failure, such as a missing
                    // method or a refused permission, is swallowed so the listener still receives
                    // the device.
                    device::class.java.getMethod(
                        "setPairingConfirmation",
                        Boolean::class.java
                    ).invoke(device, true)
                    device::class.java.getMethod("cancelPairingUserInput")
                        .invoke(device)
                } catch (e: Exception) {
                }
                it(d)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun start(context: Context, adapter: BluetoothAdapter, onScanDeviceListener: (D) -> Unit) {
        this.onScanDeviceListener.set(onScanDeviceListener)
        val scanSetting = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(if (adapter.isOffloadedScanBatchingSupported) 1L else 0L)
            .build()
        // The same lazily created callback is passed here and to stopScan, which needs that
        // instance to end this scan. The empty filter list lets every advertising device reach
        // deviceFilter.
        adapter.bluetoothLeScanner?.startScan(listOf<ScanFilter>(), scanSetting, getScanCallback(ScanCallback::class.java))
    }

    @SuppressLint("MissingPermission")
    fun stop(context: Context, adapter: BluetoothAdapter) {
        onScanDeviceListener.set(null)
        // Without BLUETOOTH_SCAN the scan is not stopped, but the listener is already null, so any
        // further results are ignored.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
            adapter.bluetoothLeScanner?.stopScan(getScanCallback(ScanCallback::class.java))
        }
    }
}
