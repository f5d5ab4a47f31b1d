/*
 * Maps an event type to a drawable: getIconResId picks the resource, loadTintedIcon loads, sizes
 * and tints it, and createIcon exposes that to callers such as EventItem.
 */
package com.milevo.toastcamui.event.list.model

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import androidx.appcompat.content.res.AppCompatResources

fun createIcon(context: Context, type: String, color: Int): Drawable {
    return loadTintedIcon(context, type, color)
}

private fun loadTintedIcon(context: Context, type: String, color: Int): Drawable {
    // Both !! calls throw when no resource id matches the type or the drawable fails to load.
    val resId = getIconResId(type)!!
    val drawable = AppCompatResources.getDrawable(context, resId)!!
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    if (resId == AppResources.DrawableIds.event_icon_tintable) {
        // mutate keeps the color filter off other drawables sharing the cached state.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
    return drawable
}

private fun getIconResId(type: String): Int? = with(EventTypeHelper) {
    when {
        isDefaultEvent(type, true) -> AppResources.DrawableIds.event_icon_primary
        isAccessEvent(type) -> AppResources.DrawableIds.event_icon_secondary
        else -> getIconResId(type)
    }
}
