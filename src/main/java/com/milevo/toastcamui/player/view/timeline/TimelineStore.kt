/*
 * Caches recording spans and events fetched from the camera service over Retrofit, keyed first by
 * zoom-level label and then by item id, and answers timeline drawing and seek queries from that
 * cache. loadTimeline reserves a request span in fetchedRanges, calls getTimeline, removes the
 * reservation on completion, and passes a successful body to addTimeline. addTimeline records the
 * covered span in availableRanges and merges rec times and events through addItems. The seek
 * methods check the cache first (findCachedNearbyEvents, or the availableRanges test in
 * seekPrevRecStart). On a miss they fall back to network calls whose results are also merged in
 * through addItems.
 */
package com.milevo.toastcamui.player.view.timeline

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.NEXTPREV
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.Cvr
import com.milevo.toastcamcore.net.model.Timeline
import com.milevo.toastcamcore.net.model.Timeline.Event
import com.milevo.toastcamcore.net.model.Timeline.Item
import com.milevo.toastcamcore.net.model.Timeline.RecTime
import com.milevo.toastcamcore.net.service.CameraService.CameraPrefix
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import seek.TimeScale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.min

class TimelineStore {
    /**
     * Per zoom label, spans for which a timeline response with at least one rec time has been
     * stored; clearCache empties it.
     */
    private var availableRanges = mutableMapOf<String, MutableList<LongRange>>()
    /**
     * Per zoom label, spans with a getTimeline request in flight. Each span is added before the
     * request is enqueued and removed on both response and failure.
     */
    private var fetchedRanges = mutableMapOf<String, MutableList<LongRange>>()

    /**
     * Keyed by zoom label, then by item id; addItems replaces each inner map with a sorted copy
     * after every merge.
     */
    private val recTimesByCamera = mutableMapOf<String, MutableMap<String, RecTime>>()
    /**
     * Same layout as recTimesByCamera, holding events instead of rec times.
     */
    private val eventsByCamera = mutableMapOf<String, MutableMap<String, Event>>()

    /**
     * True when clipping fetchRange against either span set returns null; loadTimeline returns
     * early in that case unless canFetchFreeRange is set.
     */
    private fun needsFetch(fetchRange: LongRange, zoomLevel: TimeScale): Boolean {
        return clipToFreeRange(availableRanges, fetchRange, zoomLevel) == null
                || clipToFreeRange(fetchedRanges, fetchRange, zoomLevel) == null
    }

    /**
     * Drops items whose start or end is not positive. When lastAgingDate is set, it also drops
     * items ending before it and limits those starting before it. Example with lastAgingDate 1000:
     * an item at 800..1200 is kept and limited, while one at 500..900 is dropped. A null or empty
     * list returns without creating the label entry.
     */
    private fun <T : Item> addItems(label: String, items: List<T>?, target: MutableMap<String, MutableMap<String, T>>, lastAgingDate: Long?) {
        if (!items.isNullOrEmpty()) {
            if (!target.containsKey(label)) {
                target[label] = mutableMapOf()
            }
            for (item in items) {
                if (item.startTime > 0 && item.endTime > 0 && (lastAgingDate == null || item.endTime >= lastAgingDate)) {
                    if (target[label]!!.containsKey(item.id)) {
                        // An id already present is merged into the stored object rather than
                        // replaced, so earlier data for that id is combined with the new item.
                        target[label]!![item.id]!!.merge(item)
                    } else {
                        target[label]!![item.id] = item
                    }
                    // Re-read after the merge so that limit acts on the object actually held in
                    // the map.
                    val stored = target[label]!![item.id]!!
                    if (lastAgingDate != null && stored.startTime < lastAgingDate) {
                        stored.limit(lastAgingDate)
                    }
                }
            }
            // Keys ordered by length first, then lexicographically
            target[label] = target[label]!!.toSortedMap(compareBy<String>({ it.length }, { it }))
        }
    }

