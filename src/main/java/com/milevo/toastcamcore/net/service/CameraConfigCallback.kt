/*
 * Adapts a Retrofit CameraConfig response into a two-argument callback, pairing the config with
 * the camera it was fetched for.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CameraConfigCallback(private val callback: (Camera?, CameraConfig?) -> Unit, private val camera: Camera) : Callback<CameraConfig> {

    override fun onFailure(call: Call<CameraConfig>, t: Throwable) {
        callback.invoke(null, null)
    }

    /**
     * Only an HTTP success with a non-null body gives a result: a Camera built from the stored
     * camera plus the config. Failure, an error status and an empty body all report (null, null).
     */
    override fun onResponse(call: Call<CameraConfig>, response: Response<CameraConfig>) {
        if (response.isSuccessful && response.body() != null) {
            callback.invoke(Camera(camera, response.body()!!), response.body()!!)
        } else {
            callback.invoke(null, null)
        }
    }

}
