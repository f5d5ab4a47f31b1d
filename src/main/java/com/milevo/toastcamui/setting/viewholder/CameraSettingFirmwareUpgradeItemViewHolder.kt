/*
 * Fills the camera settings firmware upgrade row by setting a SettingFirmwareUpgradeItem and the
 * camera settings view model as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingFirmwareUpgreadItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingFirmwareUpgradeItem

/**
 * The binding type is spelled ViewholderCameraSettingFirmwareUpgreadItemBinding, and the
 * overriding viewDataBinding has that type so onBind can set its variables.
 */
@Keep
class CameraSettingFirmwareUpgradeItemViewHolder (

    override val viewDataBinding: ViewholderCameraSettingFirmwareUpgreadItemBinding

) : DataBindingViewHolder<SettingFirmwareUpgradeItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * viewModel may be null and is assigned unchanged, so the layout receives null when no view
     * model is supplied.
     */
    override fun onBind(item: SettingFirmwareUpgradeItem, viewModel: CameraSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
