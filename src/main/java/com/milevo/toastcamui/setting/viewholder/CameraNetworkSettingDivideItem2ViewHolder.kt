/*
 * Fills one network settings row by setting a NetworkSettingDivideItem2 and the network settings
 * view model as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingDivideItem2Binding
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.NetworkSettingDivideItem2

/**
 * viewDataBinding is narrowed to the generated binding type so onBind can reach this layout's item
 * and viewModel setters.
 */
@Keep
class CameraNetworkSettingDivideItem2ViewHolder (

    override val viewDataBinding: ViewholderCameraNetworkSettingDivideItem2Binding

) : DataBindingViewHolder<NetworkSettingDivideItem2, CameraNetworkSettingFragmentViewModel>(viewDataBinding) {

    /**
     * Both variables are replaced on every bind, so a recycled holder never keeps the previous
     * row's item.
     */
    override fun onBind(item: NetworkSettingDivideItem2, viewModel: CameraNetworkSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
