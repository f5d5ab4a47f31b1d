/*
 * Binds a header row of the camera settings list by handing its SettingItemHeader and the screen's
 * view model to the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingItemHeaderBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingItemHeader

@Keep
class CameraSettingItemHeaderViewHolder(override val viewDataBinding: ViewholderCameraSettingItemHeaderBinding)
    : DataBindingViewHolder<SettingItemHeader, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * Both binding variables are set on each call, so a reused holder never keeps the previous
     * row's header or view model.
     */
    override fun onBind(item: SettingItemHeader, viewModel: CameraSettingFragmentViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
