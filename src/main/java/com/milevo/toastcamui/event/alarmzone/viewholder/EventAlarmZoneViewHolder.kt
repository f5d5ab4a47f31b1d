/*
 * Binds one EventAlarmZone row: onBind hands the item and the shared EventAlarmZoneViewModel to
 * the generated binding, whose layout expressions draw on both; a null view model is passed
 * through as is.
 */
package com.milevo.toastcamui.event.alarmzone.viewholder

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingViewHolder
import com.milevo.toastcamui.databinding.ViewholderEventAlarmZoneBinding
import com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel
import com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone

@Keep
class EventAlarmZoneViewHolder constructor(override val viewDataBinding: ViewholderEventAlarmZoneBinding) :
    DataBindingViewHolder<EventAlarmZone, EventAlarmZoneViewModel>(
        viewDataBinding
    ) {

    override fun onBind(item: EventAlarmZone, viewModel: EventAlarmZoneViewModel?) {
        viewDataBinding.item = item
        viewDataBinding.viewModel = viewModel
    }
}
