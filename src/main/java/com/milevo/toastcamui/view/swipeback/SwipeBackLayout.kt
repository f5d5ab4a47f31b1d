package com.milevo.toastcamui.view.swipeback

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A container that can be dragged to the right from its left edge. Released past a third of its
 * width it reports a swipe back; otherwise it slides back into place.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Called once a drag is released past the threshold. */
    var onSwipeBack: (() -> Unit)? = null

    private val edgeSize = 24 * resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var fromEdge = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                fromEdge = ev.x <= edgeSize
            }
            MotionEvent.ACTION_MOVE -> if (fromEdge && ev.rawX - downX > touchSlop) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!fromEdge) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> translationX = (event.rawX - downX).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fromEdge = false
                if (event.actionMasked == MotionEvent.ACTION_UP && translationX > width / 3f) {
                    onSwipeBack?.invoke()
                } else {
                    animate().translationX(0f).start()
                }
            }
        }
        return true
    }
}
