/*
 * Binds a SettingSwitchItem row of the camera settings list by setting the item and the fragment's
 * view model on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingSwitchItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingSwitchItem

@Keep
class CameraSettingSwitchItemViewHolder(override val viewDataBinding: ViewholderCameraSettingSwitchItemBinding)
    : DataBindingViewHolder<SettingSwitchItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * Both assignments run on every bind, even when viewModel is null, so no value from an earlier
     * row is kept.
     */
    override fun onBind(item: SettingSwitchItem, viewModel: CameraSettingFragmentViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
