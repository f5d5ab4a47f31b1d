/*
 * Holds the drawing sizes and colors of the timeline view for portrait and landscape layouts. Each
 * constant gives the total height and the vertical positions and heights of the time, recording,
 * event and date bands, plus its text, tick, sound and background colors. The recording, text box
 * and clip colors come from the shared defaults, since neither constant overrides them.
 */
package com.milevo.toastcamui.player.view.timeline

import android.graphics.Color

/**
 * The colors are parsed once, when the enum class is initialized. Eight-digit strings put alpha
 * first, so the clip color is translucent. LANDSCAPE sets the sound colors to TRANSPARENT, so
 * anything drawn in them does not show.
 */
enum class TimelineTheme(
    val height: Float,

    val timePosition: Float,
    val recPosition: Float,
    val recHeight: Float,

    val eventPosition: Float,
    val eventHeight: Float,

    val datePosition: Float,
    val textColor: Int,
    val tickColor: Int,

    val soundColor: Int,
    val soundTextColor: Int,
    val eventBgColor: Int,
    val timeBgColor: Int,
    val recColor: Int = Color.parseColor("#c0dfff"),
    val textBoxColor: Int = Color.parseColor("#777777"),
    val clipColor: Int = Color.parseColor("#33ef351c")
) {

    /** For portrait */
    PORTRAIT(
        height = 92f,

        timePosition = 47f,
        recPosition = 42f,
        recHeight = 4f,

        eventPosition = 4f,
        eventHeight = 34f,

        datePosition = 74f,

        textColor = Color.parseColor("#262626"),
        tickColor = Color.parseColor("#262626"),
        soundColor = Color.parseColor("#18b57b"),
        soundTextColor = Color.parseColor("#777777"),
        eventBgColor = Color.WHITE,
        timeBgColor = Color.parseColor("#f5f5f5")

    ),

    /** For landscape */
    LANDSCAPE(
        height = 66f,

        timePosition = 35f,
        recPosition = 30f,
        recHeight = 4f,

        eventPosition = 3f,
        eventHeight = 24f,

        datePosition = 48f,

        textColor = Color.parseColor("#d2d2d2"),
        tickColor = Color.parseColor("#777777"),
        soundColor = Color.TRANSPARENT,
        soundTextColor = Color.TRANSPARENT,
        eventBgColor = Color.parseColor("#8a000000"),
        timeBgColor = Color.parseColor("#8a000000")
    )
}
