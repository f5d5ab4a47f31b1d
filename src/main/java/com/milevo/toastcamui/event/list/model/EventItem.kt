/*
 * Wraps one event group item together with the event filters for a data-bound list row. Time,
 * duration and thumbnail are copied from the group item and skipped when parcelling. getIcon pairs
 * the item's zone type and value lists, keeps the pairs the selected filters allow and renders
 * each as a tinted icon span in a placeholder string.
 */
package com.milevo.toastcamui.event.list.model

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.Keep
import app.parcel.TypeMark as KeepMarker
import com.milevo.toastcamcore.net.model.EventGroups
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.event.filter.isDefaultFilter
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.event.list.viewholder.EventItemViewHolder
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@DataBindingItemModel(EventItemViewHolder::class)
@KeepMarker
@Keep
@Parcelize
data class EventItem(
    val eventGroupItem: EventGroups.Item,
    private val eventFilterList: List<EventFilter>,
) : Parcelable {

    /**
     * Copied at construction, so after unparcelling they are recomputed from the restored
     * eventGroupItem.
     */
    @IgnoredOnParcel
    val startTime: Long = eventGroupItem.startTime
    @IgnoredOnParcel
    val endTime: Long = eventGroupItem.endTime
    @IgnoredOnParcel
    val duration: Long = eventGroupItem.duration
    @IgnoredOnParcel
    val thumbnail: String? = eventGroupItem.thumbnailPath

    /** 선택된 필터에 맞는 이벤트 아이콘들을 ImageSpan 으로 담은 문자열을 만든다 */
    fun getIcon(context: Context): SpannableString {
        val hasSoundEvent = eventFilterList.any {
            it.isDefaultFilter() && it.selected
        }
        val hasAccessEvent = eventFilterList.any {
            it.selected && EventTypeHelper.isAccessEvent(it.id) // 방문 중에 하나라도 있는 경우
        }
        val hasDeletedEvent = eventFilterList.filter { it.selected }.any {
            it.uid == "9" // 삭제 이벤트가 있는지
        }
        // Checks run in order: audio types follow hasSoundEvent, access values follow
        // hasAccessEvent; otherwise a matching filter's selection decides, and a pair with no
        // matching filter is kept only while hasDeletedEvent is true.
        val filter: ((Pair<String, String>) -> Boolean) = { (type, value) ->
            val eventType = type
            val eventValue = value
            val helper = EventTypeHelper
            when {
                helper.isAudioEvent(eventType) -> hasSoundEvent
                helper.isAccessEvent(eventValue) -> hasAccessEvent
                hasDeletedEvent -> eventFilterList.find { it.uid == eventValue && it.id == eventType }?.selected ?: true
                else -> eventFilterList.find { it.uid == eventValue && it.id == eventType }?.selected ?: false
            }
        }
        // zip stops at the shorter list, so "1,2,3" with "a,b" gives two pairs; a null string
        // contributes none.
        val events = (eventGroupItem.zoneIdxs?.split(",").orEmpty() zip
            eventGroupItem.zoneUidxs?.split(",").orEmpty())
            .filter(filter)
            .map {
                val type = it.first
                val value = it.second
                val eventItem = eventFilterList.find { item ->
                    item.uid == value && item.id == type
                }
                // Pairs kept without a matching filter use this fixed fallback color.
                val color = eventItem?.color ?: 0xFF929292.toInt()
                ImageSpan(createIcon(context, type, color), DynamicDrawableSpan.ALIGN_BOTTOM)
            }

        // 아이콘마다 "a " 자리를 만들고, 각 자리의 첫 글자를 아이콘 스팬으로 덮는다
        val text = if (events.isEmpty()) ""
        else events.map { return@map "a " }.reduce { x, y -> "$x$y" }
        // For three icons the text is "a a a " and spans sit at 0, 2 and 4; with no icons no span
        // is set.
        val atChar = SpannableString(text)
        events.forEachIndexed { index, item ->
            atChar.setSpan(item, index * 2, index * 2 + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return atChar
    }

}
