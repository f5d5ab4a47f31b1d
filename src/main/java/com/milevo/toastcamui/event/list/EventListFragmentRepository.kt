/*
 * Fetches one camera's event groups for a time range and keeps only the groups that match the
 * caller's event filters. fetchEventGroups picks one of two service endpoints and enqueues the
 * call. ResponseCallback passes the response body through filterEvents and then to the caller's
 * callback. Every path ends with one invocation of the callback, including a network failure or an
 * empty body, which both produce an empty list.
 */
package com.milevo.toastcamui.event.list

import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.EventGroups
import com.milevo.toastcamui.event.filter.isDefaultFilter
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventListFragmentRepository {
    private class ResponseCallback(
        private val filterList: List<EventFilter>,
        private val callback: (List<EventGroups.Item>) -> Unit
    ) : Callback<EventGroups> {
        override fun onFailure(call: Call<EventGroups>, t: Throwable) {
            // A failed request is reported as an empty list, the same as a range with no matching
            // events.
            callback(emptyList())
        }

        override fun onResponse(call: Call<EventGroups>, response: Response<EventGroups>) {
            // A null body, which Retrofit gives for a non-success status, also yields an empty
            // list.
            response.body()?.also {
                filterEvents(it, filterList, true, callback)
            } ?: callback(emptyList())
        }
    }

    // Keeps the event groups whose zones match the event types of the selected filters.
    private fun filterEvents(
        groups: EventGroups,
        list: List<EventFilter>,
        allowPrefixedTypes: Boolean,
        function: (List<EventGroups.Item>) -> Unit
    ) {
        // Maps a filter to the event codes it covers: the default filter to the default code,
        // access filters to the four access enter and exit codes, and any other filter to its own
        // uid.
        val eventTypes: (EventFilter) -> List<String> = { filter ->
            when {
                filter.isDefaultFilter() -> listOf(EventTypeHelper.defaultEventType())
                EventTypeHelper.isAccessEvent(filter.id) -> listOf(
                    EventTypeHelper.Type.ACCESS_EXIT.eventCode,
                    EventTypeHelper.Type.ACCESS_EXIT_BIZ.eventCode,
                    EventTypeHelper.Type.ACCESS_ENTER.eventCode,
                    EventTypeHelper.Type.ACCESS_ENTER_BIZ.eventCode
                )
                else -> listOf(filter.uid)
            }
        }

        val linkedHashSet = ArrayList<String>()
        list.forEach { linkedHashSet.addAll(eventTypes(it)) }
        val linkedHashSet2 = ArrayList<EventFilter>()
        list.forEach { if (it.selected) { linkedHashSet2.add(it) } }
        val linkedHashSet3 = ArrayList<String>()
        linkedHashSet2.forEach { linkedHashSet3.addAll(eventTypes(it)) }
        // When "9" is among the selected codes, zone codes that no filter lists, selected or not,
        // also count as matches.
        val contains = linkedHashSet3.contains("9")
        val linkedHashSet4 = ArrayList<EventGroups.Item>()
        groups.events.forEach { item ->
            val matches = item.zoneUidxs?.split(",")?.any {
                // Codes that EventTypeHelper knows match only when allowPrefixedTypes is set and
                // the code is selected. Other codes match when selected, or through the "9" rule.
                // For example, suppose findType knows none of these codes, filters 3 and 9 are
                // selected, 5 is not, and zoneUidxs is "5,7". Code 5 fails, but code 7 is unlisted
                // while 9 is selected, so the item is kept. An item with null zoneUidxs never
                // matches.
                if (EventTypeHelper.findType(it) != null) {
                    allowPrefixedTypes && linkedHashSet3.contains(it)
                } else {
                    linkedHashSet3.contains(it) || (contains && !linkedHashSet.contains(it))
                }
            } ?: false

            if (matches) {
                linkedHashSet4.add(item)
            }
        }
        function(linkedHashSet4)
    }

    fun fetchEventGroups(
        cameraId: String,
        startMillis: Long,
        endMillis: Long,
        filterList: List<EventFilter>,
        shopId: String?,
        hasSound: Boolean,
        callback: (List<EventGroups.Item>) -> Unit
    ) {
        val call: Call<EventGroups> = if (UserConfig.isEnabled()) {
            API.cameraService.getEventGroupListForB2C(
                cameraId,
                "desc",
                "1h",
                startMillis.toString(),
                endMillis.toString(),
                shopId
            )
        } else {
            API.cameraService.getEventGroupList(
                cameraId,
                "desc",
                "1h",
                startMillis.toString(),
                endMillis.toString(),
                shopId
            )
        }

        call.enqueue(ResponseCallback(filterList, callback))
    }
}
