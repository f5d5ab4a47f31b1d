/*
 * Holds one toggle row's type, title, checked state and enabled flag, and names
 * CameraSettingSwitchItemViewHolder as its view holder.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingSwitchItemViewHolder
import settings.SettingItemProvider

/**
 * enabled defaults to true, so a caller that leaves it out gets an enabled row.
 */
@Keep
@DataBindingItemModel(CameraSettingSwitchItemViewHolder::class)
data class SettingSwitchItem (

    override val type: SettingItemType,
    val title: String,
    val isChecked: Boolean,
    val enabled: Boolean = true

) : SettingItemProvider
