/*
 * Fieldless item model with identity equality, since it is a plain class, not a data class.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingFirmwareUpgradeItemViewHolder

@Keep
@DataBindingItemModel(CameraSettingFirmwareUpgradeItemViewHolder::class)
class SettingFirmwareUpgradeItem
