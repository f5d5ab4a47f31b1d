/*
 * A singleton function object that accepts a context, a camera and an intent launcher; its body is
 * empty, so the launcher is never called.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera

// Default handler: does nothing.
internal object CreateCloudIntent : (Context, Camera, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, device: Camera, launcher: (Intent) -> Unit) {
    }
}
