/*
 * Converts access point triggers into Play services geofences and measures distances to them. Each
 * trigger becomes a circular, never-expiring geofence keyed by its trigger id, with its radius and
 * transition types. A single trigger with its sub-trigger, or a whole list, is then wrapped in a
 * request that fires at once if the device is already inside or outside.
 */
package com.milevo.toastcamcore.net.model

import android.location.Location

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest

fun AccessPoint.Trigger.distanceTo(location: Location): Float{
    val results = FloatArray(3)
    Location.distanceBetween(location.latitude, location.longitude, latLng.lat, latLng.lng, results)
    // results[0] holds the distance in meters, while the remaining slots receive bearings.
    return results[0]
}

private const val SUB_TRIGGER_TAG = "SUB_TRIGGER"

/**
 * Matches the tag anywhere in the string, not only as a prefix.
 */
fun String.isSubTrigger() = contains(SUB_TRIGGER_TAG)

fun AccessPoint.Trigger.toGeofence(): Geofence{
    return Geofence.Builder()
        .setRequestId(triggerId)
        .setCircularRegion(latLng.lat, latLng.lng, distance)
        .setExpirationDuration(Geofence.NEVER_EXPIRE)
        .setTransitionTypes(triggerType)
        .build()
}

fun AccessPoint.Trigger.toSubTriggerGeofencingRequest(): GeofencingRequest{
    return GeofencingRequest.Builder()
        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_EXIT)
        .addGeofences(listOf(toGeofence(), subTrigger().toGeofence()))
        .build()
}

fun List<AccessPoint.Trigger>.toGeofencingRequest(): GeofencingRequest{
    val geofences = mutableListOf<Geofence>()
    forEach {
        geofences.add(it.toGeofence())
    }
    return GeofencingRequest.Builder()
        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_EXIT)
        .addGeofences(geofences)
        .build()
}
