/*
 * Opens the push alarm screen from the settings fragment for a result under the PUSH_ALARM request
 * code, or shows a launch-failed toast when no intent is given; instances serve as (Intent?) ->
 * Unit callbacks.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.setting.model.SettingItemType
import com.milevo.toastcamui.util.MessageHelper

internal class PushAlarmLauncher(
    private val context: Context,
    private val fragment: CameraSettingFragment
) : (Intent?) -> Unit {

    private fun launchPushAlarm(intent: Intent?) {
        intent?.let {
            fragment.startActivityForResult(intent, SettingItemType.PUSH_ALARM.code)
        } ?: run {
            // A null intent means there is nothing to open, so the user sees the failure message.
            MessageHelper.showToast(context, AppResources.StringIds.launchFailed)
        }
    }

    override fun invoke(intent: Intent?) {
        launchPushAlarm(intent)
    }
}
