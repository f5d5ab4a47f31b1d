/*
 * Loads a camera list for a player screen and reads or changes single-camera settings through
 * Retrofit calls, handing each result to a Kotlin lambda. loadCameras either reorders a preloaded
 * list locally or fetches from the shared, demo or regular camera service, and then
 * CameraListCallback filters and orders the response. Each setting method enqueues one request and
 * wraps its lambda in a small Callback class that turns a network failure into false or null. The
 * object keeps no state between calls, so each result arrives only through its own callback once
 * the request completes.
 */
package com.milevo.toastcamui.player

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.cameraConfigService
import com.milevo.toastcamcore.net.cameraNotifyService
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.demoCameraService
import com.milevo.toastcamcore.net.sharedCameraService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraNotify
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamui.player.model.CameraInfo
import com.milevo.toastcamui.player.model.toInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CameraRepository {

    fun loadCameras(
        cameraId: String,
        allowedCameraIds: ArrayList<String>?,
        preloaded: ArrayList<CameraInfo>?,
        isShared: Boolean,
        isDemo: Boolean,
        mediaTimestamp: Long?,
        callback: (List<CameraInfo>?) -> Unit
    ) {
        // A null or empty preloaded list falls through to a network fetch; a non-empty one is used
        // without any request.
        if (preloaded != null && preloaded.isNotEmpty()) {
            // On this path allowedCameraIds, isShared and isDemo are not applied, and
            // mediaTimestamp is given to every entry rather than only to the selected one.
            applySelection(cameraId, preloaded, mediaTimestamp, callback)
        } else {
            fetchCameraList(cameraId, allowedCameraIds, isShared, isDemo, mediaTimestamp, callback)
        }
    }

    /**
     * Reports true only when the notify schedule's alarmOn is exactly "off".
     */
    fun fetchAlarmOff(camera: CameraInfo.Info, callback: (alarmOff: Boolean) -> Unit) =
        API.cameraNotifyService.getNotifyConfig(camera.id).enqueue(AlarmOffCallback(callback))

    fun fetchStreamStatus(camera: CameraInfo.Info, callback: (isOn: Boolean) -> Unit) =
        API.cameraConfigService.getCameraConfig(camera.id).enqueue(StreamStatusCallback(callback))

    fun setOnOff(item: CameraInfo.Info, onOff: OnOff, callback: (success: Boolean) -> Unit) =
        API.cameraConfigService.setStreamEnabled(item.id, onOff).enqueue(SetOnOffCallback(callback))

    /**
     * The outcome is discarded because EmptyCallback ignores both success and failure.
     */
    fun enable(item: CameraInfo.Info) =
        API.cameraConfigService.setStreamStatus(item.id, OnOff.fromValue(true).toString()).enqueue(EmptyCallback())

    /**
     * Turns notifications off through the notify service; success follows the HTTP status alone.
     */
    fun disable(camera: CameraInfo.Info, callback: (success: Boolean) -> Unit) =
        API.cameraNotifyService.setNotifyOn(camera.id, OnOff.fromValue(false).toString()).enqueue(DisableCallback(callback))

    // Marks the camera with the given id as selected and moves it to the front.
    private fun applySelection(
        cameraId: String,
        cameraList: ArrayList<CameraInfo>,
        mediaTimestamp: Long?,
        callback: (List<CameraInfo>?) -> Unit
    ) {
        val reordered = ArrayList<CameraInfo>()
        for (camera in cameraList) {
            // The selected flag is true only for an id match, and a fresh CameraInfo is built so
            // the caller's entries are not changed.
            val updated = CameraInfo(camera.info, camera.info.id == cameraId, mediaTimestamp)
            updated.thumbnail = camera.info.thumbnailPath
            if (updated.selected) {
                // Example: [A, B, C] with cameraId B becomes [B, A, C]; if several entries share
                // the id, the last one ends up first.
                reordered.add(0, updated)
            } else {
                reordered.add(updated)
            }
        }
        callback(reordered)
    }

    private fun fetchCameraList(
        selectedCameraId: String,
        allowedCameraIds: ArrayList<String>?,
        isShared: Boolean,
        isDemo: Boolean,
        mediaTimestamp: Long?,
        callback: (List<CameraInfo>?) -> Unit
    ) {
        val call = when {
            // isShared is checked first, so it wins when both flags are true.
            isShared -> API.sharedCameraService.getAll() as Call<List<Camera>>
            isDemo -> API.demoCameraService.getAll()
            else -> API.cameraService.getAll()
        }
        call.enqueue(CameraListCallback(
            callback = callback,
            selectedCameraId = selectedCameraId,
            allowedCameraIds = allowedCameraIds,
            isShared = isShared,
            isDemo = isDemo,
            mediaTimestamp = mediaTimestamp
        ))
    }

    private class CameraListCallback(
        private val callback: (List<CameraInfo>?) -> Unit,
        private val selectedCameraId: String,
        private val allowedCameraIds: ArrayList<String>?,
        private val isShared: Boolean,
        private val isDemo: Boolean,
        private val mediaTimestamp: Long?
    ) : Callback<List<Camera>> {

        override fun onFailure(call: Call<List<Camera>>, t: Throwable) {
            callback(null)
        }

        override fun onResponse(call: Call<List<Camera>>, response: Response<List<Camera>>) {
            val body = response.body()
            // A failed HTTP response with no body and an empty list both report null, the same as
            // a network failure.
            if (body == null || body.isEmpty()) {
                callback(null)
                return
            }

            val selectedCamera = body.firstOrNull { it.id == selectedCameraId }
            // If the selected camera is missing from the response, the whole load reports null
            // even when other cameras came back.
            if (selectedCamera == null) {
                callback(null)
                return
            }

            // An empty or missing id list allows every camera.
            val filteredCameras = body.filter {
                allowedCameraIds.isNullOrEmpty() || allowedCameraIds.contains(it.id)
            }.filter {
                // The selected camera is removed here because it is always placed first below,
                // even when it is not in the allowed list.
                it.id != selectedCameraId
            }

            // body.size is an upper bound on the result length, since filtering only removes
            // entries.
            val reordered = ArrayList<CameraInfo>(body.size)
            for (camera in listOf(selectedCamera) + filteredCameras) {
                // The flags are set on the response objects before toInfo is called.
                camera.isShared = isShared
                camera.isDemo = isDemo
                val cameraInfo = CameraInfo(
                    camera.toInfo(),
                    camera.id == selectedCameraId,
                    if (camera.id == selectedCameraId) mediaTimestamp else null
                )
                cameraInfo.thumbnail = camera.thumbnailPath
                reordered.add(cameraInfo)
            }
            callback(reordered)
        }
    }

    private class AlarmOffCallback(
        private val callback: (alarmOff: Boolean) -> Unit
    ) : Callback<CameraNotify> {

        override fun onFailure(call: Call<CameraNotify>, t: Throwable) {
            callback(false)
        }

        override fun onResponse(call: Call<CameraNotify>, response: Response<CameraNotify>) {
            val alarmOn = response.body()?.primeNotifySchedule?.alarmOn
            // A missing body or schedule gives false, the same answer as a failed request.
            callback(alarmOn == "off")
        }
    }

    private class StreamStatusCallback(
        private val callback: (isOn: Boolean) -> Unit
    ) : Callback<CameraConfig> {

        override fun onFailure(call: Call<CameraConfig>, t: Throwable) {
            callback(false)
        }

        override fun onResponse(call: Call<CameraConfig>, response: Response<CameraConfig>) {
            val statusOn = response.body()?.streamStatus
            // Only "on" counts as on; any other value or a missing body gives false.
            callback(statusOn == "on")
        }
    }

    private class SetOnOffCallback(
        private val callback: (success: Boolean) -> Unit
    ) : Callback<Empty> {

        override fun onFailure(call: Call<Empty>, t: Throwable) {
            callback(false)
        }

        override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
            // Success depends on the body's own isSuccessful flag, not on the HTTP status, so a
            // missing body gives false.
            callback((response.body()?.isSuccessful == true))
        }
    }

    private class EmptyCallback : Callback<String> {

        override fun onFailure(call: Call<String>, t: Throwable) = Unit

        override fun onResponse(call: Call<String>, response: Response<String>) = Unit
    }

    private class DisableCallback(
        private val callback: (success: Boolean) -> Unit
    ) : Callback<String> {

        override fun onFailure(call: Call<String>, t: Throwable) {
            callback(false)
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
            // Here success is the HTTP status being in the 2xx range, and the body is not read.
            callback(response.isSuccessful)
        }
    }
}
