/*
 * Starts an intent for a result from the camera setting fragment; the request code is the
 * DOORLOCK_HUB_MODE item code, the same as in IntentLauncher1.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Intent
import com.milevo.toastcamui.setting.model.SettingItemType

internal class IntentLauncher2(private val fragment: CameraSettingFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        startIntent(intent)
    }

    private fun startIntent(intent: Intent) {
        fragment.startActivityForResult(intent, SettingItemType.DOORLOCK_HUB_MODE.code)
    }
}
