/*
 * Binds a SettingStorageItem row of the camera settings list by giving the item and the fragment's
 * view model to the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingStorageItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingStorageItem

@Keep
class CameraSettingStorageItemViewHolder(override val viewDataBinding: ViewholderCameraSettingStorageItemBinding)
    : DataBindingViewHolder<SettingStorageItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * Nothing is read back from the views here; what the row shows depends only on the two
     * variables set below.
     */
    override fun onBind(item: SettingStorageItem, viewModel: CameraSettingFragmentViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
