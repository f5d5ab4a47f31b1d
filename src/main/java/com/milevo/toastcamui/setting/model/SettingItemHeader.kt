/*
 * Header item model whose title is a non-null Int; data class equality compares that value.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingItemHeaderViewHolder

@Keep
@DataBindingItemModel(CameraSettingItemHeaderViewHolder::class)
data class SettingItemHeader(val title: Int)
