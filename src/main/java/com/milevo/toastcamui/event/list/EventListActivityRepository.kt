/*
 * Turns a camera's per-day event counts into the hours of day that hold events matching the user's
 * filters. fetchHours requests the counts for the day containing the timestamp, formatted as
 * yyyyMMdd, and enqueues the call. EventsGroupCallback receives the reply and passes it to
 * checkEventsGroup, which keeps the groups matchesFilter accepts and hands their start hours to
 * the caller. A failed call or an empty body yields an empty list, so the caller cannot tell an
 * error from a day without events.
 */
package com.milevo.toastcamui.event.list

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.EventsGroup
import com.milevo.toastcamui.event.filter.isDefaultFilter
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventListActivityRepository {

    fun fetchHours(
        filterList: List<EventFilter>,
        cameraId: String,
        shopId: String?,
        timestamp: Long,
        callback: (List<Int>) -> Unit
    ) {
        API.cameraService
            .getEventCount(
                cameraId,
                dateFormat.format(timestamp),
                shopId
            )
            .enqueue(EventsGroupCallback(filterList, callback))
    }

    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Shared by every call; both the date string and the hours use the device's default time zone.
     */
    private val calendar = Calendar.getInstance()

    // Reports the hour of day of every event group that passes the filters.
    private fun checkEventsGroup(
        list: List<EventFilter>,
        group: EventsGroup,
        function: (List<Int>) -> Unit
    ) {
        // The default filter becomes the default event type, access filters use their id, and all
        // others their uid; selectedType covers every filter, activeType only the selected ones.
        val selectedType =
            list.map { if (it.isDefaultFilter()) EventTypeHelper.defaultEventType() else if (EventTypeHelper.isAccessEvent(it.id) || EventTypeHelper.isAccessEvent(it.uid)) it.id else it.uid }

        val activeType =
            list.filter { it.selected }.map { if (it.isDefaultFilter()) EventTypeHelper.defaultEventType() else if (EventTypeHelper.isAccessEvent(it.id) || EventTypeHelper.isAccessEvent(it.uid)) it.id else it.uid }

        function(group.eventsGroup.filter {
            matchesFilter(it, selectedType, activeType)
        }.map {
            // One hour per matching group, so two groups starting in the same hour give that hour
            // twice.
            calendar.timeInMillis = it.start
            return@map calendar[Calendar.HOUR_OF_DAY]
        })
    }

    private fun matchesFilter(
        item: EventsGroup.Item,
        selectedType: List<String>,
        activeType: List<String>
    ): Boolean {
        // Any one count that matches a selected type accepts the group; access counts matter only
        // when an access type is selected.
        if (activeType.any(EventTypeHelper::isAccessEvent) && item.accessCount > 0) {
            return true
        }
        if (activeType.contains(EventTypeHelper.defaultEventType()) && item.audioCount > 0) {
            return true
        }
        if (EventTypeHelper.getSensorEventCodes().intersect(activeType).isNotEmpty() && item.sensorCount > 0) {
            return true
        }
        if (item.motionCount > 0) {
            val isGeneralSelected = activeType.contains("9")
            // Zones count when chosen themselves, or under type "9" when they have no filter of their own
            val new = item.zoneCount.map {
                when {
                    activeType.contains(it.key) -> it.value.toInt()
                    isGeneralSelected && !selectedType.contains(it.key) -> it.value.toInt()
                    else -> 0
                }
            }
            // reduce throws on an empty list, hence the emptiness check; a motion group with no
            // zone counts is rejected.
            if (new.isNotEmpty() &&
                new.reduce { acc, v ->
                    acc + v
                } > 0
            ) {
                return true
            }
        }
        return false
    }

    private class EventsGroupCallback(
        private val filterList: List<EventFilter>,
        private val callback: (List<Int>) -> Unit
    ) :
        Callback<EventsGroup> {
        override fun onFailure(call: Call<EventsGroup>, t: Throwable) {
            callback(emptyList())
        }

        override fun onResponse(call: Call<EventsGroup>, response: Response<EventsGroup>) {
            response.body()?.let { body ->
                checkEventsGroup(filterList, body, callback)
            } ?: callback(emptyList())
        }
    }


}
