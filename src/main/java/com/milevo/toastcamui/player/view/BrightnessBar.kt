/*
 * A vertical rounded slider that turns the y position of a touch into a progress value from 0 to
 * 1. It draws an icon at that position, with a white line above and below the icon and a gap left
 * around it. Touch events set progress, and the progress setter notifies onChangedListener and
 * requests a redraw. onDraw then paints the background, the icon and the lines in that order. All
 * positions come from trackLength, linePadding and progress.
 */
package com.milevo.toastcamui.player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.extentions.dpToPx
import com.milevo.toastcamui.extentions.getCachedDrawable
import kotlin.math.max
import kotlin.math.min

class BrightnessBar : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var onChangedListener: ((Float)-> Unit)? = null
    private var iconX = 0
    private var iconY = 0
    private var handleY = 0f
    private var touchY = 0f

    private val icon by lazy {
        getCachedDrawable(
                resources, AppResources.DrawableIds.brightnessBarIcon, 24f, 24f
        )
    }

    /**
     * The setter acts only on a real change, so assigning the same value neither notifies nor
     * redraws. Assignments made in code also reach the listener.
     */
    var progress: Float = 0.5f
        set(value) {
            if (field != value) {
                field = value
                onChangedListener?.invoke(value)
                invalidate()
            }
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundColor = Color.argb(0x66, 0x26, 0x26, 0x26)

    /**
     * The usable height between the top and bottom padding. For example, a height of 200px with
     * 20px padding gives 160px.
     */
    private val trackLength get() = height - linePadding * 2
    private val linePadding by lazy { 20f.dpToPx(resources) }
    private val iconPadding by lazy { 32f.dpToPx(resources) }

    private fun drawBackground(canvas: Canvas) {
        val radius = width / 2f
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius,
                paint
        )
    }

    private fun drawIcon(canvas: Canvas) {
        iconX = (width - icon.bounds.width()) / 2
        // Centres the icon on the track point. With a 160px track, progress 0.5 and 20px padding,
        // the centre is at 160*0.5+20 = 100, and half the icon height is subtracted from that.
        iconY = (trackLength * progress).toInt() + linePadding.toInt() - icon.bounds.height() / 2
        icon.bounds.set(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        // The canvas is translated back afterwards so drawSplitLines still draws in view
        // coordinates.
        canvas.translate(iconX.toFloat(), iconY.toFloat())
        icon.draw(canvas)
        canvas.translate(iconX * -1f, iconY * -1f)
    }

    private fun drawSplitLines(canvas: Canvas) {
        paint.color = Color.WHITE
        paint.strokeWidth = 2f.dpToPx(resources)
        // The top of a gap iconPadding tall, centred on the same track point as the icon.
        handleY = trackLength * progress - iconPadding / 2 + linePadding

        // The max and min keep each line from running past the padded ends when the handle is near
        // an edge.
        canvas.drawLine(
                width / 2f, linePadding,
                width / 2f, max(linePadding, handleY),
                paint
        )
        canvas.drawLine(
                width / 2f, min(height - linePadding, handleY + iconPadding),
                width / 2f, height - linePadding,
                paint
        )
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawIcon(canvas)
        drawSplitLines(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Keeps the parent from taking over the drag once it has started here.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamps y into the padded track, then makes it relative to the track. With height
                // 200 and padding 20, y=5 gives 0, and y=140 gives 120/160 = 0.75.
                touchY = max(event.y, linePadding)
                touchY = min(touchY, height - linePadding)
                touchY -= linePadding
                progress = min(1f, max(0f, touchY / trackLength))
            }
        }
        // Every event is consumed, including ACTION_UP, which leaves progress unchanged.
        return true
    }
}
