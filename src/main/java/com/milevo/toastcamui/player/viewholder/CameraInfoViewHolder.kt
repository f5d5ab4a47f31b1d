/*
 * Binds one CameraInfo item and the player's view model to its data-binding layout.
 */
package com.milevo.toastcamui.player.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderPlayerCamerainfoBinding
import com.milevo.toastcamui.player.PlayerActivityViewModel
import com.milevo.toastcamui.player.model.CameraInfo

@Keep
class CameraInfoViewHolder (
    override val viewDataBinding: ViewholderPlayerCamerainfoBinding
) : DataBindingViewHolder<CameraInfo, PlayerActivityViewModel>(viewDataBinding) {

    /**
     * The view model may be null and is handed to the binding as is.
     */
    override fun onBind(item: CameraInfo, viewModel: PlayerActivityViewModel?) {
        viewDataBinding.setItem(item)
        viewDataBinding.setViewModel(viewModel)
    }
}
