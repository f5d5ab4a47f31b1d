/*
 * A singleton taking a context, a camera and an intent launcher; its empty body never builds an
 * intent or calls the launcher.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera

// Default handler: does nothing.
internal object CreateGoogleMapIntent : (Context, Camera, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, device: Camera, launcher: (Intent) -> Unit) {
    }
}
