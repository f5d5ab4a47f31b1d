/*
 * Binds a reboot row of the camera settings list, passing its SettingRebootItem and the fragment's
 * view model into the data-binding layout.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingRebootItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingRebootItem

@Keep
class CameraSettingRebootItemViewHolder(override val viewDataBinding: ViewholderCameraSettingRebootItemBinding)
    : DataBindingViewHolder<SettingRebootItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    override fun onBind(item: SettingRebootItem, viewModel: CameraSettingFragmentViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
