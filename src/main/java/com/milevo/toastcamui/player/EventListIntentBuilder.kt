package com.milevo.toastcamui.player

import android.content.Context
import android.content.Intent
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.event.list.EventListActivity
import java.util.TimeZone

/**
 * Builds the intent that opens the event list for a camera at a given timestamp.
 */
object EventListIntentBuilder {
    fun buildEventListIntent(context: Context, camera: Camera, timestamp: Long, timezoneId: String?, isShared: Boolean?, cameraZone: String?): Intent {
        // A null timezone falls back to the device's default zone id.
        val zoneId = timezoneId ?: TimeZone.getDefault().id
        // A null shared flag counts as not shared.
        return EventListActivity.createIntent(context, camera, timestamp, zoneId, isShared ?: false, cameraZone)
    }
}
