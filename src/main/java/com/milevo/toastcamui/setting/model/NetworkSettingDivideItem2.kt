/*
 * Item model holding one height; as a plain class, equal heights never make two instances equal.
 */
package com.milevo.toastcamui.setting.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.setting.viewholder.CameraNetworkSettingDivideItem2ViewHolder

@Keep
@DataBindingItemModel(CameraNetworkSettingDivideItem2ViewHolder::class)
class NetworkSettingDivideItem2(val height: Float)
