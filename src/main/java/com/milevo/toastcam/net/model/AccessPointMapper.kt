/*
 * Converts a network AccessTarget into the core AccessPoint model. Every access item yields a
 * Beacon; only items with both distance and position also yield a Geofence. A null access list
 * gives empty lists.
 */
package com.milevo.toastcam.net.model

import com.milevo.toastcamcore.net.model.AccessPoint

fun AccessTarget.AccessItem.toGeofence(): AccessPoint.Geofence? {
    return if (distance != null && position != null) {
        AccessPoint.Geofence(
            inOutStatus = inOutStatus,
            distance = distance,
            targetId = beaconId,
            position = position
        )
    } else {
        // toAccessPoint's mapNotNull drops these items, so geofences can be shorter than beacons.
        null
    }
}

fun AccessTarget.AccessItem.toBeacon(): AccessPoint.Beacon {
    return AccessPoint.Beacon(
        beaconInOutStatus = inOutStatus,
        cameraId = cameraId,
        beaconId = beaconId,
        targetId = beaconId
    )
}

fun AccessTarget.toAccessPoint(): AccessPoint {
    return AccessPoint(
        code = this.code,
        errorCode = this.errorCode,
        type = this.type,
        geofences = this.accessList?.mapNotNull { it.toGeofence() } ?: emptyList(),
        beacons = this.accessList?.map { it.toBeacon() } ?: emptyList()
    )
}
