/*
 * Header item model whose title may be null, the default; data class equality compares only the
 * title.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraNetworkSettingItemHeaderViewHolder

@Keep
@DataBindingItemModel(CameraNetworkSettingItemHeaderViewHolder::class)
data class NetworkSettingItemHeader(val title: String? = null)
