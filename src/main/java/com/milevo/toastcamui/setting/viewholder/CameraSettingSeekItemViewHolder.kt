/*
 * Binds a SettingSeekItem row of the camera settings list by setting the item and the fragment's
 * view model on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingSeekItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingSeekItem

@Keep
class CameraSettingSeekItemViewHolder(override val viewDataBinding: ViewholderCameraSettingSeekItemBinding)
    : DataBindingViewHolder<SettingSeekItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * The item is reassigned on every call, because the same holder is reused for different rows
     * as the list scrolls.
     */
    override fun onBind(item: SettingSeekItem, viewModel: CameraSettingFragmentViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
