/*
 * Accepts a cloud intent request but does nothing; the callback is never invoked.
 */
package com.milevo.toastcamui.player

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera

object NoOpCloudIntentHandler {
    fun handleCloudIntent(context: Context, camera: Camera?, callback: (Intent) -> Unit) {
    }
}
