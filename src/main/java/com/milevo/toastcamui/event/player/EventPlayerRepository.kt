/*
 * Finds the event that follows or precedes a given event for the player. It first turns the saved
 * event filter selection into a set of event codes. It then asks the camera service's timeline
 * search for the nearest matching event and uses that event's id to fetch its group summary. Every
 * step runs asynchronously through Retrofit enqueue calls and ends in a Kotlin lambda callback,
 * and each dead end (no active filters, network failure, empty body) is reported as
 * callback(null). The object keeps no state between calls, and UserConfig.isEnabled() decides both
 * the id form used and which summary endpoint is called.
 */
package com.milevo.toastcamui.event.player

import android.content.Context
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.NEXTPREV
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.EventGroups
import com.milevo.toastcamcore.net.model.Timeline
import com.milevo.toastcamui.event.filter.EventFilterStore
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import seek.TimeScale

object EventPlayerRepository {

    /**
     * Shifts the start time 500 ms away from the current event so the search moves past it: with
     * eventTime 10000 it starts at 10500 when direction.value is true and at 9500 when false.
     * Delete-area mapping is always requested here, and shopId is passed on as the service code.
     */
    fun getEvent(context: Context,
                 camera: Camera,
                 item: EventGroups.Item,
                 direction: NEXTPREV,
                 hasSvc: Boolean,
                 shopId: String?,
                 callback: (EventGroups.Item?) -> Unit) {
        getAliveList(context, camera, hasSvc, shopId, true, { aliveList ->
            if (aliveList.isNullOrEmpty()) {
                callback(null)
            } else {
                enqueueTimelineEvents(camera,
                    direction,
                    item.eventTime + (if (direction.value) 500L else -500L),
                    aliveList.toSet(),
                    shopId,
                    callback)
            }
        })
    }

    private fun getAliveList(context: Context,
                             camera: Camera,
                             hasSvc: Boolean,
                             svcCode: String? = null,
                             useApiTypeForDeleteArea: Boolean = false,
                             callback: (List<String>?) -> Unit) {
        EventFilterStore.loadAlarmZones(context, camera, hasSvc, svcCode) {
            // Saved ids mark filters to leave out; camera.id must be non-null or this throws.
            val localStoredFilterIds = EventFilterStore.getSavedFilterIds(context, camera.id!!)
            // One saved access id is enough to drop every access filter below, since the access
            // codes are expanded together.
            val isAccessFilterSelected = localStoredFilterIds.any { EventTypeHelper.isAccessEvent(it) }

            // Drops each filter whose uid is saved and, with UserConfig enabled, each audio filter
            // whose id is saved.
            it.filterIsInstance<EventFilter>()
                .filter { !localStoredFilterIds.contains(it.uid) }
                .filter { !(UserConfig.isEnabled() && EventTypeHelper.isAudioEvent(it.id) && localStoredFilterIds.contains(it.id)) }
                .filterNot { isAccessFilterSelected && EventTypeHelper.isAccessEvent(it.id) }
                .flatMap {
                    // Audio filters under UserConfig keep their id, an access filter expands to
                    // four access codes, id "9" becomes "d" only when requested, and any other
                    // filter uses its uid with UserConfig enabled and its id otherwise.
                    if (UserConfig.isEnabled() and EventTypeHelper.isAudioEvent(it.id)) listOf(it.id)
                    else if (EventTypeHelper.isAccessEvent(it.id)) listOf(EventTypeHelper.Type.ACCESS_ENTER_BIZ.eventCode,
                        EventTypeHelper.Type.ACCESS_EXIT_BIZ.eventCode,
                        EventTypeHelper.Type.ACCESS_ENTER.eventCode,
                        EventTypeHelper.Type.ACCESS_EXIT.eventCode)
                    else if (useApiTypeForDeleteArea && it.id == "9") listOf("d")
                    else listOf(if (UserConfig.isEnabled()) it.uid else it.id)
                }
                .let {
                    // The list may be empty but is never null at this point.
                    callback(it)
                }
        }
    }

    /**
     * With UserConfig enabled the V3 summary endpoint is used; both results go through
     * EventGroupCallback.
     */
    private fun enqueueEventItem(cameraId: String, itemId: String, callback: (EventGroups.Item?) -> Unit) {
        val cameraService = API.cameraService
        (if (UserConfig.isEnabled()) cameraService.getEventGroupSummaryV3(cameraId, itemId)
        else cameraService.getEventGroupSummary(cameraId, itemId)).enqueue(EventGroupCallback(callback))
    }

    private fun enqueueTimelineEvents(camera: Camera,
                                      direction: NEXTPREV,
                                      eventTime: Long,
                                      filterIds: Set<String>,
                                      svcCode: String?,
                                      callback: (EventGroups.Item?) -> Unit) {
        // reduce throws on an empty collection, so this guard must come before both joins below.
        if (filterIds.isEmpty()) {
            callback(null)
            return
        }

        // Collapse the filter ids into the event categories sent as the search condition
        val condition = filterIds.map {
            // Example: ids classified as motion, audio, motion give the set {motion, audio} in
            // first-seen order and the condition "motion|audio".
            if (EventTypeHelper.isAudioEvent(it)) "audio"
            else if (EventTypeHelper.isAccessEvent(it)) "access"
            else "motion"
        }.toSet().reduce { acc, it -> "$acc|$it" }

        // The joined ids are sent in two parameters, along with the hour scale label, the shifted
        // time as a string and a count of 10.
        filterIds.reduce { acc, it -> "$acc,$it" }.let {
            API.cameraService.getEvent(camera.id!!,
                direction,
                TimeScale.HourScale().label,
                eventTime.toString(),
                10,
                it,
                condition,
                it,
                svcCode).enqueue(TimelineEventCallback(callback, camera))
        }
    }

    private class EventGroupCallback(private val callback: (EventGroups.Item?) -> Unit) : Callback<EventGroups.Item> {
        override fun onFailure(call: Call<EventGroups.Item>, t: Throwable) {
            // A transport failure is reported as no event.
            callback(null)
        }

        override fun onResponse(call: Call<EventGroups.Item>, response: Response<EventGroups.Item>) {
            // body() is null for an unsuccessful response, which also reaches the caller as null.
            callback(response.body())
        }
    }

    private class TimelineEventCallback(private val callback: (EventGroups.Item?) -> Unit, private val camera: Camera) : Callback<Timeline.Event> {
        override fun onFailure(call: Call<Timeline.Event>, t: Throwable) {
            callback(null)
        }

        override fun onResponse(call: Call<Timeline.Event>, response: Response<Timeline.Event>) {
            // Only the found event's id is used; the full group item comes from a second request,
            // so the caller's callback runs after that request completes.
            response.body()?.let {
                EventPlayerRepository.enqueueEventItem(camera.id!!, it.id, callback)
            } ?: callback(null)
        }
    }

}
