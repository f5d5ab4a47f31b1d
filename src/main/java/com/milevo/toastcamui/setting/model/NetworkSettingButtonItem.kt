package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraNetworkSettingButtonItemViewHolder

/**
 * 네트워크 설정 화면에서 사용될 버튼 아이템
 *
 * @property id 해당 아이템을 구분하기 위한 id
 * @property message 버튼에 표시될 메세지
 * @property icon 아이콘
 */
@Keep
@DataBindingItemModel(CameraNetworkSettingButtonItemViewHolder::class)
data class NetworkSettingButtonItem(
    val id: Int,
    val message: CharSequence? = null,
    val icon: Int? = null
)
