/*
 * Binds a SettingItem row of the camera settings list by passing the item and the fragment's view
 * model into the generated data-binding layout.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingItem

@Keep
class CameraSettingItemViewHolder(override val viewDataBinding: ViewholderCameraSettingItemBinding)
    : DataBindingViewHolder<SettingItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * A null viewModel is assigned as null as well, so the layout's expressions must cope with
     * having no view model.
     */
    override fun onBind(item: SettingItem, viewModel: CameraSettingFragmentViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
