/*
 * Connects the core access module to this app's network services and to a popup screen. initAccess
 * sets the core's api hook and onAccessReportListener. Each access report starts two chained
 * asynchronous Retrofit lookups: the beacon resolves to a camera id, then the camera id resolves
 * to its label. Only when both lookups produce a value does the listener start
 * NotiHomePopupActivity with the camera id, the label and an in or out status. If a lookup fails
 * or finds no match, nothing is shown.
 */
package com.milevo.toastcam.common

import android.content.Context
import android.content.Intent
import com.milevo.toastcam.activity_v3.NotiHomePopupActivity
import com.milevo.toastcam.net.model.AccessTarget
import com.milevo.toastcam.net.staffService
import com.milevo.toastcamcore.access.AccessApi
import com.milevo.toastcamcore.access.api
import com.milevo.toastcamcore.access.onAccessReportListener
import com.milevo.toastcamcore.access.model.BeaconItem
import com.milevo.toastcamcore.access.store.AccessLog
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.ETER
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.AccessPoint
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CompareIp
import com.milevo.toastcamcore.net.model.StaffAccess
import com.milevo.toastcamcore.util.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback runs at most once, and only when a matching come-home entry is found.
 */
fun findCameraId(beaconId: String, onCameraId: (cameraId: String) -> Unit) {
    requestCameraId(beaconId, onCameraId)
}

fun findCameraName(cameraId: String, onCameraName: (cameraId: String, cameraName: String) -> Unit) {
    requestCameraName(cameraId, onCameraName)
}

/**
 * Each call fetches the full access target list again. It picks the first comeHomeList entry whose
 * beaconId equals the given id.
 */
private fun requestCameraId(beaconId: String, onCameraId: (cameraId: String) -> Unit) =
    API.staffService()
        .getAccessTargetCameras()
        .enqueue(object : Callback<AccessTarget> {
            override fun onResponse(call: Call<AccessTarget>, response: Response<AccessTarget>) {
                // A null body, a null list or no matching beacon ends the lookup here without
                // calling back.
                response.body()?.comeHomeList?.find { it.beaconId == beaconId }?.let {
                    onCameraId(it.cameraId)
                }
            }

            override fun onFailure(call: Call<AccessTarget>, throwable: Throwable) {
            }
        })

/**
 * The callback gets back the requested id along with the label. It fires only when both the body
 * and its labelName are non-null.
 */
private fun requestCameraName(cameraId: String, onCameraName: (cameraId: String, cameraName: String) -> Unit) =
    API.cameraService
        .getCamera(cameraId)
        .enqueue(object : Callback<Camera> {
            override fun onResponse(call: Call<Camera>, response: Response<Camera>) {
                response.body()?.labelName?.let {
                    onCameraName(cameraId, it)
                }
            }

            override fun onFailure(call: Call<Camera>, throwable: Throwable) {
            }
        })

fun initAccess(context: Context) {
    api = object : AccessApi {
        // beaconUUID must split on colons into at least three parts, since the first three are
        // sent as separate arguments. For example, "x:1:2" gives "x", "1" and "2". With fewer
        // parts, the indexing throws.
        override fun insertLog(accessLog: AccessLog): Call<StaffAccess> =
            // Trailing empty parts are dropped, as with Java's String.split
            accessLog.beaconUUID.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                API.staffService()
                    .createAccessAlarm(
                        it[0],
                        it[1],
                        it[2],
                        accessLog.time,
                        ETER.fromValue(accessLog.isEnter),
                        "aos"
                    )
            }

        // The Call is returned without being enqueued, unlike fetchAccessPoints, which sends its
        // own request.
        override fun compareIp(beaconItem: BeaconItem): Call<CompareIp> =
            API.staffService().checkIp(
                beaconItem.cameraId, beaconItem.beaconId, beaconItem.major, beaconItem.minor
            )

        // Results come back through AccessTargetCallback, so onSuccess can receive null.
        override fun fetchAccessPoints(
            onSuccess: (accessPoint: AccessPoint?) -> Unit,
            onFailure: (throwable: Throwable) -> Unit
        ) {
            API.staffService()
                .getAccessTargetCameras()
                .enqueue(AccessTargetCallback(onSuccess, onFailure))
        }
    }

    onAccessReportListener = { accessLog ->
        Logger2.d("registerOnComeBackHomeListener : $accessLog")
        findCameraId(accessLog.beaconUUID) { cameraId ->
            findCameraName(cameraId) { cameraId: String, cameraName: String ->
                val intent = Intent(context, NotiHomePopupActivity::class.java).apply {
                    putExtra("camera_id", cameraId)
                    putExtra("label_name", cameraName)
                    // isEnter true becomes "in"; false becomes "out".
                    putExtra("access_status", if (accessLog.isEnter) "in" else "out")
                    // The two single-bit flags are added, which equals OR-ing them. NEW_TASK
                    // allows starting from a non-activity context, and CLEAR_TASK replaces any
                    // existing task for the activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                context.startActivity(intent)
            }
        }
    }
}
