/*
 * Fetches a camera's content data through two chained network calls: first the camera's config,
 * then the raw content JSON from one of three services. The service is chosen by whether the
 * camera is shared, demo or personal. The config result is handed to the inner lambda but not read
 * there, so its arrival only decides when the content request is sent. The parsed ContentData
 * reaches the caller's callback, or null when the body is missing or the call fails.
 */
package com.milevo.toastcam.activity.common

import com.milevo.toastcam.data.ContentData
import com.milevo.toastcam.task.funtions.ApiTaskDispatcher
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraConfigService
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.demoCameraService
import com.milevo.toastcamcore.net.sharedCameraService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CameraLegacyRepository {

    fun getContentData(camera: Camera, callback: (ContentData?) -> Unit) {
        // The content request is sent only after the config call responds. A config transport
        // failure reaches onFailure, which passes null, so the content request is still sent.
        val configCallback = CameraConfigCallback { cameraConfig ->
            val contentRequest = if (camera.isShared) {
                API.sharedCameraService.getSharedCameraRaw(camera.id!!)
            } else {
                if (camera.isDemo) {
                    API.demoCameraService.getDemoCamera(camera.id!!)
                } else {
                    API.cameraService.getCameraDetail(camera.id!!)
                }
            }
            // Retrofit calls onResponse for HTTP error statuses too. A missing body and transport
            // failures reaching onFailure yield null.
            contentRequest.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // True only when the camera is neither shared nor demo; the parser receives
                    // this flag.
                    val isPersonalCamera = camera.isShared.not() && !camera.isDemo
                    val body = response.body()
                    if (body == null) {
                        callback(null)
                        return
                    }
                    val data = ApiTaskDispatcher.parseContentData(JSONObject(body), isPersonalCamera)
                    // Set on every parsed result, whatever the camera type.
                    data.setUsesBLE(true)
                    callback(data)
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    callback(null)
                }
            })
        }
        // The `!!` throws before any request is sent if camera.id is null.
        API.cameraConfigService.getCameraConfig(camera.id!!).enqueue(configCallback)
    }

    /**
     * Reduces a Retrofit callback to one lambda. Retrofit gives a null body for non-2xx responses,
     * so HTTP errors and transport failures both pass null.
     */
    class CameraConfigCallback(val callback: (CameraConfig?) -> Unit) : Callback<CameraConfig> {
        override fun onResponse(call: Call<CameraConfig>, response: Response<CameraConfig>) {
            callback(response.body())

        }

        override fun onFailure(call: Call<CameraConfig>, t: Throwable) {
            callback(null)
        }
    }
}
