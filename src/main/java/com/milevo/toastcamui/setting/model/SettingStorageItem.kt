/*
 * Carries a float progress and a display message for one storage row; unlike the other setting
 * items it has no SettingItemType.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingStorageItemViewHolder

@Keep
@DataBindingItemModel(CameraSettingStorageItemViewHolder::class)
data class SettingStorageItem (

    val progress: Float,
    val message: CharSequence

)
