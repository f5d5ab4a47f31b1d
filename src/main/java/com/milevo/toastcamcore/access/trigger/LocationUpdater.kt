/*
 * Starts balanced-power location updates that are delivered as broadcasts to LocationReceiver. It
 * also builds the PendingIntent that carries them. Both removal and request use the same
 * PendingIntent, which lets a repeat start replace the earlier registration.
 */
package com.milevo.toastcamcore.access.trigger

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.milevo.toastcamcore.access.recever.LocationReceiver

// 위치 업데이트 시작
fun startLocationUpdates(context: Context) {
    val request = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    val pendingIntent = getLocationPendingIntent(context)

    LocationServices.getFusedLocationProviderClient(context).also { client ->
        client.removeLocationUpdates(pendingIntent)
        client.requestLocationUpdates(request, pendingIntent)
    }
}

fun getLocationPendingIntent(context: Context): PendingIntent {
    val intent = Intent(context, LocationReceiver::class.java)
    // From Android 12 a mutability flag is required; FLAG_MUTABLE lets the location service attach
    // its results to the broadcast intent.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    return PendingIntent.getBroadcast(
        context,
        LocationReceiver::class.java.hashCode(),
        intent,
        flags
    )
}
