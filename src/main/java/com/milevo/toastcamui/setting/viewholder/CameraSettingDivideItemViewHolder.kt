/*
 * Fills one camera settings row by setting a SettingDivideItem and the camera settings view model
 * as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingDivideItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingDivideItem

/**
 * viewDataBinding is narrowed to the generated binding type so the item and viewModel setters can
 * be called directly.
 */
@Keep
class CameraSettingDivideItemViewHolder (

    override val viewDataBinding: ViewholderCameraSettingDivideItemBinding

) : DataBindingViewHolder<SettingDivideItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * Both variables are reassigned on each bind, which replaces whatever a recycled holder showed
     * before.
     */
    override fun onBind(item: SettingDivideItem, viewModel: CameraSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
