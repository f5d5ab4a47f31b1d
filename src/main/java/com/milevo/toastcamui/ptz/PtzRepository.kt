/*
 * Sends pan, tilt and zoom commands for a camera through the camera service and resolves the
 * camera's playback URI. Direction moves and region zooms are enqueued asynchronously with
 * callbacks that ignore the outcome, so callers get no result back. Only getPlayUrl reports
 * through its callback, and it passes null when the store lookup does not succeed.
 */
package com.milevo.toastcamui.ptz

import android.net.Uri
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.INOUT
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.player.util.ToastCamStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PtzRepository {

    fun getPlayUrl(camera: Camera, urlCallback: (Uri?) -> Unit) {
        // When b is true the URI object is asserted non-null, so a successful lookup that delivers
        // null would throw here.
        ToastCamStore.getUri(ToastCamUri(camera)) { b, toastCamUri ->
            if (b) {
                urlCallback(toastCamUri!!.uri)
            } else {
                urlCallback(null)
            }
        }
    }

    fun sendZoomRegion(cameraId: String,
                       isZoomIn: Boolean,
                       scale: Float,
                       x: Number, y: Number, width: Number, height: Number) {
        // The first pair of sizes is the region scaled by scale and the second pair is the
        // unscaled region. For example, width 640 and height 480 with scale 0.25 send 160 and 120,
        // then 640 and 480. Coordinates are truncated to Int.
        API.cameraService.controlAreaZoom(
            cameraId, INOUT.fromValue(isZoomIn),
            x.toInt(), y.toInt(), (width.toFloat() * scale).toInt(), (height.toFloat() * scale).toInt(),
            width.toInt(), height.toInt()
        ).enqueue(ZoomCallback())
    }

    fun sendDirection(cameraId: String, direction: PtzViewModel.Direction, speed: Int) {
        // panSpeed, tiltSpeed 는 같은 speed 값을 사용한다.
        API.cameraService.controlPtz(cameraId, direction.value,
            speed, speed,
            0).enqueue(DirectionCallback())
    }

    class DirectionCallback : Callback<String> {
        override fun onFailure(call: Call<String>, t: Throwable) {
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
        }
    }

    class ZoomCallback : Callback<String> {
        override fun onFailure(call: Call<String>, t: Throwable) {
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
        }
    }

}
