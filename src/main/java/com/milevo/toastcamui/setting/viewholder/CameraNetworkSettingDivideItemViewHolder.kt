/*
 * Fills one network settings row by setting a NetworkSettingDivideItem and the network settings
 * view model as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingDivideItemBinding
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.NetworkSettingDivideItem

/**
 * The overriding viewDataBinding has the generated binding type, which gives onBind direct access
 * to the layout's variables.
 */
@Keep
class CameraNetworkSettingDivideItemViewHolder (

    override val viewDataBinding: ViewholderCameraNetworkSettingDivideItemBinding

) : DataBindingViewHolder<NetworkSettingDivideItem, CameraNetworkSettingFragmentViewModel>(viewDataBinding) {

    /**
     * A null viewModel is still assigned, which clears any view model left over from an earlier
     * bind of this holder.
     */
    override fun onBind(item: NetworkSettingDivideItem, viewModel: CameraNetworkSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
