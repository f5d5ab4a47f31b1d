/*
 * Fills one network settings row by handing a NetworkSettingButtonItem and the network settings
 * view model to the generated layout binding, whose expressions then read both variables.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingButtonItemBinding
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.NetworkSettingButtonItem

/**
 * Overriding viewDataBinding with the generated binding type gives onBind typed setters for this
 * layout's variables.
 */
@Keep
class CameraNetworkSettingButtonItemViewHolder (

    override val viewDataBinding: ViewholderCameraNetworkSettingButtonItemBinding

) : DataBindingViewHolder<NetworkSettingButtonItem, CameraNetworkSettingFragmentViewModel>(viewDataBinding) {

    /**
     * viewModel is nullable and is passed on unchanged, so the layout sees null whenever the
     * caller supplies none.
     */
    override fun onBind(item: NetworkSettingButtonItem, viewModel: CameraNetworkSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
