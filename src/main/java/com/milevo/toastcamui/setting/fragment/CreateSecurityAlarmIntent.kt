/*
 * A singleton accepting a context, a camera and an intent launcher; nothing inside runs, so the
 * launcher is never invoked.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera

// Default handler: does nothing.
internal object CreateSecurityAlarmIntent : (Context, Camera, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, device: Camera, launcher: (Intent) -> Unit) {
    }
}
