/*
 * Registers geofences with Google Play location services so that crossings are delivered to
 * GeofenceReceiver. registerTriggers pairs each trigger with its subTrigger and removes whatever
 * is registered under the receiver's PendingIntent. Only after that removal completes does it add
 * the new request. A failed add is logged and followed by startLocationUpdates. Every
 * PendingIntent built here uses the same receiver and request code, so with UPDATE_CURRENT they
 * all resolve to one intent carrying the latest trigger list.
 */
package com.milevo.toastcamcore.access.trigger

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.recever.GeofenceReceiver
import com.milevo.toastcamcore.access.recever.putTriggers
import com.milevo.toastcamcore.net.model.AccessPoint
import com.milevo.toastcamcore.net.model.toGeofencingRequest
import com.milevo.toastcamcore.util.Logger2

fun registerGeofence(context: Context, geofencingClient: GeofencingClient, triggers: List<AccessPoint.Trigger>) {
    addGeofencingTrigger(context, geofencingClient, triggers)
}

@SuppressLint("MissingPermission")
private fun addGeofencingTrigger(context: Context, geofencingClient: GeofencingClient, triggers: List<AccessPoint.Trigger>) {

    // The request and the intent extras are both built from the full list, sub-triggers included.
    val geofenceRequest = triggers.toGeofencingRequest()
    val pendingIntent = createGeofencePendingIntent(context, triggers)
    Logger2.log(geofenceRequest.toString())
    // With ?.let, a null task skips both listeners.
    geofencingClient.addGeofences(geofenceRequest, pendingIntent)?.let {
        it.addOnSuccessListener {
            logAccess(context, FirestoreLog("GeofanceTrigger", "addOnSuccessListener", custom = triggers.toString()))
        }

        it.addOnFailureListener {
            logAccess(context, FirestoreLog("GeofanceTrigger", "addOnFailureListener", custom = "$triggers -> ${it.message} /  ${it.localizedMessage}"))
            startLocationUpdates(context)
        }
    }
}

fun registerTriggers(context: Context, triggers: List<AccessPoint.Trigger>) {

    // An empty list returns before any removal, so geofences registered earlier stay in place.
    if(triggers.isEmpty()) {
        return
    }

    val client = LocationServices.getGeofencingClient(context)

    val list = ArrayList<AccessPoint.Trigger>()

    triggers.forEach {
        list.add(it)
        // Each trigger yields two entries; three triggers register six geofences.
        list.add(it.subTrigger())
    }

    // Adding waits until removal completes, whether it succeeded or failed.
    removeGeofencesThen(context, client, list) {
        registerGeofence(context, client, list)
    }

}

private fun removeGeofencesThen(context: Context, geofencingClient: GeofencingClient, triggers: List<AccessPoint.Trigger>, listener: (() -> Unit)?) {
    // Removal goes by PendingIntent, so it drops every geofence tied to this receiver's intent,
    // whichever triggers are passed.
    geofencingClient.removeGeofences(createGeofencePendingIntent(context, triggers)).addOnCompleteListener {
        listener?.invoke()
    }
}

fun removeGeofences(context: Context, triggers: List<AccessPoint.Trigger>) {
    val geofencingClient = LocationServices.getGeofencingClient(context)
    removeGeofencesThen(context, geofencingClient, triggers, null)
}

private fun createGeofencePendingIntent(context: Context, triggers: List<AccessPoint.Trigger>): PendingIntent {
    val intent = Intent(context, GeofenceReceiver::class.java)
    putTriggers(intent, triggers)

    // From Android 12 a mutability flag is required. Mutable lets the geofencing service fill in
    // the event; UPDATE_CURRENT puts the new triggers into an existing PendingIntent.
    val flag = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    // The request code is the receiver class's hashCode, the same on every call.
    return PendingIntent.getBroadcast(context, GeofenceReceiver::class.java.hashCode(), intent, flag)
}