    /**
     * The recorded span runs from the first rec time's start to the last one's end, in list order.
     * Events are stored only when rec times are present and non-empty.
     */
    private fun addTimeline(range: LongRange, zoomLevel: TimeScale, timeline: Timeline, lastAgingDate: Long?) {
        val recTimes = timeline.recTimes
        if (recTimes != null) {
            if (recTimes.isNotEmpty()) {
                val startTime = recTimes.first().startTime
                val endTime = recTimes.last().endTime
                addRange(availableRanges, LongRange(startTime, endTime), zoomLevel.label)
                addItems(zoomLevel.label, recTimes, recTimesByCamera, lastAgingDate)
                addItems(zoomLevel.label, timeline.events, eventsByCamera, lastAgingDate)
            }
        }
    }

    /**
     * Widens drawRange by margin on each side and caps the end at 4000 ms before the current time.
     * Example: drawRange 10000..12000 with margin 10000 gives 0..22000, unless now minus 4000 is
     * smaller. Without canFetchFreeRange, the widened span is clipped against availableRanges and
     * then fetchedRanges, and the result is null if either clip returns null.
     */
    private fun computeRequestRange(
        margin: Long,
        drawRange: LongRange,
        zoomLevel: TimeScale,
        canFetchFreeRange: Boolean
    ): LongRange? {
        val marginStart = drawRange.first - margin
        val marginEnd = min(System.currentTimeMillis() - 4000, drawRange.last + margin)
        return if (canFetchFreeRange) {
            LongRange(marginStart, marginEnd)
        } else {
            // The elvis return exits the whole function when the first clip yields null, so the
            // second clip never runs.
            var result: LongRange? = clipToFreeRange(availableRanges, LongRange(marginStart, marginEnd), zoomLevel) ?: return null
            result = clipToFreeRange(fetchedRanges, result!!, zoomLevel)
            result
        }
    }

    private fun findCachedNearbyEvents(
        zoomLevel: TimeScale,
        visibleSet: Set<String>,
        ignoredEventSet: Set<String>,
        timestamp: Long,
        canSeekForward: Boolean
    ): Event? {
        // Whether visibleSet contains "9" decides if zones outside visibleSet can match at all.
        val filterDeleted = visibleSet.contains("9")
        // A zone matches when it is visible, or when deleted zones are shown and it is not ignored
        fun isRelevantZone(zone: String) = visibleSet.contains(zone) || (filterDeleted && !ignoredEventSet.contains(zone))
        // Returns null when nothing is cached for this label, which sends seekEventStart to the
        // network.
        if (eventsByCamera.containsKey(zoomLevel.label)) {
            val events = eventsByCamera.get(zoomLevel.label)!!.values
            if (canSeekForward) {
                // Forward search: the earliest-starting event whose playStartTime is after
                // timestamp and whose comma-separated zoneIdxs include a relevant zone.
                return events.filter { event -> event.playStartTime > timestamp }
                    .sortedWith { a, b -> compareValues(a.startTime, b.startTime) }
                    .find { event -> event.playStartTime > timestamp && event.zoneIdxs.split(",").any { isRelevantZone(it) } }
            } else {
                // Backward search compares startTime, not playStartTime, and takes the
                // latest-starting match before timestamp.
                return events.filter { event -> event.startTime < timestamp }
                    .sortedWith { a, b -> compareValues(a.startTime, b.startTime) }
                    .findLast { event -> event.startTime < timestamp && event.zoneIdxs.split(",").any { isRelevantZone(it) } }
            }
        }
        return null
    }

    /**
     * Returns null when the label has no map and an empty list when nothing overlaps; result order
     * follows the map's sorted keys.
     */
    private fun <T : Item> collectItemsInRange(range: LongRange, source: Map<String, Map<String, T>>, zoomLevel: TimeScale): List<T>? {
        val cameraItems = source[zoomLevel.label] ?: return null
        val result = mutableListOf<T>()
        for (item in cameraItems.values) {
            // The four cases together detect any overlap. For range 100..200, an item at 50..150
            // matches the second case and an item at 50..300 matches the third.
            val hit = when {
                range.first <= item.startTime && item.startTime <= range.last -> item
                range.first <= item.endTime && item.endTime <= range.last -> item
                item.startTime <= range.first && range.first <= item.endTime -> item
                item.startTime <= range.last && range.last <= item.endTime -> item
                else -> null
            }
            if (hit != null) result.add(hit)
        }
        return result
    }

