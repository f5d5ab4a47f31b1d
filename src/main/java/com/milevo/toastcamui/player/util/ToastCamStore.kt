/*
 * Resolves playable stream URIs for cameras and fetches per-camera data through the camera
 * service, reporting every result through a callback instead of a return value. getUriWithConfig
 * first refreshes the camera from the server and then hands it to getUri. For RTMPS sources getUri
 * fetches a token and builds the stream URL, while other sources pass through wrapped unchanged.
 * Network failures and empty bodies become null or false results.
 */
package com.milevo.toastcamui.player.util

import android.net.Uri
import android.text.TextUtils
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraLastActivity
import com.milevo.toastcamcore.net.model.CameraToken
import com.milevo.toastcamcore.net.service.CameraService
import com.milevo.toastcamcore.net.service.getCameraInfoWithConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ToastCamStore {

    /**
     * Reports null without sending a request when the camera has no id. Otherwise the token
     * arrives asynchronously from the enqueued call.
     */
    private fun fetchCameraToken(camera: Camera, function: (CameraToken?) -> Unit) {
        val cameraId = camera.id
        if (cameraId == null) {
            function(null)
            return
        }

        API.prefixCameraService
                .getCameraToken(CameraService.CameraPrefix(camera), cameraId)
                .enqueue(TokenCallback(function))
    }

    class TokenCallback(private val callback: (CameraToken?) -> Unit) : Callback<CameraToken> {
        override fun onFailure(call: Call<CameraToken>, t: Throwable) {
            callback(null)
        }

        /**
         * Every response, including an error status, passes on body(). Retrofit leaves body() null
         * for non-2xx responses, so the callback then gets null.
         */
        override fun onResponse(call: Call<CameraToken>, response: Response<CameraToken>) {
            callback(response.body())
        }
    }

    fun fetchLastActivity(camera: Camera?, callback: (lastActivity: CameraLastActivity?) -> Unit) {
        if (camera == null) {
            callback(null)
            return
        }

        // A non-null camera whose id is null reports null, with no request sent.
        val cameraId = camera.id ?: return callback(null)
        API.prefixCameraService
                .getCameraLastActivity(CameraService.CameraPrefix(camera), cameraId)
                .enqueue(LastActivityCallback(callback))
    }

    class LastActivityCallback(private val callback: (lastActivity: CameraLastActivity?) -> Unit) : Callback<CameraLastActivity> {
        override fun onFailure(call: Call<CameraLastActivity>, t: Throwable) {
            callback(null)
        }

        override fun onResponse(call: Call<CameraLastActivity>, response: Response<CameraLastActivity>) {
            callback(response.body())
        }
    }

    fun getUri(toastCamUri: ToastCamUri, speed: Float = 1f, callback: (Boolean, ToastCamUri?) -> Unit) {

        // The empty URI, a missing camera or a missing camera id fails with no URI and no request.
        if (toastCamUri == ToastCamUri.empty || toastCamUri.camera == null || toastCamUri.camera?.id == null) {
            callback(false, null)
            return
        }

        val camera = toastCamUri.camera ?: return callback(false, null)
        if (toastCamUri.isRTMPS()) {
            ToastCamStore.fetchCameraToken(camera) { cameraToken ->
                if (cameraToken != null && camera.mediaStreamURL != null) {
                    // For example, a mediaStreamURL of host/live with cameraId 7 and token t
                    // becomes host/live/flvplayback/7?token=t. A URL that already contains
                    // flvplayback only gains /7?token=t.
                    var url =
                            if (camera.mediaStreamURL!!.contains("flvplayback")) {
                                camera.mediaStreamURL + "/" + cameraToken.cameraId + "?token=" + cameraToken.token
                            } else {
                                camera.mediaStreamURL + "/flvplayback/" + cameraToken.cameraId + "?token=" + cameraToken.token
                            }
                    // A positive timestamp appends &time. A speed other than 1f appends &speed
                    // truncated to Int, so 1.5f is sent as 1 and 0.5f as 0.
                    if ((toastCamUri.timestamp ?: 0L) > 0L) url += "&time=" + toastCamUri.timestamp
                    if (speed != 1f) url += "&speed=" + speed.toInt()
                    callback(true, ToastCamUri(ToastCamUri(camera, toastCamUri), toastCamUri.timestamp, Uri.parse(url)))
                } else {
                    // Without a token or stream URL, the callback reports failure but still passes
                    // the camera-wrapped URI.
                    callback(false, ToastCamUri(camera, toastCamUri))
                }
            }
        } else {
            callback(true, ToastCamUri(camera, toastCamUri))
        }
    }

    fun getUriWithConfig(toastCamUri: ToastCamUri, speed: Float = 1f, callback: (Boolean, ToastCamUri?) -> Unit) {
        val toastCamera = toastCamUri.camera
        // isEmpty is true for a null camera or for a null or empty id, so the request is made only
        // with a non-empty id.
        if (TextUtils.isEmpty(toastCamera?.id)) {
            callback(false, null)
        } else {
            API.prefixCameraService.getCameraInfoWithConfig(toastCamUri.camera?.id
                    ?: "", toastCamUri.camera?.isShared ?: false, toastCamUri.camera?.isDemo ?: false,
                    { camera, ex ->
                        if (camera != null) {
                            // The refreshed camera replaces the one in the request, and getUri
                            // then does any token lookup. A null camera from the service reports
                            // failure.
                            getUri(ToastCamUri(camera, toastCamUri), speed, callback)
                        } else {
                            callback(false, null)
                        }
                    })
        }
    }
}
