/*
 * Binds one EventFilter row by passing the item and the possibly null view model to the data
 * binding, plus one flag derived here.
 */
package com.milevo.toastcamui.event.filter.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderEventFilterBinding
import com.milevo.toastcamui.event.filter.EventFilterViewModel
import com.milevo.toastcamui.event.filter.model.EventFilter

@Keep
class EventFilterViewHolder(
	override val viewDataBinding: ViewholderEventFilterBinding
) : DataBindingViewHolder<EventFilter, EventFilterViewModel>(viewDataBinding) {

	override fun onBind(item: EventFilter, viewModel: EventFilterViewModel?) {
		viewDataBinding.item = item
		viewDataBinding.viewModel = viewModel
		// True only for the label icon, the same check EventFilter.initSelected uses to keep such
		// filters unselected.
		viewDataBinding.labelVisible = (item.icon == AppResources.DrawableIds.labelIcon)
	}
}
