/*
 * Binds one EventItem and the event list's view model into the generated data-binding layout, so
 * the row's binding expressions can read both.
 */
package com.milevo.toastcamui.event.list.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderEventListBinding
import com.milevo.toastcamui.event.list.EventListFragmentViewModel
import com.milevo.toastcamui.event.list.model.EventItem

@Keep
class EventItemViewHolder(
    override val viewDataBinding: ViewholderEventListBinding
) : DataBindingViewHolder<EventItem, EventListFragmentViewModel>(viewDataBinding) {
    /**
     * The view model may be null and is assigned as is, so the layout sees a null view model when
     * none is supplied.
     */
    override fun onBind(item: EventItem, viewModel: EventListFragmentViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
