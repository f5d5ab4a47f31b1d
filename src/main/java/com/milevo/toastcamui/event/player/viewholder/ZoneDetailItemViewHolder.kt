/*
 * Pushes a ZoneDetailItem and the event player's view model into the generated layout binding, so
 * the layout's binding expressions, not this class, fill the row.
 */
package com.milevo.toastcamui.event.player.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderCameraEventPlayerZonedetailBinding
import com.milevo.toastcamui.event.player.EventPlayerViewModel
import com.milevo.toastcamui.event.player.model.ZoneDetailItem

@Keep
class ZoneDetailItemViewHolder(
    override val viewDataBinding: ViewholderCameraEventPlayerZonedetailBinding
) : DataBindingViewHolder<ZoneDetailItem, EventPlayerViewModel>(viewDataBinding) {

    /**
     * The view model may be null and is assigned unchanged, null included.
     */
    override fun onBind(item: ZoneDetailItem, viewModel: EventPlayerViewModel?) {
        viewDataBinding.apply {
            this.item = item
            this.viewModel = viewModel
        }
    }
}
