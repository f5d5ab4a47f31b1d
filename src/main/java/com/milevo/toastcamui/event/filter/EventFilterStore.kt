/*
 * Builds a camera's list of event filters and dividers from a fetched AlarmZones response, and
 * keeps the user's deselections in SharedPreferences keyed by camera id. loadAlarmZones enqueues
 * the request. AlarmZonesCallback turns zones and then eventZones into EventFilter and
 * EventFilterDivider items through addFilters, then sets each filter's selected flag from the set
 * that getSavedFilterIds reads. saveFilters writes that set back, so both sides must agree on
 * which uids and event codes are stored. The callback gets an empty list on failure or on a null
 * body.
 */
package com.milevo.toastcamui.event.filter

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.model.AlarmZones
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.FilterableEvent
import com.milevo.toastcamcore.net.service.CameraService
import com.milevo.toastcamui.R
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.event.filter.model.EventFilterDivider
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventFilterStore {

    /**
     * One preferences file, named after EventFilter, holds a string set per camera id.
     */
    private fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(EventFilter::class.java.simpleName, Context.MODE_PRIVATE)

    class AlarmZonesCallback(private val callback: (List<Any>) -> Unit,
                             private val context: Context,
                             private val camera: Camera,
                             private val defaultSelected: Boolean?) :
            Callback<AlarmZones> {
        // loadAlarmZones sets this right after construction and before enqueueing; when false,
        // addFilters skips default events.
        var includeAll: Boolean = true

        // Failure reports an empty list, the same result a caller sees when there are no zones.
        override fun onFailure(call: Call<AlarmZones>, t: Throwable) {
            callback(listOf())
        }

        override fun onResponse(call: Call<AlarmZones>, response: Response<AlarmZones>) {

            val filters: List<Any>
            val result: AlarmZones? = response.body()
            if (result != null) {
                // These are stored deselections; each filter below counts as selected unless a
                // matching entry is found here.
                val unSelectedFilterUids = getSavedFilterIds(context, camera.id!!)
                val newFilters = mutableListOf<Any>()

                // zones go in with disabled=true, the only case where addFilters parses the
                // entry's colour.
                result.zones?.let { newFilters.addFilters(it, context.resources, true, includeAll, camera) }

                newFilters.find { it is EventFilter && it.id == "9" }?.let {
                    // id 가 "9" 인 필터를 마지막 구분선 앞으로 옮겨준다.
                    newFilters.remove(it)
                    // A non-empty addFilters run ends with a divider, so size - 1 is the slot just
                    // before it; this happens before eventZones are appended.
                    newFilters.add(newFilters.size - 1, it)
                }

                result.eventZones?.let { newFilters.addFilters(it, context.resources, false, includeAll, camera) }

                newFilters.filterIsInstance<EventFilter>().forEach {
                    // false ignores saved state and selects everything; true or null applies the
                    // saved set.
                    if (defaultSelected == false) {
                        it.selected = true
                    } else {
                        when {
                            // The default and access-type filters each stand for a group of codes,
                            // so any saved code from that group deselects them; saveFilters writes
                            // codes in the same way.
                            it.isDefaultFilter() -> it.selected = !unSelectedFilterUids.any { f -> EventTypeHelper.isDefaultEvent(f, true) }
                            it.isEventTypeFilter() -> it.selected = !unSelectedFilterUids.any { f -> EventTypeHelper.isAccessEvent(f) }
                            else -> it.selected = !unSelectedFilterUids.contains(it.uid)
                        }
                    }
                }

                // The list always ends with a divider when it is non-empty, so this drops only
                // that trailing divider, e.g. [A, divider, B, divider] becomes [A, divider, B].
                filters = newFilters.dropLast(1)
            } else {
                filters = listOf()
            }

            callback(filters)
        }
    }

    /**
     * Filter 정보를 load 한다.
     */
    fun loadAlarmZones(context: Context,
                       camera: Camera,
                       includeAll: Boolean,
                       type: String? = null,
                       defaultSelected: Boolean? = true,
                       callback: (newFilters: List<Any>) -> Unit) {

        // type is passed straight to the service and may be null.
        val call = API.prefixCameraService.getAlarmZoneList(CameraService.CameraPrefix(camera), camera.id!!, type)
        call.enqueue(AlarmZonesCallback(callback, context, camera, defaultSelected).also { it.includeAll = includeAll })
    }

    private fun MutableList<Any>.addFilters(filterableEvents: List<FilterableEvent>,
                                            res: Resources,
                                            disabled: Boolean,
                                            includeAll: Boolean,
                                            camera: Camera) {

        // This is local to one addFilters call, so zones and eventZones each get their own first
        // jump-zone filter.
        var previousTypeIs5 = false

        if (filterableEvents.isNotEmpty()) {

            for (filterableTypeIsEvent in filterableEvents) {

                // Without includeAll, default events are dropped before any icon lookup.
                if (!includeAll && EventTypeHelper.isDefaultEvent(filterableTypeIsEvent.zoneID, true)) {
                    continue
                }

                // Entries with no icon resource are skipped entirely.
                val zoneId: Int = EventTypeHelper.getIconResId(filterableTypeIsEvent.zoneID, true) ?: continue
                val isJumpZoneFilter = zoneId == R.drawable.ic_event_jumpzone

                // 이벤트 녹화 카메라에는 점프존 필터를 넣지 않음
                if (isJumpZoneFilter && camera.recordType == "event") {
                    continue
                }

                // 점프존 필터는 처음 한 번만 넣고, 이후에는 구분선만 넣는다.
                if (previousTypeIs5 && isJumpZoneFilter) {
                    this.add(EventFilterDivider())
                }

                if (!(previousTypeIs5 && (isJumpZoneFilter))) {
                    val source = EventFilter(
                            filterableTypeIsEvent.zoneID,
                            filterableTypeIsEvent.zoneUID,
                            when (zoneId) {
                                R.drawable.ic_event_obstacle -> res.getString(R.string.obstacle)
                                R.drawable.ic_event_jumpzone -> res.getString(R.string.event_filter_event_type_zone)
                                else -> filterableTypeIsEvent.name ?: ""
                            },
                            zoneId,
                            filterableTypeIsEvent.status,
                            if (disabled) filterableTypeIsEvent.color?.let { Color.parseColor(it) } else null,
                            false)

                    // The two add(0) calls leave the list starting [default, divider, ...]
                    // whatever was added before.
                    if (source.isDefaultFilter()) {
                        this.add(0, EventFilterDivider())
                        this.add(0, source)
                    } else {
                        this.add(source)
                    }
                }

                if (!previousTypeIs5 && isJumpZoneFilter) {
                    previousTypeIs5 = true
                }
            }

            // This checks the whole receiver, so a group whose entries were all skipped still
            // appends a divider if earlier items exist.
            if (isNotEmpty()) {
                add(EventFilterDivider())
            }
        }
    }

    fun getSavedFilterIds(context: Context, cameraId: String): Set<String> {
        // Returns an empty set when nothing was saved for this camera.
        return getPreferences(context).getStringSet(cameraId, mutableSetOf()) ?: mutableSetOf()
    }

    fun saveFilters(context: Context, cameraId: String, includeAll: Boolean, savingFilters: List<EventFilter>) {

        // Stores uids only for ordinary deselected filters; default and access-type filters are
        // stored below as event codes instead.
        val savingList = savingFilters
                .filter { !it.selected && !it.isDefaultFilter() && !it.isEventTypeFilter() }
                .mapNotNull { it.uid }
                .toMutableList()

        // Despite its name, this holds the ids of deselected filters and is used only to detect a
        // deselected access-type filter.
        val savingUidList = savingFilters
                .filter { !it.selected }
                .mapNotNull { it.id }
                .toMutableList()

        // A single deselected access-type filter saves all four access codes.
        if (savingUidList.any { EventTypeHelper.isAccessEvent(it) }) {
            savingList.add(EventTypeHelper.Type.ACCESS_ENTER_BIZ.eventCode)
            savingList.add(EventTypeHelper.Type.ACCESS_EXIT_BIZ.eventCode)
            savingList.add(EventTypeHelper.Type.ACCESS_ENTER.eventCode)
            savingList.add(EventTypeHelper.Type.ACCESS_EXIT.eventCode)
        }

        val deselectCompleteFilter = savingFilters.find { it.isDefaultFilter() }

        if (deselectCompleteFilter != null && !deselectCompleteFilter.selected) {
            // The default filter is saved as one event code rather than as its uid.
            savingList.add(EventTypeHelper.defaultEventType())
        }

        // This replaces the camera's whole set, and apply writes it asynchronously.
        getPreferences(context).edit()
                .putStringSet(cameraId, savingList.toSet())
                .apply()
    }
}
