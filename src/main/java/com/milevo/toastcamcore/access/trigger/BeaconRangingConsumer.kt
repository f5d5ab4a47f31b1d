/*
 * Implements the AltBeacon consumer so that ranging on one region starts as soon as the beacon
 * service connects. Service binding and unbinding are routed through the application context. The
 * notifier, manager and region are all supplied by the caller.
 */
package com.milevo.toastcamcore.access.trigger

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import org.altbeacon.beacon.BeaconConsumer
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

// 비콘 서비스를 위한 BeaconConsumer를 구현한 클래스
class BeaconRangingConsumer(
    private val context: Context,
    private val beaconManager: BeaconManager,
    private val rangeNotifier: RangeNotifier,
    private val region: Region
) : BeaconConsumer {
    /**
     * Binding through the application context ties the service connection to the app instead of a
     * possibly short-lived context passed in.
     */
    override fun getApplicationContext(): Context = context.applicationContext

    override fun onBeaconServiceConnect() {
        // The notifier is registered before ranging starts, so the first range results already
        // have a listener.
        beaconManager.addRangeNotifier(rangeNotifier)
        beaconManager.startRangingBeaconsInRegion(region)
    }

    override fun unbindService(connection: ServiceConnection?) {
        connection?.let { applicationContext.unbindService(it) }
    }

    override fun bindService(intent: Intent?, connection: ServiceConnection?, mode: Int): Boolean {
        // A null connection or intent is reported as a failed bind instead of reaching
        // Context.bindService.
        connection ?: return false
        intent ?: return false
        return applicationContext.bindService(intent, connection, mode)
    }
}
