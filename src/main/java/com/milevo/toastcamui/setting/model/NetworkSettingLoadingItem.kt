/*
 * Loading item model keyed by id; as a data class, two instances with equal ids are equal.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraNetworkSettingLoadingItemViewHolder

@Keep
@DataBindingItemModel(CameraNetworkSettingLoadingItemViewHolder::class)
data class NetworkSettingLoadingItem(val id: Int)
