/*
 * Fills a network settings loading row by setting a NetworkSettingLoadingItem and the network
 * settings view model as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingLoadingItemBinding
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.NetworkSettingLoadingItem

/**
 * viewDataBinding is overridden with the generated binding type, which exposes the layout's item
 * and viewModel setters to onBind.
 */
@Keep
class CameraNetworkSettingLoadingItemViewHolder (

    override val viewDataBinding: ViewholderCameraNetworkSettingLoadingItemBinding

) : DataBindingViewHolder<NetworkSettingLoadingItem, CameraNetworkSettingFragmentViewModel>(viewDataBinding) {

    /**
     * Both variables are set on every call, so a recycled holder carries nothing over from its
     * previous row.
     */
    override fun onBind(item: NetworkSettingLoadingItem, viewModel: CameraNetworkSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
