/*
 * A singleton taking a context, a camera and an intent launcher; the empty body leaves the
 * launcher uncalled and returns Unit.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera

// Default handler: does nothing.
internal object CreateScheduleIntent : (Context, Camera, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, device: Camera, launcher: (Intent) -> Unit) {
    }
}
