/*
 * Decides whether a geofence transition for a shop becomes an access record. It uses the last
 * transition kept in private shared preferences named after GeofenceReceiver. An enter first goes
 * through verifyIp, while an exit is recorded right away as a geofence access.
 */
package com.milevo.toastcamcore.access.recever

import android.content.Context
import androidx.core.content.edit
import com.google.android.gms.location.Geofence
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.model.BeaconItem
import com.milevo.toastcamcore.access.service.recordAccess
import com.milevo.toastcamcore.access.trigger.verifyIp
import com.milevo.toastcamcore.access.trigger.startBeaconTrigger
import com.milevo.toastcamcore.net.AccessType
import app.schedule.BluetoothScheduler

/**
 * Logs the transition together with the saved value, then acts only when the two differ.
 */
fun compareRecentGeofenceEvent(context: Context, beaconItem: BeaconItem, time: Long, transition: Int) {
    val isEnter = Geofence.GEOFENCE_TRANSITION_ENTER == transition
    logAccess(
        context, FirestoreLog(
            action = "CompareRecentGeofenceEvent",
            event = (if (isEnter) "ENTER" else "EXIT") + " / saved : ${getSavedTransition(context, beaconItem.targetId)}",
            custom = beaconItem.toString(),
            date = time
        )
    )

    // With nothing stored the default is dwell, so a first enter or exit passes. An enter arriving
    // after a saved enter is skipped.
    if (getSavedTransition(context, beaconItem.targetId) != transition) {
        if (isEnter) {
            // The first callback records an enter as a BLE access. The second schedules the
            // Bluetooth job and starts beacon triggering for the item.
            verifyIp(beaconItem, {
                logAccess(
                    context, FirestoreLog(
                        action = "CompareWiFiAp",
                        custom = beaconItem.toString(),
                        date = time
                    )
                )
                recordAccess(
                    context, beaconItem.targetId, beaconItem.uuid, time, true, AccessType.BLE
                )
            }, {
                BluetoothScheduler.scheduleBluetoothJob(context)
                context.startBeaconTrigger(beaconItem)
            })
        } else {
            recordAccess(
                context, beaconItem.targetId, beaconItem.uuid, time, false, AccessType.GEOFENCE
            )
        }
    }
}

// Last transition stored for the shop; dwell when none was stored
fun getSavedTransition(context: Context, shopId: String): Int =
    context.getSharedPreferences(GeofenceReceiver::class.simpleName, Context.MODE_PRIVATE).getInt(
        shopId, Geofence.GEOFENCE_TRANSITION_DWELL
    )

/**
 * Writes to the same preferences file and shop key that getSavedTransition reads.
 */
fun saveTransition(context: Context, shopId: String, transition: Int) {
    context.getSharedPreferences(GeofenceReceiver::class.simpleName, Context.MODE_PRIVATE).edit {
        putInt(shopId, transition)
    }
}
