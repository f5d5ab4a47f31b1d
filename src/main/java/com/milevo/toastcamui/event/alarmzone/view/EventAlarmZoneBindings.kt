/*
 * Data-binding adapters that pass the layout attributes binding:items, binding:selectedListener
 * and binding:zoneEditListener to the matching EventAlarmZoneView properties.
 */
@file:JvmName("EventAlarmZoneBindings")

package com.milevo.toastcamui.event.alarmzone.view

import androidx.databinding.BindingAdapter
import com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone

/**
 * The assignment goes through the view's items setter, which also redraws the view.
 */
@BindingAdapter("binding:items")
fun EventAlarmZoneView.bindItems(items: List<EventAlarmZone>) {
  this.items = items
}

@BindingAdapter("binding:selectedListener")
fun EventAlarmZoneView.bindSelectedListener(listener: (EventAlarmZone) -> Unit) {
  this.onSelectedListener = listener
}

@BindingAdapter("binding:zoneEditListener")
fun EventAlarmZoneView.bindZoneEditListener(listener: (EventAlarmZone) -> Unit) {
  this.onZoneEditListener = listener
}
