/*
 * Reacts to geofence broadcasts. onReceive reads the transition, the triggering location and the
 * triggers packed into the intent, then checks each trigger against its real distance to that
 * location before passing each match to hitTrigger. hitTrigger logs the hit, then takes one of two
 * paths: it stores a sub-trigger exit directly through AccessLogStore, or it hands a main trigger
 * to compareRecentGeofenceEvent, which checks it against the saved transition.
 */
package com.milevo.toastcamcore.access.recever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.annotation.Keep
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.model.BeaconItem
import com.milevo.toastcamcore.access.model.toBeaconItem
import com.milevo.toastcamcore.access.store.AccessLog
import com.milevo.toastcamcore.access.store.AccessLogStore
import com.milevo.toastcamcore.net.AccessType
import com.milevo.toastcamcore.net.model.AccessPoint
import com.milevo.toastcamcore.net.model.distanceTo

@Keep
class GeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent)
        if (event != null) {
            // A transition of -1 is logged and the event is dropped.
            if(event.geofenceTransition == -1) {
                logAccess(
                    context, FirestoreLog(
                        action = "GeofenceReceiver",
                        event = "event.geofenceTransition is -1"
                    )
                )
                return
            }
            // Without a triggering location nothing is processed.
            val location: Location = event.triggeringLocation ?: return

            val isEnter = Geofence.GEOFENCE_TRANSITION_ENTER == event.geofenceTransition
            // Missing triggers end handling without any log.
            val shouldHitTriggers = readTriggers(intent) ?: return
            // On enter, only main triggers within their radius hit, e.g. 40 m away with distance
            // 50. On any other transition, every trigger lying beyond its radius hits,
            // sub-triggers included, e.g. 60 m away.
            shouldHitTriggers.forEach { trigger ->
                if (isEnter && !trigger.isSubTrigger && trigger.distanceTo(location) <= trigger.distance ||
                    isEnter.not() && trigger.distanceTo(location) > trigger.distance) {
                    hitTrigger(context, event.geofenceTransition, trigger, location)
                }
            }
        }
    }

    private fun hitTrigger(
        context: Context,
        geofenceTransition: Int,
        trigger: AccessPoint.Trigger,
        location: Location
    ) {
        logAccess(
            context, FirestoreLog(
                action = "GeofenceReceiver",
                event = if (Geofence.GEOFENCE_TRANSITION_ENTER == geofenceTransition) "ENTER" else "EXIT",
                custom = trigger.toString(),
                date = location.time
            )
        )

        val beaconItem: BeaconItem = trigger.toBeaconItem()

        // Sub-triggers only get here on non-enter transitions, so they are always stored as an
        // exit and skip the saved-transition comparison.
        if (trigger.isSubTrigger) {
            AccessLogStore.insert(
                context, arrayOf(
                    AccessLog(
                        isEnter = false,
                        time = location.time,
                        shopId = beaconItem.targetId,
                        type = AccessType.GEOFENCE.value,
                        beaconUUID = beaconItem.uuid,
                        isSubTrigger = true
                    )
                )
            ) {}
        } else {
            compareRecentGeofenceEvent(context, beaconItem, location.time, geofenceTransition)
        }
    }
}
