/*
 * Sends a clip-creation request for a camera's time range and reports the outcome through one
 * (Boolean, String) callback. createClip turns the speed settings into a numeric mode and a
 * localized title, then enqueues the service call with ClipCreateCallback. That callback turns a
 * network failure, an HTTP error or a failed body into false plus a message, and success into true
 * plus the success text, with any server message placed first.
 */
package com.milevo.toastcamui.clip.create

import android.content.res.Resources
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraClipService
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamui.AppResources
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object ClipCreateRepository {

    fun createClip(
        resources: Resources,
        cameraId: String,
        start: Long,
        end: Long,
        speed: String,
        speedType: SpeedType,
        callback: (Boolean, String) -> Unit
    ) {
        // Order matters because AUTO is checked first, so AUTO always gives 2 whatever the speed.
        // With MANUAL, speed "1" gives 0 and any other label, such as "2" or "1.5", gives 1.
        val speedMode = when {
            speedType == SpeedType.AUTO -> 2
            speed == "1" -> 0
            else -> 1
        } // 0..1=manual 2=auto

        val msg = when (speedMode) {
            0 -> resources.getString(AppResources.StringIds.clipTitleNormalSpeed)
            1 -> resources.getString(AppResources.StringIds.clipTitleManualSpeed)
            else -> resources.getString(AppResources.StringIds.clipTitleAutoSpeed)
        }

        API.cameraClipService.create(cameraId, msg, start, end, speedMode, "NO", speed).enqueue(
            ClipCreateCallback(resources, callback)
        )
    }

    private class ClipCreateCallback(
        private val resources: Resources,
        private val callback: (Boolean, String) -> Unit
    ) : Callback<Empty> {

        private fun notifyResult(result: String? = null) {
            // A server message is preferred when present; otherwise the generic failure string is
            // used.
            val message = result ?: resources.getString(AppResources.StringIds.clipCreateFailed)
            callback(false, message)
        }

        override fun onFailure(call: Call<Empty>, t: Throwable) {
            notifyResult()
        }

        override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
            // Both the HTTP status and the body's own flag must succeed; a null body counts as
            // failure.
            if (response.isSuccessful && response.body()?.isSuccessful == true) {
                // For example, body msg "X" yields "X\n" followed by the success text, while a
                // blank msg yields the success text alone.
                val premium = if (response.body()?.msg.isNullOrBlank()) {
                    ""
                } else {
                    "${response.body()?.msg}\n"
                }

                callback(
                    true,
                    premium + resources.getString(AppResources.StringIds.clipCreateSucceeded)
                )
            } else {
                notifyResult(response.body()?.msg)
            }
        }
    }

}
