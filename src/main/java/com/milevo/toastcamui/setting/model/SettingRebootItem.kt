/*
 * Fieldless item model; as a plain class, two instances are never equal.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingRebootItemViewHolder

@Keep
@DataBindingItemModel(CameraSettingRebootItemViewHolder::class)
class SettingRebootItem
