/*
 * A singleton handler typed for a context, camera, camera configuration and intent launcher. The
 * empty body ignores all four arguments, so invoking it starts nothing.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig

// Default handler: does nothing.
internal object CreateDoorlockIntent : (Context, Camera, CameraConfig, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, device: Camera, cameraConfig: CameraConfig, launcher: (Intent) -> Unit) {
    }
}
