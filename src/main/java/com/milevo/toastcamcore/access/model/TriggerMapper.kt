/*
 * Copies a trigger's five identifying fields into a BeaconItem, in constructor order.
 */
package com.milevo.toastcamcore.access.model

import com.milevo.toastcamcore.net.model.AccessPoint

fun AccessPoint.Trigger.toBeaconItem() = BeaconItem(
    targetId, cameraId, beaconId, major, minor
)