    /**
     * Asks the service for the event after or before startTimestamp and reports its playStartTime,
     * or -1, through callback. A null camera or id returns without calling back at all.
     */
    internal fun fetchEvents(
        camera: Camera?,
        selectedZones: Set<String>,
        zoomLevel: TimeScale,
        startTimestamp: Long,
        cloudLimitSince: Long,
        searchTime: NEXTPREV,
        accessToken: String?,
        callback: ((Long?) -> Unit)? = null
    ) {
        if (camera == null || camera.id == null) return
        // Forward searches past the current time and backward searches before cloudLimitSince end
        // with -1; these bounds also stop the retry chain in onFailure.
        if (searchTime.value && startTimestamp > System.currentTimeMillis()) {
            callback?.invoke(-1)
            return
        } else if (!searchTime.value && startTimestamp < cloudLimitSince) {
            callback?.invoke(-1)
            return
        }

        var queryTimestamp = startTimestamp
        if (searchTime.value) {
            queryTimestamp += 0
        } else {
            queryTimestamp += 0
        }

        // Each selected zone contributes one of three type names, and the set removes duplicates.
        // An empty selectedZones therefore ends here with -1.
        val eventParams = mutableSetOf<String>()
        for (it in selectedZones) {
            when {
                EventTypeHelper.isAudioEvent(it) -> eventParams.add("audio")
                EventTypeHelper.isAccessEvent(it) -> eventParams.add("access")
                else -> eventParams.add("motion")
            }
        }
        if (eventParams.isEmpty()) {
            callback?.invoke(-1)
            return
        }

        var zones = if (selectedZones.isNullOrEmpty()) {
            null
        } else {
            // Zone "9" is sent as "d"; all other ids are sent unchanged.
            selectedZones.map { normalizeZoneId(it) }.toCollection(ArrayList(selectedZones.size))
        }
        // Joins zones with commas, e.g. ["1","9"] becomes "1,d"; the same string is passed in two
        // argument positions.
        val zoneParam = if (zones.isNullOrEmpty()) "" else zones.reduce { acc, s -> "$acc,$s" }

        // Event types are joined with "|", e.g. "motion|audio".
        API.cameraService.getEvent(
            camera.id!!,
            searchTime,
            zoomLevel.label,
            queryTimestamp.toString(),
            2,
            zoneParam,
            eventParams.reduce { acc, s -> "$acc|$s" },
            zoneParam,
            accessToken
        ).enqueue(object : Callback<Event> {
            // Retries from startTimestamp shifted by 172,800,000 ms in the search direction,
            // reusing the same callback, until the bounds check at the top stops the chain.
            override fun onFailure(call: Call<Event>, t: Throwable?) {
                // Retry two days further in the search direction
                fetchEvents(
                    camera, selectedZones, zoomLevel,
                    startTimestamp + (if (searchTime.value) 2 else -2) * 24 * 3600 * 1000L,
                    cloudLimitSince, searchTime, accessToken, callback
                )
            }

            override fun onResponse(call: Call<Event>, response: Response<Event>) {
                // Counted as a failure only when the response is both unsuccessful and bodyless,
                // which triggers the two-day retry.
                if (!response.isSuccessful && response.body() == null) {
                    onFailure(call, null)
                    return
                }
                if (response.body() != null) {
                    // Stored events are trimmed against the camera's lastAgingDate, the same as
                    // timeline items.
                    addItems(zoomLevel.label, listOf(response.body()!!), eventsByCamera, camera.lastAgingDate)
                }
                val playStartTime = response.body()?.playStartTime
                // A forward result starting exactly at the query time is the event already at the
                // cursor, so the search continues from its endTime.
                if (searchTime.value && playStartTime != null && startTimestamp == playStartTime) {
                    if (response.body() != null) {
                        fetchEvents(camera, selectedZones, zoomLevel, response.body()!!.endTime, cloudLimitSince, searchTime, accessToken, callback)
                    }
                } else {
                    // The result must lie strictly in the search direction. Example: searching
                    // backward from 5000, an event at 4000 returns 4000, while one at 5000 returns
                    // -1.
                    val result = if (playStartTime == null) -1L else {
                        when {
                            searchTime.value && startTimestamp < playStartTime -> playStartTime
                            !searchTime.value && startTimestamp > playStartTime -> playStartTime
                            else -> -1L
                        }
                    }
                    callback?.invoke(result)
                }
            }
        })
    }

