/*
 * Fieldless item model; a plain class, so each instance equals only itself.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraSettingDivideItemViewHolder

@Keep
@DataBindingItemModel(CameraSettingDivideItemViewHolder::class)
class SettingDivideItem
