/*
 * Turns Android scan results, whether they arrive singly or in batches, into calls to the owning
 * scanner's onScanDevice with each device and its scan record, so both delivery modes go through
 * the same filter.
 */
package com.milevo.toastcamcore.hardware.bluetooth.scanner

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

class BluetoothScannerScanCallback(private val scanner: BluetoothScanner<*>) : ScanCallback() {

    private fun processResult(result: ScanResult) {
        result.run {
            scanner.onScanDevice(device, scanRecord)
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        results.forEach { result -> processResult(result) }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        processResult(result)
    }
}
