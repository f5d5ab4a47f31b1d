/*
 * Binds an EventFilterDivider row by passing the item and the shared EventFilterViewModel to the
 * generated data binding, so the layout's expressions decide what appears.
 */
package com.milevo.toastcamui.event.filter.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderEventFilterDividerBinding
import com.milevo.toastcamui.event.filter.EventFilterViewModel
import com.milevo.toastcamui.event.filter.model.EventFilterDivider

@Keep
class EventFilterDividerViewHolder (
	override val viewDataBinding: ViewholderEventFilterDividerBinding,
): DataBindingViewHolder<EventFilterDivider, EventFilterViewModel>(viewDataBinding) {

	override fun onBind(item: EventFilterDivider, viewModel: EventFilterViewModel?) {
		viewDataBinding.item = item
		// A null viewModel is passed on as null.
		viewDataBinding.viewModel = viewModel
	}
}
