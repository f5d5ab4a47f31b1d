package seek

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

class SeekGestureHandler(context: Context) : GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    var timeScale: TimeScale = TimeScale.TenMinuteScale()
        private set

    private val gestureDetector: GestureDetector = GestureDetector(context, this)

    // When set, this destination will be animated towards
    var doubleTapScale: TimeScale? = null

    var completionListener: ((Unit) -> Unit)? = null

    // True while pinch zooming; the last position is kept until the last pointer is lifted
    private var pinching = false

    // The position being eased towards; null when nothing is being seeked
    private var currentPosition: Long? = null
    // The last non-null seeked position
    var targetPosition: Long? = null
        private set
    // How far back from now (in milliseconds) seeking may go
    var limit: Long? = null

    // The timestamp passed in with the latest touch event
    private var frameTime = 0L
    // How many milliseconds every pixel is worth
    private var pixelsPerUnit = 0f
    private var pixelRange = 0

    // Used for changing the scale during zooming. Also track the previous scale position
    private var lastPinchDistance = Float.NaN
    private var lastTime = 0L
    private var lastDownEvent: MotionEvent? = null


    /**
     * Each frame closes a fifth of the gap to the double-tap target. Within max(pixelsPerUnit,
     * 1000) ms it snaps, clears seeking and notifies the listener.
     */
    private fun advanceAnimation(time: Long): Boolean {
        var isAnimating = false
        doubleTapScale?.let {
            if (abs(it.position - timeScale.position) < max(pixelsPerUnit, 1000f)) {
                timeScale.setPosition(it.position)
                doubleTapScale = null
                setPosition(null)
                completionListener?.invoke(Unit)
            }
            else {
                lastTime = timeScale.position
                timeScale.setPosition(timeScale.position + (it.position - timeScale.position) / 5)
                // Offset by half the span change so the zoom pivots around the middle rather than
                // one edge.
                setPosition(time - (timeScale.position - lastTime) / 2)
                timeScale = timeScale.advanceScale().first
                isAnimating = true
            }
        }
        return isAnimating
    }

    private fun handleMultiTouch(event: MotionEvent, scale: TimeScale) {
        when (event.actionMasked) {
            // The baseline distance is taken when the second finger lands.
            MotionEvent.ACTION_POINTER_DOWN -> lastPinchDistance = PinchUtils.distance(event)
            MotionEvent.ACTION_POINTER_UP -> lastPinchDistance = Float.NaN
            MotionEvent.ACTION_UP -> lastPinchDistance = Float.NaN
            MotionEvent.ACTION_MOVE -> {
                // NaN means no baseline yet, so the first move only records a distance.
                if (!lastPinchDistance.isNaN()) {
                    lastTime = scale.position
                    // Spreading by one full pixelRange halves the span. Example: span 600000,
                    // spread 500 px over 1000 px gives 600000 / 1.5 = 400000.
                    scale.setPosition((scale.position / (1 + (PinchUtils.distance(
                        event
                    ) - lastPinchDistance) / pixelRange)).toLong())
                    frameTime -= (scale.position - lastTime) / 2
                }
                lastPinchDistance = PinchUtils.distance(
                    event
                )
            }
        }
        setPosition(frameTime)
    }


    private fun setPosition(value: Long?) {
        value?.let {
            targetPosition = value
        }
        currentPosition = value
    }

    private fun clampPosition() {
        // Half the view width in ms, e.g. 1000 px × 60 ms/px / 2 = 30000. This keeps the centre no
        // later than now, and no earlier than limit.
        val limitOffset = (pixelRange / 2f * pixelsPerUnit).roundToLong()
        setPosition(min(currentPosition!!, System.currentTimeMillis() - limitOffset))
        limit?.let {
            setPosition(max(currentPosition!!, System.currentTimeMillis() - it - limitOffset))
        }
    }


    fun resolvePosition(time: Long): Long {
        var result = time
        if (advanceAnimation(time))
            result = currentPosition!!
        else
            currentPosition?.let {
                if (pinching)
                    result = it // If using pinch zoom, don't move
                else {
                    val difference = it - result
                    // Moves a fifth of the remaining gap per frame; under one pixel it jumps
                    // straight there.
                    if (abs(difference) < pixelsPerUnit)
                        result = it // Disable easing if <1 pixel away
                    else
                        result += difference / 5
                }
            }
        return result
    }

    fun needsSnap(time: Long): Boolean {
        doubleTapScale?.let {
            // Animation will run
            return true
        }
        currentPosition?.let {
            // If currentPosition != time, we're still visually moving from one position to another
            if (!pinching && !(abs(time - it) < pixelsPerUnit))
                // Still easing towards the target, so another frame is needed.
                return true
        }
        return false
    }


    fun reset() {
        setPosition(null)
        frameTime = 0
    }

    val isPinching: Boolean
        get() = pinching

    fun onTouch(event: MotionEvent, time: Long, pixelsPerUnit: Float, pixelRange: Int): Boolean {
        frameTime = time
        this.pixelsPerUnit = pixelsPerUnit
        this.pixelRange = pixelRange

        /*
           - Update current position (mirrors time if no seeking has occurred)
           - Update seek
           - Ignore seek if pinching
           - Ignore differences smaller than a pixel
         */
        if (event.pointerCount > 1) {
            // Multi-touch, currently zooming
            pinching = true
            handleMultiTouch(event, timeScale)
            // Switch scale once the pinched span leaves its range. The listener fires only on a
            // switch.
            val scale = timeScale.advanceScale()
            timeScale = scale.first
            if (scale.second) {
                completionListener?.invoke(Unit)
            }
            return true
        }
        else if (pinching) {
            // Leftover touches after a pinch are swallowed until the final up. This stops a lifted
            // finger from starting a scroll or fling.
            if (event.action == MotionEvent.ACTION_UP && event.pointerCount == 1) {
                // Last pointer lifted, the pinch is over
                pinching = false
            }
            return false
        }
        else {
            gestureDetector.onTouchEvent(event)
            return true
         }
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Seeds the seek position with the frame time, so scroll and fling have a base. Without
        // it, both return false.
        setPosition(frameTime)
        lastDownEvent = e
        return false
    }


    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return if (currentPosition != null && e1 != null && abs(e1.eventTime - lastDownEvent!!.eventTime) < 200) {
            // Only fling if the gesture began within 200ms of the last recorded down event
            setPosition(
                currentPosition!! + ((e2.x - e1.x) * (abs(velocityX) / 1500f) * -pixelsPerUnit).toLong()
            )
            clampPosition()

            true
        } else
            false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        return currentPosition?.let {
            // Don't clear seeking (animation will occur in the next frame until seeking == position)
            setPosition(it + (distanceX * pixelsPerUnit).toLong())
            clampPosition()
            true
        } ?: false
    }


    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapScale = timeScale.nextScale()
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) { }
    override fun onShowPress(e: MotionEvent) { }
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean { return false }
}
