/*
 * Fills a network settings header row by setting a NetworkSettingItemHeader and the network
 * settings view model as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingItemHeaderBinding
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.NetworkSettingItemHeader

/**
 * viewDataBinding overrides the base property with the generated binding type, so the item and
 * viewModel setters are typed.
 */
@Keep
class CameraNetworkSettingItemHeaderViewHolder (

    override val viewDataBinding: ViewholderCameraNetworkSettingItemHeaderBinding

) : DataBindingViewHolder<NetworkSettingItemHeader, CameraNetworkSettingFragmentViewModel>(viewDataBinding) {

    /**
     * Each bind overwrites both variables, so a reused holder shows only the item passed here.
     */
    override fun onBind(item: NetworkSettingItemHeader, viewModel: CameraNetworkSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
