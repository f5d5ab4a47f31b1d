package com.milevo.toastcamui.player.view.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.milevo.toastcamcore.net.NEXTPREV
import com.milevo.toastcamcore.net.model.Camera
import seek.TimeScale
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

/**
 * Horizontal timeline of a camera's recordings and events. The centre line is the current
 * position; dragging moves it, pinching changes the zoom level. Recordings and events are loaded
 * through [TimelineStore] for the range on screen.
 */
class TimelineView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val store = TimelineStore()
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11f * density }
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    private var theme = TimelineTheme.PORTRAIT
    private var position: Long = System.currentTimeMillis()
    private var dragging = false
    private var playing = false
    private var clipStart: Long? = null
    private var clipEnd: Long? = null
    private var eventColorMap: Map<String, Int> = emptyMap()
    private var visibleEventSet: Set<String> = emptySet()
    private var ignoredEventSet: Set<String> = emptySet()
    private var onZoomLevelListener: TimelineController? = null
    private var onTimeChangeListener: ((Long, Boolean) -> Unit)? = null

    var onTimelineListener: TimelineSeekListener? = null
    var camera: Camera? = null
        set(value) {
            val changed = field?.id != value?.id
            field = value
            if (changed) {
                store.clearCache()
            }
            requestTimeline()
        }
    var shopId: String? = null
    var hasSound: Boolean = true
    var timeZone: TimeZone = TimeZone.getDefault()
        set(value) {
            field = value
            timeFormat.timeZone = value
            dateFormat.timeZone = value
            invalidate()
        }
    var zoomLevel: TimeScale = TimeScale.create(null)
        set(value) {
            field = value
            requestTimeline()
            invalidate()
        }

    /** Visible span in ms; the zoom level's position. */
    private val span: Long
        get() = zoomLevel.position

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (width == 0) return false
            dragging = true
            parent?.requestDisallowInterceptTouchEvent(true)
            moveTo(position + (distanceX * span / width).toLong(), true)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            changeZoom(zoomLevel.nextScale().also { it.setPosition(it.lowerBound) })
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = zoomLevel.copyScale()
            scale.setPosition((span / detector.scaleFactor).toLong())
            val (next, changed) = scale.advanceScale()
            if (changed) {
                changeZoom(next)
            } else {
                zoomLevel.setPosition(next.position)
                invalidate()
            }
            return true
        }
    })

    fun setOnZoomLevelListener(listener: TimelineController?) {
        onZoomLevelListener = listener
    }

    fun setOnTimeChangeListener(listener: ((Long, Boolean) -> Unit)?) {
        onTimeChangeListener = listener
    }

    fun setTheme(theme: TimelineTheme) {
        this.theme = theme
        requestLayout()
        invalidate()
    }

    fun setEventColorMap(map: Map<String, Int>) {
        eventColorMap = map
        invalidate()
    }

    fun setVisibleEventSet(set: Set<String>) {
        visibleEventSet = set
        invalidate()
    }

    fun setIgnoredEventSet(set: Set<String>) {
        ignoredEventSet = set
        invalidate()
    }

    fun setClipStartTimestamp(time: Long?) {
        clipStart = time
        invalidate()
    }

    fun setClipEndTimestamp(time: Long?) {
        clipEnd = time
        invalidate()
    }

    fun setPlaying(playing: Boolean, callback: () -> Unit) {
        this.playing = playing
        invalidate()
        callback()
    }

    fun setPosition(timestamp: Long, fromUser: Boolean) = scrollTo(timestamp, fromUser)

    /**
     * Moves the centre to [timestamp]. Positions reported by the player are ignored while the user
     * drags, so the line does not jump back under the finger.
     */
    fun scrollTo(timestamp: Long, fromUser: Boolean) {
        if (dragging && !fromUser) return
        moveTo(timestamp, fromUser)
    }

    fun hasTimelineAt(timestamp: Long): Boolean = store.hasRecTimeAt(timestamp)

    /** Gives the start of the nearest recording after [timestamp], or null when there is none. */
    fun findNearestTime(timestamp: Long, callback: (Long?) -> Unit) {
        store.seekPrevRecStart(camera, timestamp, callback)
    }

    /** Moves to the start of the next (or previous) event of the shown zones and seeks there. */
    fun moveEvent(next: Boolean) {
        store.seekEventStart(zoomLevel, visibleEventSet, ignoredEventSet, camera, position, NEXTPREV.fromValue(next), shopId) { time ->
            if (time != null && time > 0) {
                moveTo(time, true)
                onTimelineListener?.seekTo(time)
            }
        }
    }

    /** Loads the timeline of [camera] around the position and calls [callback] once it is in. */
    fun fetchTimelineFor(camera: Camera, refresh: Boolean, callback: () -> Unit) {
        if (refresh || this.camera?.id != camera.id) {
            store.clearCache()
        }
        this.camera = camera
        val drawRange = drawRange()
        store.loadTimeline(camera, shopId, zoomLevel, screenRange(), drawRange, true) {
            postInvalidate()
            callback()
        }
    }

    private fun moveTo(timestamp: Long, fromUser: Boolean) {
        position = min(timestamp, System.currentTimeMillis())
        invalidate()
        requestTimeline()
        onTimeChangeListener?.invoke(position, fromUser)
    }

    private fun changeZoom(scale: TimeScale) {
        zoomLevel = scale
        onZoomLevelListener?.applyZoom(scale)
        onTimelineListener?.applyZoom(scale)
    }

    private fun screenRange(): LongRange = LongRange(position - span / 2, position + span / 2)

    private fun drawRange(): LongRange = LongRange(position - span, position + span)

    private fun requestTimeline() {
        val camera = camera ?: return
        store.loadTimeline(camera, shopId, zoomLevel, screenRange(), drawRange()) { postInvalidate() }
    }

    private fun xOf(timestamp: Long): Float = width / 2f + (timestamp - position) * width.toFloat() / span

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((theme.height * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false
                onTimelineListener?.seekTo(position)
            }
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || span <= 0) return
        val range = drawRange()

        paint.color = theme.eventBgColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = theme.timeBgColor
        canvas.drawRect(0f, (theme.eventPosition + theme.eventHeight) * density, width.toFloat(), height.toFloat(), paint)

        // Events, coloured by their first zone that has a colour.
        store.getEventsInRange(range, zoomLevel)?.forEach { event ->
            val zones = event.zoneIdxs.split(",").map { it.trim() }
            if (zones.any { ignoredEventSet.contains(it) }) return@forEach
            if (visibleEventSet.isNotEmpty() && zones.none { visibleEventSet.contains(it) }) return@forEach
            paint.color = zones.firstNotNullOfOrNull { eventColorMap[it] } ?: theme.recColor
            canvas.drawRect(
                xOf(event.startTime), theme.eventPosition * density,
                max(xOf(event.endTime), xOf(event.startTime) + density), (theme.eventPosition + theme.eventHeight) * density,
                paint
            )
        }

        // Recordings.
        paint.color = theme.recColor
        store.getRecTimesInRange(range, zoomLevel)?.forEach { rec ->
            canvas.drawRect(
                xOf(rec.startTime), theme.recPosition * density,
                xOf(rec.endTime), (theme.recPosition + theme.recHeight) * density,
                paint
            )
        }

        // Clip selection.
        val start = clipStart
        val end = clipEnd ?: if (start != null) position else null
        if (start != null && end != null) {
            paint.color = theme.clipColor
            canvas.drawRect(xOf(min(start, end)), 0f, xOf(max(start, end)), height.toFloat(), paint)
        }

        // Ticks and time labels.
        val step = zoomLevel.getStepSize()
        if (step > 0) {
            paint.color = theme.tickColor
            textPaint.color = theme.textColor
            val offset = timeZone.getOffset(range.first)
            var tick = ((range.first + offset) / step) * step - offset
            while (tick <= range.last) {
                val x = xOf(tick)
                canvas.drawLine(x, theme.timePosition * density, x, (theme.timePosition + 4f) * density, paint)
                val label = timeFormat.format(tick)
                canvas.drawText(label, x - textPaint.measureText(label) / 2, (theme.timePosition + 16f) * density, textPaint)
                tick += step
            }
            val date = dateFormat.format(position)
            canvas.drawText(date, 4f * density, theme.datePosition * density + textPaint.textSize, textPaint)
        }

        // Centre line.
        paint.color = if (playing) Color.RED else theme.tickColor
        canvas.drawRect(width / 2f - density, 0f, width / 2f + density, height.toFloat(), paint)
    }
}
