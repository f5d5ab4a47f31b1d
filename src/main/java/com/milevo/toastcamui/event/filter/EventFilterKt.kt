/*
 * Classifies an EventFilter as an access-event type by its id, or as the default filter by a fixed
 * id and uid.
 */
package com.milevo.toastcamui.event.filter

import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper

fun EventFilter.isEventTypeFilter() = EventTypeHelper.isAccessEvent(id)

fun EventFilter.isDefaultFilter() = id == "0" && uid == "1"
