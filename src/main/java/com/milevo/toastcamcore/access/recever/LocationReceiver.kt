/*
 * Handles a location result broadcast. It stops the pending location updates, fetches access
 * points from the api and runs every trigger through LocationTriggerHelper against the last
 * location.
 */
package com.milevo.toastcamcore.access.recever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.api
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.trigger.getLocationPendingIntent

@Keep
class LocationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val result = LocationResult.extractResult(intent) ?: return
        val location = result.lastLocation ?: return
        val locationClient = LocationServices.getFusedLocationProviderClient(context)
        // Updates tied to getLocationPendingIntent are cancelled before the fetch, so later
        // results for that intent stop arriving.
        locationClient.removeLocationUpdates(getLocationPendingIntent(context))

        api
            .fetchAccessPoints({ accessPoint ->
                val triggers = accessPoint?.triggers
                // A null access point or trigger list is logged the same way as a failed fetch.
                if (accessPoint != null && triggers != null) {
                    triggers.forEach { trigger ->
                        LocationTriggerHelper.onLocationTrigger(context, location, trigger)
                    }
                } else {
                    logAccess(context, FirestoreLog(
                            action = "LocationReceiver",
                            custom = "onFailure")
                    )
                }
            }, {
                // The second callback handles a failed fetch.
                logAccess(context, FirestoreLog(
                        action = "LocationReceiver",
                        custom = "onFailure")
                )
            })
    }
}
