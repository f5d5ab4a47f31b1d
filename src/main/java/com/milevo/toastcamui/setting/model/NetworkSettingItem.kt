package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraNetworkSettingItemViewHolder

/**
 * 네트워크 설정 리스트 아이템
 *
 * @property message 부가 설명 메세지
 */
@Keep
@DataBindingItemModel(CameraNetworkSettingItemViewHolder::class)
data class NetworkSettingItem(
    val title: String,
    val message: CharSequence? = null,
    val icon: Int? = null
)
