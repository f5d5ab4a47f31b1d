/*
 * Names the settings preferences file and the key of its GPS-check flag.
 */
package com.milevo.toastcamui.setting

class SettingPreferenceConstants {
    companion object {
        const val PREFERENCE_FILE_NAME = "setting_preference_constants.pref"

        const val SHOULD_CHECK_GPS_KEY = "SHOULD_CHECK_GPS"
    }
}
