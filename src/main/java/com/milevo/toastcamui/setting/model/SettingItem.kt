/*
 * Setting row model exposing its SettingItemType through SettingItemProvider, with a title and
 * optional message and icon.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingItemViewHolder
import settings.SettingItemProvider

/**
 * Equality compares all four properties.
 */
@Keep
@DataBindingItemModel(CameraSettingItemViewHolder::class)
data class SettingItem(
    override val type: SettingItemType,
    val title: String,
    val message: CharSequence? = null,
    val icon: Int? = null
) : SettingItemProvider
