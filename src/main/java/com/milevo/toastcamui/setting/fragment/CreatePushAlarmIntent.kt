/*
 * A singleton accepting a context, a camera and an intent launcher; because the body is empty, no
 * intent is created or launched.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera

// Default handler: does nothing.
internal object CreatePushAlarmIntent : (Context, Camera, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, camera: Camera, launcher: (Intent) -> Unit) {
    }
}
