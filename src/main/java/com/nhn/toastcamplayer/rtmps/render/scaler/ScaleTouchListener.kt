/*
 * Turns touches on a TextureView into one Matrix that is pushed to the view after every event: one
 * finger pans, two fingers pinch-zoom through a ScaleGestureDetector, and short taps become single
 * or double clicks. Each event goes to the scale detector first. Its callbacks set the shared
 * state to ZOOM and scale the matrix, and onTouch then pans or clamps that same matrix. Pan limits
 * come from a 16:9 fit rectangle treated as centered in the view. A quick pinch, or toggleZoom,
 * jumps between the fitted picture and one scaled up to fill the view.
 */
package com.nhn.toastcamplayer.rtmps.render.scaler

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import kotlin.math.abs

/**
 * onClickListener gets (double click?, x, y) of the press, onFitChangedListener gets the new fill
 * state and a matrix copy, and onZoomListener gets the pinch scale relative to the fit or fill
 * base.
 */
class ScaleTouchListener(
    val textureView: TextureView,
    private val onClickListener: (Boolean, Float, Float) -> Unit,
    private val onFitChangedListener: (Boolean, Matrix) -> Unit,
    private val onZoomListener: (Float) -> Unit
) : View.OnTouchListener {

    private enum class State { IDLE, DRAG, ZOOM }

    /**
     * DRAG pans with the finger and ZOOM passes a zero pan delta. IDLE ignores moves, so after a
     * pinch the remaining finger does not pan until a new ACTION_DOWN.
     */
    private var state = State.IDLE
    /**
     * Copy of the last ACTION_DOWN, giving the tap position and press time; it is null after a
     * second finger lands, so that gesture cannot count as a tap.
     */
    private var currentEvent: MotionEvent? = null
    private val transform = Matrix()

    private val lastPoint = PointF()
    private val currentPoint = PointF()
    private val matrixValues = FloatArray(9)

    // Counts quick taps: a second tap reports a double click at once, a single tap is reported after the delay.
    @SuppressLint("HandlerLeak")
    private val tapClickHandler = object : Handler() {
        // Capped at 2, so a third quick tap reports another double click.
        var tapCount = 0

        private fun click() {
            currentEvent?.let { onClickListener(tapCount == 2, it.x, it.y) }
        }

        fun tap() {
            // Each tap cancels the pending message, so the 300 ms window restarts from the latest
            // tap.
            removeMessages(0)
            tapCount++

            if (tapCount >= 2) {
                tapCount = 2
                click()
            }

            sendEmptyMessageDelayed(0, 300L)
        }

        // After a double click the count is 2, so this only resets the count and does not click
        // again.
        override fun handleMessage(msg: Message) {
            if (tapCount == 1) click()
            tapCount = 0
        }
    }

    // Limits a translation step so that the scaled content stays inside the view.
    private fun clampTranslation(
        value: Float,
        dir: Float,
        scale: Float,
        fitSize: Float,
        viewSize: Float
    ): Float {
        // Returns a delta to post-translate, not a position. This branch covers content that
        // leaves empty bands along this axis.
        return if (viewSize > fitSize) {
            if (scale * fitSize <= viewSize) {
                ((scale * viewSize - viewSize) / -2f - value) / 2f
            } else {
                // Translation is kept in [viewSize - scale*fitSize - padding, -padding]; view
                // 1000, fit 500 and scale 3 give [-1250, -750], which puts the content's left edge
                // at 0 or its right edge at 1000.
                val padding = (viewSize - fitSize) / 2 * scale
                val newValue = value + dir
                when {
                    newValue > -padding -> -value + -padding
                    newValue < viewSize - scale * fitSize - padding -> viewSize - scale * fitSize - padding - value
                    else -> dir
                }
            }
        } else {
            // The content spans the axis, so translation stays in [-(scale-1)*viewSize, 0]; a 1000
            // view at scale 2 gives [-1000, 0].
            val padding = (viewSize * scale) - viewSize
            val newValue = value + dir
            when {
                newValue > 0 -> -value + 0
                newValue < -padding -> -value + -padding
                else -> dir
            }
        }
    }

    // Largest 16:9 rectangle that fits inside the view.
    private fun computeFitRect() =
        if (computeViewRect().width() * 9 / 16 > computeViewRect().height()) {
            // A 1920x900 view is wider than 16:9 (1920*9/16 = 1080 > 900), so height limits and
            // the rect is 1600x900.
            RectF(0f, 0f, computeViewRect().height() * 16 / 9, computeViewRect().height())
        } else {
            RectF(0f, 0f, computeViewRect().width(), computeViewRect().width() * 9 / 16)
        }

    /**
     * Built from the view's current size on each call.
     */
    private fun computeViewRect() = RectF(0f, 0f, textureView.width.toFloat(), textureView.height.toFloat())

    private val touchPoint = PointF(Float.NaN, Float.NaN)

    private fun forwardTouchToScaleDetector(event: MotionEvent) {
        touchPoint.set(event.getX(0), event.getY(0))
        scaleDetector.onTouchEvent(event)
    }

    private val scaleListener =
        object : ScaleGestureDetector.OnScaleGestureListener {

            private var isZoomedIn = false
            private var currentTimeDelta = 0L
            private var accumulatedSpanDelta = 0f
            private val focusPoint = PointF()
            // Factor that grows the fit rect to fill the view; a 1920x900 view gives 1.2. Because
            // it is lazy, the view size at first use is kept.
            private val screenFitScale by lazy {
                if (computeViewRect().width() > computeFitRect().width()) {
                    computeViewRect().width() / computeFitRect().width()
                } else {
                    computeViewRect().height() / computeFitRect().height()
                }
            }
            // When zoomed in, scale counts on top of the fill base, so total magnification stays
            // at 15; a base of 1.2 gives a pinch limit of 12.5.
            private val maxScale
                get() = if (isZoomedIn) 15f / screenFitScale else 15f

            // scale is the pinch magnification relative to the current base, and dscale is the
            // step applied to the matrix in this callback.
            private var lastScale = 1f
            private var scale = 1f
            private var dscale = 1f

            private fun updateSpanChange(detector: ScaleGestureDetector) {
                // Summed over the whole pinch so handleScaleEnd knows its duration and whether the
                // fingers spread or closed.
                currentTimeDelta += detector.timeDelta
                accumulatedSpanDelta += (detector.currentSpan - detector.previousSpan)
            }

            fun resetSpanAccumulation() {
                currentTimeDelta = 0
                accumulatedSpanDelta = 0f
            }

            // A quick pinch toggles between the fitted and the filled screen.
            private fun handleScaleEnd(detector: ScaleGestureDetector) {
                updateSpanChange(detector)
                // The widths differ only when the view is wider than 16:9, because otherwise the
                // fit rect takes the full view width.
                if (currentTimeDelta < 150 &&
                    abs(computeViewRect().width() - computeFitRect().width()) >= 10
                ) {
                    if (accumulatedSpanDelta > 0) {
                        if (!isZoomedIn) zoomIn()
                    } else {
                        if (isZoomedIn) zoomOut()
                    }
                }
                resetSpanAccumulation()
            }

            private fun applyScaleTransform(detector: ScaleGestureDetector) {
                dscale = detector.scaleFactor
                lastScale = scale
                scale *= detector.scaleFactor

                // dscale is recomputed so the matrix lands exactly on the limit; lastScale 14
                // times 1.2 gives 16.8, so scale is clamped to 15 and dscale becomes 15/14.
                if (scale > maxScale) {
                    scale = maxScale
                    dscale = maxScale / lastScale
                } else if (scale < 1) {
                    scale = 1f
                    dscale = 1f / lastScale
                }

                // Near 1 while not filled, the matrix snaps back to identity and drops any pan
                // made during the pinch.
                if (!isZoomedIn && abs(1f - scale) < 0.01f) {
                    transform.reset()
                    lastScale = 1f
                    scale = 1f
                } else {
                    // Scaling about the focus and then translating by the focus movement times
                    // dscale lets a moving pinch pan the picture too.
                    transform.postScale(dscale, dscale, detector.focusX, detector.focusY)
                    transform.postTranslate(
                        (focusPoint.x - detector.focusX) * dscale * -1,
                        (focusPoint.y - detector.focusY) * dscale * -1
                    )
                    focusPoint.x = detector.focusX
                    focusPoint.y = detector.focusY
                }

                // Reports the relative scale; the scale property gives the matrix's total scale.
                onZoomListener(scale)
            }

            fun zoomIn() {
                isZoomedIn = true
                transform.reset()
                // Replaces any pinch or pan with a uniform scale about the view center. scale
                // restarts at 1, so maxScale applies on top of this base.
                transform.setScale(
                    screenFitScale,
                    screenFitScale,
                    computeViewRect().width() / 2f,
                    computeViewRect().height() / 2f
                )
                scale = 1f
                lastScale = 1f
                onFitChangedListener(isZoomedIn, Matrix(transform))
            }

            fun zoomOut() {
                isZoomedIn = false
                transform.reset()
                scale = 1f
                lastScale = 1f
                onFitChangedListener(isZoomedIn, Matrix(transform))
            }

            fun isZoomedIn() = isZoomedIn

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                applyScaleTransform(detector)
                updateSpanChange(detector)
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // Switching to ZOOM here makes ACTION_MOVE skip finger panning for the rest of the
                // pinch.
                state = State.ZOOM
                focusPoint.set(detector.focusX, detector.focusY)
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                state = State.IDLE
                handleScaleEnd(detector)
            }
        }

    /**
     * Must stay below scaleListener, because properties initialize in declaration order.
     */
    private val scaleDetector = ScaleGestureDetector(textureView.context, scaleListener)

    /**
     * Total magnification, including the fill base.
     */
    val scale: Float
        get() {
            transform.getValues(matrixValues)
            return matrixValues[Matrix.MSCALE_Y]
        }

    /**
     * Returns to the fitted view and applies the identity matrix at once, without waiting for a
     * touch.
     */
    fun reset2() {
        scaleListener.zoomOut()
        scaleListener.resetSpanAccumulation()
        textureView.setTransform(transform)
        textureView.invalidate()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        // Runs before the switch, so scale callbacks have already updated the state and the matrix
        // for this event.
        forwardTouchToScaleDetector(event)


        // Indexed assignment calls PointF.set(x, y).
        currentPoint[event.x] = event.y

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentEvent = MotionEvent.obtain(event)
                lastPoint.set(currentPoint)
                state = State.DRAG
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                currentEvent = null
                lastPoint.set(currentPoint)
                state = State.ZOOM
            }

            MotionEvent.ACTION_MOVE -> {

                transform.getValues(matrixValues)

                if (state != State.IDLE) {
                    // In ZOOM the delta is 0, so this only pulls content that scaling pushed out
                    // of bounds back in.
                    transform.postTranslate(
                        clampTranslation(
                            matrixValues[Matrix.MTRANS_X],
                            if (state == State.ZOOM) 0f else (currentPoint.x - lastPoint.x),
                            matrixValues[Matrix.MSCALE_X],
                            computeFitRect().width(),
                            computeViewRect().width()
                        ),
                        clampTranslation(
                            matrixValues[Matrix.MTRANS_Y],
                            if (state == State.ZOOM) 0f else (currentPoint.y - lastPoint.y),
                            matrixValues[Matrix.MSCALE_Y],
                            computeFitRect().height(),
                            computeViewRect().height()
                        )
                    )

                    // Moves the reference point so the next move pans only by new finger motion.
                    lastPoint.set(currentPoint)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // A press under 150 ms counts as a tap. With no saved down event the time is
                // Long.MAX_VALUE, so the release never counts.
                val dt = currentEvent?.let { SystemClock.uptimeMillis() - it.downTime } ?: Long.MAX_VALUE
                if (dt < 150) tapClickHandler.tap()
                state = State.IDLE
            }
        }

        // Every event reapplies the matrix and redraws, even when nothing changed.
        textureView.setTransform(transform)
        textureView.invalidate()
        return true
    }

    /**
     * Does the same fit/fill switch as a quick pinch, but without the width check.
     */
    fun toggleZoom() {
        if (scaleListener.isZoomedIn()) scaleListener.zoomOut()
        else scaleListener.zoomIn()
        scaleListener.resetSpanAccumulation()
        textureView.setTransform(transform)
        textureView.invalidate()
    }

}
