package com.milevo.toastcamui.util

import android.app.Activity
import com.milevo.toastcamui.view.swipeback.SwipeBackLayout

/**
 * Lets a screen be closed by swiping its SwipeBackLayout to the right.
 */
object SwipeLayoutHelper {
    @JvmStatic
    fun setup(activity: Activity, layout: SwipeBackLayout) {
        layout.onSwipeBack = { activity.finish() }
    }
}
