/*
 * Pairs a Zone with a mutable selected flag; the annotation links this model to
 * EventAlarmZoneViewHolder, and @Keep stops code shrinking from removing or renaming it.
 */
package com.milevo.toastcamui.event.alarmzone.model

import androidx.annotation.Keep
import com.milevo.toastcamcore.net.model.Zone
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.event.alarmzone.viewholder.EventAlarmZoneViewHolder

@DataBindingItemModel(EventAlarmZoneViewHolder::class)
@Keep
data class EventAlarmZone(
  val zone: Zone,
  var selected: Boolean
)