    private fun normalizeZoneId(it: String) = if ("9" == it) "d" else it


    /**
     * Spans in fetchedRanges are kept.
     */
    fun clearCache(){
        // fetchedRanges is left intact so in-flight getTimeline calls can still remove their own
        // reservation when they finish.
        availableRanges.clear()
        recTimesByCamera.clear()
        eventsByCamera.clear()
    }

    /**
     * Callback receives the adjacent recording's start, or null for a null camera, a failure or an
     * empty body. The recording is stored as a RecTime whose id concatenates start and end, under
     * the first existing label or "10h" if none exists.
     */
    fun fetchAdjacentRecTime(camera: Camera?, timestamp: Long, canSeekForward: Boolean, callback: (Long?) -> Unit) {
        if (camera == null) {
            callback(null)
            return
        }
        API.cameraService.getCvr(camera.id!!, timestamp.toString(), (if (canSeekForward) "next" else "previous")).enqueue(object : Callback<Cvr> {
            override fun onResponse(call: Call<Cvr>, response: Response<Cvr>) {
                val zoomLabel = recTimesByCamera.keys.firstOrNull() ?: "10h"
                val cvr = response.body()?.cvr
                if (cvr != null) {
                    addItems(zoomLabel, listOf(RecTime("" + cvr.start + cvr.end, cvr.start.toString(), cvr.end.toString()))
                    , recTimesByCamera, camera.lastAgingDate)
                    callback(cvr.start)
                } else callback(null)
            }
            override fun onFailure(call: Call<Cvr>, t: Throwable) = callback(null)
        })
    }

    /**
     * Refreshes the camera, copies isShared and isDemo from the local object, then runs
     * fetchEvents in both directions with no callback, only to fill eventsByCamera.
     */
    fun fetchCameraInfo(zoomLevel: TimeScale, visibleSet: Set<String>, camera: Camera, currentTimeMillis: Long, accessToken: String?) {
        API.prefixCameraService.getCamera(CameraPrefix(camera), camera.id!!).enqueue(object : Callback<Camera> {
            override fun onResponse(call: Call<Camera>, response: Response<Camera>) {
                // Proceeds when either the HTTP status or the body's own isSuccessful flag reports
                // success.
                if (!response.isSuccessful && response.body()?.isSuccessful != true) return
                val fetchedCamera = response.body() ?: return
                fetchedCamera.isShared = camera.isShared
                fetchedCamera.isDemo = camera.isDemo
                val now = System.currentTimeMillis()
                // cloudLimitSince is the current time minus the camera's cloudLimitTime,
                // recomputed separately for each direction.
                fetchEvents(fetchedCamera, visibleSet, zoomLevel, currentTimeMillis, now - fetchedCamera.cloudLimitTime, NEXTPREV.fromValue(true), accessToken, null)
                val now2 = System.currentTimeMillis()
                fetchEvents(fetchedCamera, visibleSet, zoomLevel, currentTimeMillis, now2 - fetchedCamera.cloudLimitTime, NEXTPREV.fromValue(false), accessToken, null)
            }

            override fun onFailure(call: Call<Camera>, t: Throwable) {}
        })
    }

