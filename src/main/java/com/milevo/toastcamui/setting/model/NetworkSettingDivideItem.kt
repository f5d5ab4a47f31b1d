/*
 * Fieldless item model; as a plain class, its equality is by identity, not content.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraNetworkSettingDivideItemViewHolder

@Keep
@DataBindingItemModel(CameraNetworkSettingDivideItemViewHolder::class)
class NetworkSettingDivideItem
