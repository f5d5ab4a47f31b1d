/*
 * Describes one zone row for the event player, shown by ZoneDetailItemViewHolder as the annotation
 * declares.
 */
package com.milevo.toastcamui.event.player.model

import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import android.text.Html
import android.text.Spanned
import androidx.annotation.Keep
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.event.player.viewholder.ZoneDetailItemViewHolder

@DataBindingItemModel(ZoneDetailItemViewHolder::class)
@Keep
data class ZoneDetailItem(
    val zoneId: String,
    val tintColor: Int?,
    private val _message: String
) {
    /**
     * Parsed once at construction, so binding reuses the styled text; data class equality still
     * compares the raw string.
     */
    val message: Spanned = Html.fromHtml(_message)
    val icon: Int? = EventTypeHelper.getIconResId(zoneId)
}
