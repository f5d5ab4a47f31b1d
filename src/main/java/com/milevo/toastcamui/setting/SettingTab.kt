package com.milevo.toastcamui.setting

import androidx.annotation.StringRes
import com.milevo.toastcamui.R
import java.io.Serializable

/**
 * The tabs of the camera setting screen, in page order; each names its tab title.
 */
enum class SettingTab(@StringRes val titleResId: Int) : Serializable {
    GENERAL(R.string.setting_tab_general),
    NETWORK(R.string.setting_tab_network),
    ACTION_B2B(R.string.setting_tab_action),
    ACTION_B2C(R.string.setting_tab_action)
}
