/*
 * Wraps the camera's alarm-zone network calls and reports each outcome through a plain callback.
 * Creating a zone takes two requests: the new zone comes back unlabeled, and a label update
 * follows it, so create succeeds only when both succeed. Delete and update report success only
 * when the HTTP status is successful and the body's own isSuccessful flag is true. Fetching turns
 * the returned zones into EventAlarmZone items and marks the first one selected. Failures come
 * back as false or an empty list rather than an exception.
 */
package com.milevo.toastcamui.event.alarmzone

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.AlarmZones
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.Zone
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.service.CameraService
import com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventAlarmZoneRepository {
    fun createZone(camera: Camera, label: String, callback: (Boolean) -> Unit) {
        // camera.id!! throws right here if the camera has no id, before any request is made, and
        // the callback is never called.
        API.cameraService.newAlarmZone(camera.id!!).enqueue(object : Callback<Zone> {
            override fun onResponse(call: Call<Zone>, response: Response<Zone>) {
                val zone = response.body()
                // A missing body, such as on a non-2xx response, counts as a failure.
                if (zone == null) {
                    callback(false)
                    return
                }
                // The result of create is the result of this label update, so the zone can exist
                // on the server even when the callback gets false.
                updateZoneLabel(camera, label, EventAlarmZone(zone, false), callback)
            }

            override fun onFailure(call: Call<Zone>, t: Throwable) {
                callback(false)
            }
        })
    }

    fun deleteZone(camera: Camera, item: EventAlarmZone, callback: (Boolean) -> Unit) {
        API.cameraService.deleteAlarmZoneResult(camera.id!!, item.zone.id).enqueue(object : Callback<Empty> {
            override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
                // A successful status with a null body still gives false, because the null-safe
                // comparison is not true.
                callback(response.isSuccessful && response.body()?.isSuccessful == true)
            }

            override fun onFailure(call: Call<Empty>, t: Throwable) {
                callback(false)
            }
        })
    }

    fun updateZoneLabel(camera: Camera, label: String, item: EventAlarmZone, callback: (Boolean) -> Unit) {
        // coordinate!! throws if the zone has none. The update always sends OnOff.fromValue(true),
        // whatever the zone's current status is.
        API.cameraService.updateAlarmZoneResult(camera.id!!, item.zone.id, label, item.zone.coordinate!!, OnOff.fromValue(true))
            .enqueue(object : Callback<Empty> {
                override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
                    callback(response.isSuccessful && response.body()?.isSuccessful == true)
                }

                override fun onFailure(call: Call<Empty>, t: Throwable) {
                    callback(false)
                }
            })
    }

    fun fetchZones(camera: Camera, zoneId: String?, activeOnly: Boolean, callback: (List<EventAlarmZone>) -> Unit) {
        API.prefixCameraService.getAlarmZoneList(CameraService.CameraPrefix(camera), camera.id!!, zoneId).enqueue(object : Callback<AlarmZones> {
            override fun onResponse(call: Call<AlarmZones>, response: Response<AlarmZones>) {
                val body = response.body()
                // A null body and a null zone list both become an empty list, so callers cannot
                // tell "no zones" apart from an error.
                callback(
                    body?.zones?.let {
                        // A zone with id "9" is always dropped. For example, with ids "1" (status
                        // on), "2" (off) and "9" (on), activeOnly keeps only "1"; otherwise it
                        // keeps "1" and "2".
                        val filtered = it.filter { zone -> if(activeOnly) { zone.status && zone.id != "9" } else zone.id != "9" }
                        filtered.mapIndexed { idx, zone -> EventAlarmZone(zone, idx == 0) }.ifEmpty { emptyList() }
                    } ?: emptyList()
                )
            }

            // A transport failure is also reported as an empty list.
            override fun onFailure(call: Call<AlarmZones>, t: Throwable) {
                callback(emptyList())
            }

        })
    }
}
