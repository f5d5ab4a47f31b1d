/*
 * Fills one camera settings row by setting a SettingButtonItem and the camera settings view model
 * as variables on the generated layout binding.
 */
package com.milevo.toastcamui.setting.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraSettingButtonItemBinding
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel
import com.milevo.toastcamui.setting.model.SettingButtonItem

/**
 * Overriding viewDataBinding with the generated binding type gives onBind typed access to this
 * layout's variables.
 */
@Keep
class CameraSettingButtonItemViewHolder (

    override val viewDataBinding: ViewholderCameraSettingButtonItemBinding

) : DataBindingViewHolder<SettingButtonItem, CameraSettingFragmentViewModel>(viewDataBinding) {

    /**
     * A null viewModel is passed straight through, so layout expressions that read it get null.
     */
    override fun onBind(item: SettingButtonItem, viewModel: CameraSettingFragmentViewModel?) {

        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel

    }

}
