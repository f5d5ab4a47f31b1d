/*
 * Fetches a camera and its config and delivers both through one (Camera?, CameraConfig?) callback.
 * For ordinary cameras the camera request runs first, and only if it succeeds does the config
 * request follow, with CameraConfigCallback combining the two. Demo cameras skip the config
 * request and get a fixed CameraConfig built locally. Any failed or unsuccessful step reports
 * (null, null), so callers can check just the first argument.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Demo path: requests the camera with a shared=false, demo=true prefix whatever the caller passed,
 * and attaches the local config to it. The second callback argument is always null here.
 */
private fun fetchCameraWithConfig(service: CameraService, cameraId: String, callback: (Camera?, CameraConfig?) -> Unit) {

    // 데모용 카메라의 config 정보.
    val config = CameraConfig(null, null, null, null, null, null, null, null, null,
            "268,Asia/Seoul,Asia/Seoul,+09:00", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, "on", "off", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    service.getCamera(CameraService.CameraPrefix(shared = false, demo = true), cameraId).enqueue(object : Callback<Camera> {
        override fun onResponse(call: Call<Camera>, response: Response<Camera>) {
            if (response.isSuccessful) {
                response.body()!!.also {
                    it.isShared = false
                    it.isDemo = true
                    callback.invoke(Camera(it, config), null)
                }
            } else {
                callback.invoke(null, null)
            }
        }

        override fun onFailure(call: Call<Camera>, t: Throwable) {
            callback.invoke(null, null)
        }
    })
}

fun CameraService.getCameraInfoWithConfig(cameraId: String,
                                          shared: Boolean, demo: Boolean,
                                          callback: (Camera?, CameraConfig?) -> Unit) {

    // Demo cameras get a fixed config instead of the one from the server.
    if (demo) {
        fetchCameraWithConfig(this, cameraId, callback)
        return
    }

    // The same prefix is used for both requests, so the config is read from the same shared/demo
    // path as the camera.
    val preFixCameraService = CameraService.CameraPrefix(shared, demo)
    val getConfig = { camera: Camera ->
        getCameraConfig(preFixCameraService, cameraId).enqueue(CameraConfigCallback(callback, camera))
    }

    getCamera(preFixCameraService, cameraId).enqueue(object : Callback<Camera> {
        override fun onFailure(call: Call<Camera>, t: Throwable) {
            callback.invoke(null, null)
        }

        override fun onResponse(call: Call<Camera>, response: Response<Camera>) {
            // Requires both the HTTP status and the body's own isSuccessful flag. A null body
            // compares as not true and ends in (null, null).
            if (response.isSuccessful && response.body()?.isSuccessful == true) {
                // The flags are written onto the camera before it is passed on, so
                // CameraConfigCallback receives the camera marked with the caller's shared and
                // demo values.
                getConfig.invoke(response.body()!!.also {
                    it.isShared = shared
                    it.isDemo = demo
                })
            } else {
                callback.invoke(null, null)
            }
        }
    })

}
