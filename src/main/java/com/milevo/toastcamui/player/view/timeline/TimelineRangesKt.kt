/*
 * Keeps, per scale label, a list of time ranges sorted by start, and trims a candidate range so it
 * neither begins nor ends inside a stored range. The public functions only forward to the private
 * ones. Because insertion re-sorts the list each time, the free-range scan meets the stored ranges
 * in order of their start.
 */
package com.milevo.toastcamui.player.view.timeline

import kotlin.math.abs
import seek.TimeScale

fun addRange(timelineMap: MutableMap<String, MutableList<LongRange>>, range: LongRange, scaleLabel: String) {
    insertRange(timelineMap, range, scaleLabel)
}

fun removeRange(timelineMap: MutableMap<String, MutableList<LongRange>>, range: LongRange, scaleLabel: String) {
    deleteRange(timelineMap, range, scaleLabel)
}

fun clipToFreeRange(timelineMap: Map<String, List<LongRange>>, range: LongRange, scale: TimeScale): LongRange? {
    return computeFreeRange(timelineMap, range, scale)
}

private fun insertRange(timelineMap: MutableMap<String, MutableList<LongRange>>, range: LongRange, scaleLabel: String) {
    // A label seen for the first time gets an empty list, and its key is never removed, even after
    // the list empties.
    if (!timelineMap.containsKey(scaleLabel)) {
        timelineMap[scaleLabel] = ArrayList()
    }
    val list = timelineMap[scaleLabel]
    list?.let {
        it.add(range)
        // Sorting by first after every add keeps the list ordered by start, and equal ranges may
        // be stored more than once.
        if (it.size > 1) {
            it.sortWith(Comparator { o1, o2 ->
                compareValues(o1.first, o2.first)
            })
        }
    }
}

private fun deleteRange(timelineMap: MutableMap<String, MutableList<LongRange>>, range: LongRange, scaleLabel: String) {
    if (!timelineMap.containsKey(scaleLabel)) {
        return
    }
    val list = timelineMap[scaleLabel]
    // LongRange equality compares first and last, so only the first stored range with the same
    // bounds is removed.
    list?.remove(range)
}

/**
 * Shrinks [range] so that it does not overlap the ranges stored for [scale].
 * Returns null when [range] is shorter than 4000 or nothing of it is left.
 */
private fun computeFreeRange(timelineMaps: Map<String, List<LongRange>>, range: LongRange, scale: TimeScale): LongRange? {
    val length = abs(range.last - range.first)
    if (length < 4000L) {
        return null
    }

    if (!timelineMaps.containsKey(scale.label)) {
        return range
    }

    var start = range.first
    var end = range.last
    val list = timelineMaps[scale.label]!!

    for (it in list) {
        // Example: for 1000..9000 with stored 0..2000 and 8000..10000, start moves to 2000, end
        // moves to 8000, and 2000..8000 is returned.
        if (start in it.first..it.last) {
            start = it.last
        }
        if (end in it.first..it.last) {
            end = it.first
        }

        if (start >= end) break
    }

    return if (start < end) {
        LongRange(start, end)
    } else {
        null
    }
}
