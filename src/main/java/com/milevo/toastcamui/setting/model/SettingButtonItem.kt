/*
 * Button item model that exposes its SettingItemType through SettingItemProvider, plus a title.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingButtonItemViewHolder
import settings.SettingItemProvider

/**
 * Data class equality covers both type and title.
 */
@Keep
@DataBindingItemModel(CameraSettingButtonItemViewHolder::class)
data class SettingButtonItem(
    override val type: SettingItemType,
    val title: String
) : SettingItemProvider
