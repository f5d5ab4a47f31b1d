/*
 * Hands one ExtraStreamItem and its ExtraStreamViewModel to the generated layout binding, so the
 * layout expressions read both. onBind only assigns the binding variables.
 */
package com.milevo.toastcamui.player.extrastream.viewholder

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderExtraStreamHistoryBinding
import com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel
import com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem

@Keep
class ExtraStreamHistoryViewHolder(
    override val viewDataBinding: ViewholderExtraStreamHistoryBinding
) : DataBindingViewHolder<ExtraStreamItem, ExtraStreamViewModel>(viewDataBinding) {

    /**
     * viewModel can be null and is passed on unchanged, so the layout expressions must cope with a
     * null viewModel.
     */
    override fun onBind(item: ExtraStreamItem, viewModel: ExtraStreamViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
