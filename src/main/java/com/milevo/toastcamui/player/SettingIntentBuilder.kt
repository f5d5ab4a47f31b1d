/*
 * Builds a camera settings intent and hands it to the callback.
 */
package com.milevo.toastcamui.player

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.setting.CameraSettingActivity

object SettingIntentBuilder {
    fun buildSettingIntent(context: Context, camera: Camera?, callback: (Intent) -> Unit) {
        // With a null camera the callback is not called; a null camera id throws.
        camera?.let {
            callback(CameraSettingActivity.createIntent(context, it.id!!, it.isShared))
        }
    }
}
