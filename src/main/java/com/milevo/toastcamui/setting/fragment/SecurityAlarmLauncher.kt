/*
 * Opens the security alarm screen from the settings fragment for a result under the SECURITY_ALARM
 * request code, or shows a launch-failed toast when no intent is given; instances serve as
 * (Intent?) -> Unit callbacks.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.setting.model.SettingItemType
import com.milevo.toastcamui.util.MessageHelper

internal class SecurityAlarmLauncher(
    private val context: Context,
    private val fragment: CameraSettingFragment
) : (Intent?) -> Unit {

    private fun launchSecurityAlarm(intent: Intent?) {
        intent?.let {
            fragment.startActivityForResult(intent, SettingItemType.SECURITY_ALARM.code)
        } ?: run {
            // A null intent means there is nothing to open, so the user sees the failure message
            // instead.
            MessageHelper.showToast(context, AppResources.StringIds.launchFailed)
        }
    }

    override fun invoke(intent: Intent?) {
        launchSecurityAlarm(intent)
    }
}
