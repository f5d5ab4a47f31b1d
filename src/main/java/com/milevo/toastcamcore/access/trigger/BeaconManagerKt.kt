package com.milevo.toastcamcore.access.trigger

import android.content.Context
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser

/**
 * iBeacon frames: UUID, major, minor (the identifiers of the access beacons' regions).
 */
private const val IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"

/**
 * The application's beacon manager, able to read iBeacon frames.
 */
internal fun getBeaconManager(context: Context): BeaconManager {
    val beaconManager = BeaconManager.getInstanceForApplication(context.applicationContext)
    val parser = BeaconParser().setBeaconLayout(IBEACON_LAYOUT)
    if (!beaconManager.beaconParsers.contains(parser)) {
        beaconManager.beaconParsers.add(parser)
    }
    return beaconManager
}