    /**
     * Answers from cache when possible; otherwise it reloads the camera and delegates to
     * fetchEvents with the caller's callback. Every failure path reports -1.
     */
    fun seekEventStart(
        zoomLevel: TimeScale,
        visibleSet: Set<String>,
        ignoredEventSet: Set<String>,
        camera: Camera?,
        currentTimeMillis: Long,
        searchTime: NEXTPREV,
        accessToken: String?,
        callback: ((Long?) -> Unit)? = null
    ) {
        val cachedEvent = findCachedNearbyEvents(zoomLevel, visibleSet, ignoredEventSet, currentTimeMillis, searchTime.value)
        if (cachedEvent != null) {
            callback?.invoke(cachedEvent.playStartTime)
        } else if (camera == null) callback?.invoke(-1)
        else {
            API.prefixCameraService.getCamera(CameraPrefix(camera), camera.id!!).enqueue(object : Callback<Camera> {
                override fun onFailure(call: Call<Camera>, t: Throwable) {
                    callback?.invoke(-1)
                }

                override fun onResponse(call: Call<Camera>, response: Response<Camera>) {
                    if (!response.isSuccessful && response.body()?.isSuccessful != true) {
                        callback?.invoke(-1)
                        return
                    }
                    val fetchedCamera: Camera = response.body() ?: run {
                        callback?.invoke(-1)
                        return
                    }
                    fetchedCamera.isShared = camera.isShared
                    fetchedCamera.isDemo = camera.isDemo
                    val now = System.currentTimeMillis()
                    fetchEvents(fetchedCamera, visibleSet, zoomLevel, currentTimeMillis, now - fetchedCamera.cloudLimitTime, searchTime, accessToken, callback)
                }
            })
        }
    }

    /**
     * The callback fires only after a successful response has been stored; early returns and
     * failures never invoke it. The margin is five times the draw width: drawRange 0..1000
     * requests -5000..6000, before the cap relative to now.
     */
    fun loadTimeline(camera: Camera, accessToken: String?, zoomLevel: TimeScale, screenRange: LongRange, drawRange: LongRange, canFetchFreeRange: Boolean = false, callback: () -> Unit) {
        if (needsFetch(screenRange, zoomLevel) && !canFetchFreeRange) return

        val fetchRange = computeRequestRange((drawRange.last - drawRange.first) * 5, drawRange, zoomLevel, canFetchFreeRange) ?: return
        // Reserved before enqueueing so that overlapping calls clip this span out instead of
        // requesting it again.
        addRange(fetchedRanges, fetchRange, zoomLevel.label)

        API.prefixCameraService.getTimeline(CameraPrefix(camera), camera.id!!, zoomLevel.label, fetchRange.first.toString(), fetchRange.last.toString(), accessToken).enqueue(object : Callback<Timeline> {
            override fun onFailure(call: Call<Timeline>, t: Throwable) = removeRange(fetchedRanges, fetchRange, zoomLevel.label)
            override fun onResponse(call: Call<Timeline>, response: Response<Timeline>) {
                // The reservation is released before storing, so a failed or empty response leaves
                // the span free to be requested again.
                removeRange(fetchedRanges, fetchRange, zoomLevel.label)
                if (response.isSuccessful && response.body() != null) {
                    addTimeline(fetchRange, zoomLevel, response.body()!!, camera.lastAgingDate)
                    callback()
                }
            }
        })
    }

    fun getEventsInRange(range: LongRange, zoomLevel: TimeScale): List<Event>? = collectItemsInRange(range, eventsByCamera, zoomLevel)

    /**
     * Returns the first cached rec time starting after timestamp, and otherwise asks the service
     * for the "next" recording.
     */
    fun seekPrevRecStart(camera: Camera?, timestamp: Long, callback: (Long?) -> Unit) {
        // Only trust the cache when the timestamp lies at least 500 ms inside a loaded range
        val cached = availableRanges.values.any { list ->
            list.any { range ->
                range.first <= timestamp && timestamp + 500 < range.last
            }
        }
        if (cached) {
            // Labels are visited in map order, and ids in each label's sorted order; the first hit
            // in any label wins.
            recTimesByCamera.values.forEach { map ->
                val target = map.toList().firstOrNull { (_, item) -> timestamp < item.startTime }
                if (target != null) {
                    callback(target.second.startTime)
                    return
                }
            }
        }
        fetchAdjacentRecTime(camera, timestamp, true, callback)
    }

    fun getRecTimesInRange(range: LongRange, zoomLevel: TimeScale): List<RecTime>? = collectItemsInRange(range, recTimesByCamera, zoomLevel)

    /**
     * Both ends of each rec time count as inside, across every zoom label.
     */
    fun hasRecTimeAt(timestamp: Long): Boolean {
        return recTimesByCamera.values.any { map ->
            map.toList().any { (_, item) ->
                LongRange(item.startTime, item.endTime).contains(timestamp)
            }
        }
    }
}
