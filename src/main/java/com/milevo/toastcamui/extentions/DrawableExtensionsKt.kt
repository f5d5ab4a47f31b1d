/*
 * Loads a drawable and sets its bounds from a dp size, caching it by resource id for the whole
 * process.
 */
package com.milevo.toastcamui.extentions

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

private val drawableCache = mutableMapOf<Int, Drawable>()

/**
 * Only the first call for an id builds and sizes the drawable; later calls return that same shared
 * instance whatever width and height they pass.
 */
fun getCachedDrawable(resources: Resources, @DrawableRes id: Int, width: Float, height: Float): Drawable {
    if (drawableCache.containsKey(id).not()) {
        resources.getDrawable(id).apply {
            // Example: 24 by 24 at density 2 gives bounds 0, 0, 48, 48; any fractional pixel is
            // truncated.
            bounds = Rect(
                0,
                0,
                (width * resources.displayMetrics.density).toInt(),
                (height * resources.displayMetrics.density).toInt()
            )
        }.let { drawable ->
            drawableCache[id] = drawable
        }
    }

    return drawableCache[id]!!
}
