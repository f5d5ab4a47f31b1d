/*
 * Wraps camera, alarm-zone and AI-zone network calls so callers get plain results through
 * callbacks or suspend functions. The callback and suspend methods report a failed call, an error
 * response or a missing id as false or null, and the zone helpers turn an AlarmZones result into a
 * color map or a set of ids. The object keeps no state of its own, so its methods can be called in
 * any order.
 */
package com.milevo.toastcamui.player

import android.graphics.Color
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView
import com.milevo.toastcambiz.activity.ai.setting.zone.list.AIZoneType
import com.milevo.toastcambiz.api.aiZoneService
import com.milevo.toastcambiz.api.model.AIZone
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.AlarmZones
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.EventZone
import com.milevo.toastcamcore.net.model.Zone
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.service.CameraService.CameraPrefix
import com.milevo.toastcamcore.net.service.getCameraInfoWithConfig
import com.milevo.toastcamui.player.model.CameraInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PlayerFragmentRepository {

    /**
     * A null or blank id answers false at once without a request; otherwise the on or off value
     * goes through firmwareUpgrade, and the callback gets whether the server answered with a
     * success code.
     */
    fun setOnOff(cameraId: String?, on: Boolean, callback: (success: Boolean) -> Unit) {
        if (cameraId.isNullOrBlank()) {
            callback(false)
            return
        }

        API.cameraService.firmwareUpgrade(cameraId, OnOff.fromValue(on)).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                callback(response.isSuccessful)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                callback(false)
            }
        })
    }

    fun getCamera(info: CameraInfo.Info?, callback: (camera: Camera?, cameraConfig: CameraConfig?) -> Unit) {
        // A null info answers with two nulls and sends no request.
        info ?: return callback(null, null)
        API.prefixCameraService.getCameraInfoWithConfig(info.id, info.isShared, info.isDemo) { camera, cameraConfig ->
            callback(camera, cameraConfig)
        }
    }

    /**
     * Zones and event zones write into one map, so an event zone whose id matches a zone's
     * overwrites that color; a null AlarmZones gives an empty map, and Color.parseColor throws on
     * a color string it cannot parse.
     */
    fun getZoneColors(alarmZones: AlarmZones?): MutableMap<String, Int> = mutableMapOf<String, Int>().also { map ->
        alarmZones?.run {
            zones?.forEach { zone -> zone.run { map[zoneUID] = Color.parseColor(color) } }
            eventZones?.forEach { eventZone -> eventZone.run { map[zoneID] = Color.parseColor(color) } }
        }
    }

    /**
     * For example, zones A and B, event zone C and ignoredSet {B} give {A, C}.
     */
    fun getUnignoredZoneIds(alarmZones: AlarmZones?, ignoredSet: Set<String>) = mutableSetOf<String>().also { set ->
        alarmZones?.run {
            zones?.forEach { zone -> if (!ignoredSet.contains(zone.zoneUID)) set.add(zone.zoneUID) }
            eventZones?.forEach { eventZone -> if (!ignoredSet.contains(eventZone.zoneID)) set.add(eventZone.zoneID) }
        }
    }

    fun getAlarmZones(camera: Camera?, migrationAlarmDate: String?, callback: (alarmZones: AlarmZones?) -> Unit) {
        camera ?: return callback(null)
        // camera.id must be set, since the !! throws otherwise; an error response has a null body,
        // so it reaches the callback as null.
        API.prefixCameraService.getAlarmZoneList(CameraPrefix(camera), camera.id!!, migrationAlarmDate).enqueue(object : Callback<AlarmZones> {
            override fun onResponse(call: Call<AlarmZones>, response: Response<AlarmZones>) = callback(response.body())
            override fun onFailure(call: Call<AlarmZones>, t: Throwable) = callback(null)
        })
    }

    fun getAIZones(type: AIZoneType, cameraId: String?, callback: (aiZones: List<AreaView.Item>?) -> Unit) {
        if (cameraId.isNullOrBlank()) {
            callback.invoke(null)
            return
        }
        API.aiZoneService.getAlarmZones(cameraId, type.title).enqueue(object : Callback<AIZone> {
            override fun onFailure(call: Call<AIZone>, t: Throwable) {
                callback.invoke(null)
            }

            override fun onResponse(call: Call<AIZone>, response: Response<AIZone>) {
                // A null body or zone list gives null, not an empty list; each zone keeps its
                // color and index, is marked true, and gets its own mutable copy of its
                // coordinates.
                callback.invoke(response.body()?.zones?.map { AreaView.Item(it.color, it.zoneIndex, true, it.coordinate.toMutableList()) })
            }
        })
    }

    suspend fun suspendGetCamera(info: CameraInfo.Info?): Pair<Camera?, CameraConfig?> = suspendCoroutine {
        // The coroutine resumes once, at once for null info or when the service callback delivers
        // the camera and config.
        if (info == null) it.resume(Pair<Camera?, CameraConfig?>(null, null))
        else API.prefixCameraService.getCameraInfoWithConfig(info.id, info.isShared, info.isDemo) { camera, cameraConfig ->
            it.resume(Pair(camera, cameraConfig))
        }
    }

    suspend fun suspendGetCameraById(cameraId: String, isShared: Boolean, isDemo: Boolean): Camera? = suspendCoroutine {
        API.prefixCameraService.getCamera(CameraPrefix(isShared, isDemo), cameraId).enqueue(object : Callback<Camera> {
            // Gives the camera only when the HTTP call succeeded and the returned camera's own
            // isSuccessful flag is true; every other outcome, including a null body, resumes with
            // null.
            override fun onResponse(call: Call<Camera>, response: Response<Camera>) = it.resume(if (response.isSuccessful) response.body()?.run { if (isSuccessful) response.body() else null } else null)
            override fun onFailure(call: Call<Camera>, t: Throwable) = it.resume(null)
        })
    }
}
