/*
 * Holds one settings row with a type, a title and an integer progress, and names
 * CameraSettingSeekItemViewHolder as its view holder.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingSeekItemViewHolder
import settings.SettingItemProvider

/**
 * progress is a var, so changing it in place also changes what equals and hashCode of this data
 * class return.
 */
@Keep
@DataBindingItemModel(CameraSettingSeekItemViewHolder::class)
data class SettingSeekItem (

    override val type: SettingItemType,
    val title: String,
    var progress: Int

) : SettingItemProvider
