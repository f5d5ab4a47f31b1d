/*
 * Turns a two-argument camera-and-config result into a one-argument camera callback. The config is
 * dropped and the camera is forwarded as is, so a null camera reaches callback as null.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig

internal class CameraResultCallback(private val callback: (Camera?) -> Unit) : (Camera?, CameraConfig?) -> Unit {
    fun onCameraResult(camera: Camera?, config: CameraConfig?) {
        if (camera == null) {
            callback(null)
        } else {
            callback(camera)
        }
    }

    override fun invoke(p1: Camera?, p2: CameraConfig?) {
        onCameraResult(p1, p2)
    }
}
