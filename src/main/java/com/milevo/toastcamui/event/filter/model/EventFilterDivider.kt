/*
 * Stateless list item that its annotation maps to EventFilterDividerViewHolder.
 */
package com.milevo.toastcamui.event.filter.model

import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.event.filter.viewholder.EventFilterDividerViewHolder

@Keep
@DataBindingItemModel(EventFilterDividerViewHolder::class)
class EventFilterDivider
