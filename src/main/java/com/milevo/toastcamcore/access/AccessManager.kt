/*
 * Coordinates access tracking. init restarts the reporting and access jobs, clears beacon
 * scanning, re-registers a GPS-provider receiver, then fetches access points and registers their
 * triggers. When GPS turns on, the receiver removes itself and fetches again. dispose cancels all
 * of this, then fetches the access points to remove their geofences. The api var must be replaced
 * before any fetch, since every default method throws NotImplementedError.
 */
package com.milevo.toastcamcore.access

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import app.schedule.AccessScheduler
import app.schedule.BluetoothScheduler
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.milevo.toastcamcore.access.model.BeaconItem
import com.milevo.toastcamcore.access.service.enqueueReporting
import com.milevo.toastcamcore.access.store.AccessLog
import com.milevo.toastcamcore.access.trigger.registerTriggers
import com.milevo.toastcamcore.access.trigger.removeGeofences
import com.milevo.toastcamcore.net.model.AccessPoint
import com.milevo.toastcamcore.net.model.CompareIp
import com.milevo.toastcamcore.net.model.StaffAccess
import org.altbeacon.beacon.service.ScanJobScheduler

/**
 * Request code given to startResolutionForResult, so the resolution result comes back to the
 * activity under this value.
 */
const val RESOLUTION_REQUEST_CODE = 1024

var api: AccessApi = object : AccessApi {
    override fun insertLog(accessLog: AccessLog): retrofit2.Call<StaffAccess> {
        TODO("need to AccessManager.registAccessAPI()")
    }

    override fun compareIp(beaconItem: BeaconItem): retrofit2.Call<CompareIp> {
        TODO("need to AccessManager.registAccessAPI()")
    }

    override fun fetchAccessPoints(onSuccess: (point: AccessPoint?) -> Unit, onFailure: (throwable: Throwable) -> Unit) {
        TODO("need to AccessManager.registAccessAPI()")
    }

}

var onAccessReportListener: (log: AccessLog) -> Unit = fun(accessLog: AccessLog) {}

/**
 * Acts only once the GPS provider is enabled; until then, provider-change broadcasts are ignored.
 */
private val gpsReceiver = object : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let { c ->
            (c.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let { lm ->
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Unregistering before fetching means later provider broadcasts cannot start
                    // repeated fetches until init registers it again.
                    c.applicationContext.unregisterReceiver(this)
                    start(c)
                }
            }
        }
    }
}

/**
 * The callback gets the triggers after their geofences are removed, or null when the fetch fails,
 * returns no point, or the point has no triggers.
 */
fun dispose(context: Context, callback: (receivedAccessPoints: List<AccessPoint.Trigger>?) -> Unit) {
    AccessScheduler.cancelAccessJob(context)
    BluetoothScheduler.cancelBluetoothJob(context)
    // unregisterReceiver throws IllegalArgumentException when the receiver is not registered, so
    // that case is swallowed.
    try {
        context.applicationContext.unregisterReceiver(gpsReceiver)
    } catch (e: Exception) {
    }
    ScanJobScheduler.getInstance().cancelSchedule(context)
    api.fetchAccessPoints(
            { point ->
                point?.triggers?.let { triggers ->
                    removeGeofences(context, triggers)
                    callback(triggers)
                } ?: callback(null)
            },
            {
                callback(null)
            }
    )
}

/**
 * The steps run in this order: log, cancel Bluetooth, enqueue reporting, schedule the access job,
 * cancel beacon scans, re-register the GPS receiver, fetch.
 */
fun init(context: Context) {
    logAccess(context, FirestoreLog(
        "AccessManager",
        "init"
    ))
    // Clean previous BT session
    BluetoothScheduler.cancelBluetoothJob(context)

    // Start report job
    enqueueReporting(context)

    // Start access job
    AccessScheduler.scheduleAccessJob(context)

    // Bluetooth
    ScanJobScheduler.getInstance().cancelSchedule(context)
    // Drops any earlier registration first, so a repeated init leaves one; the catch covers the
    // case where none exists.
    try {
        with(context.applicationContext) {
            unregisterReceiver(gpsReceiver)
        }
    } catch (e: Exception) {
    }
    with(context.applicationContext) {
        // On Android 13 and later the export flag is passed explicitly; system provider-change
        // broadcasts come from outside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gpsReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(gpsReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        }
    }

    // Fetches right away whatever the GPS state; the receiver only adds another fetch when GPS
    // later turns on.
    start(context)
}

/**
 * Unlike dispose, this leaves the access and Bluetooth jobs scheduled and removes no geofences.
 */
fun stop(context: Context) {
    with(context.applicationContext) {
        try {
            unregisterReceiver(gpsReceiver)
        } catch (e: Exception) {
        }
    }
    ScanJobScheduler.getInstance().cancelSchedule(context)
}

/**
 * Checks through Play services whether high-accuracy location with BLE is satisfied; the callback
 * gets true if so and false otherwise.
 */
fun requestHighAccuracyLocation(activity: Activity, callback: (result: Boolean) -> Unit) {
    logAccess(activity, FirestoreLog(
        "AccessManager",
        "requestHighAccuracyLocation"
    ))
    val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    val builder = LocationSettingsRequest.Builder().apply {
        addLocationRequest(locationRequest)
        // Asks Play services to always show the resolution dialog.
        setAlwaysShow(true)
        setNeedBle(true)
    }.build()
    LocationServices.getSettingsClient(activity).checkLocationSettings(builder).addOnCompleteListener{ task ->
        try {
            task.getResult(ApiException::class.java)
            callback(true)
        } catch (exception: ApiException) {
            // false is reported before any resolution dialog appears, so the caller sees false
            // even if the user then enables location.
            callback(false)
            when (exception.statusCode) {
                // Only RESOLUTION_REQUIRED gets the system dialog; other status codes, and
                // failures to launch it, end with the false already sent.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    val resolvable = exception as ResolvableApiException
                    resolvable.startResolutionForResult(activity, RESOLUTION_REQUEST_CODE)
                } catch (e: Exception) {
                }
                else -> {

                }
            }
        }
    }
}

/**
 * Registers triggers only when the fetch returns a point whose triggers are non-null; a failure is
 * just logged with the throwable's message.
 */
private fun start(context: Context) {
    api.fetchAccessPoints(
            { point ->
                point?.let { accessPoints ->
                    accessPoints.triggers?.let { triggers ->
                        registerTriggers(context, triggers)
                    }
                }
            },
            {
                logAccess(context, FirestoreLog(
                    "AccessManager",
                    "onFailure",
                    custom = "${it.localizedMessage}"
                ))
            }
    )
}
