/*
 * Fills one network settings row by setting a NetworkSettingItem and the network settings view
 * model as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingItemBinding
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.NetworkSettingItem

/**
 * The generated binding type on viewDataBinding lets onBind set this layout's variables without a
 * cast.
 */
@Keep
class CameraNetworkSettingItemViewHolder (

    override val viewDataBinding: ViewholderCameraNetworkSettingItemBinding

) : DataBindingViewHolder<NetworkSettingItem, CameraNetworkSettingFragmentViewModel>(viewDataBinding) {

    /**
     * viewModel is nullable and is handed to the binding as is, including null.
     */
    override fun onBind(item: NetworkSettingItem, viewModel: CameraNetworkSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
