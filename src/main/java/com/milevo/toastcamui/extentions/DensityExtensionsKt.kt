/*
 * Converts dp to pixels, remembering each result by its dp value in a process-wide map that
 * getDensityCache exposes.
 */
package com.milevo.toastcamui.extentions

import android.content.res.Resources

private val densityCache = mutableMapOf<Float, Float>()

/**
 * Example: 8f at density 2.75 gives 22f, stored on the first call.
 */
fun Float.dpToPx(resources: Resources) = run {
    if (densityCache.containsKey(this).not()) {
        densityCache[this] = this * resources.displayMetrics.density
    }
    densityCache[this]!!
}

fun getDensityCache() = densityCache
