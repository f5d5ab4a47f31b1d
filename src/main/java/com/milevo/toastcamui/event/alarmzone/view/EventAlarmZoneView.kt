/*
 * Draws each zone in items as a half-transparent filled rectangle with an opaque border, and lets
 * the user move or resize one zone by touch. A zone's position lives only in its Zone.coordinate
 * string, "left,top,width,height" in thousandths of the view size. zoneToRect turns that string
 * into pixels, and every edit writes it back, so the view keeps no rectangle of its own. A down
 * event picks the zone and the handle and calls onSelectedListener; move events shift or resize
 * the zone and redraw; the up event fixes the rectangle and reports it through onZoneEditListener.
 */
package com.milevo.toastcamui.event.alarmzone.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone
import com.milevo.toastcamui.extentions.dpToPx
import kotlin.math.roundToInt

class EventAlarmZoneView : View {

  var items: List<EventAlarmZone> = emptyList()
      set(value) {
        field = value
        invalidate()
      }

  /**
   * onSelectedListener is called on a down event that hits a zone; onZoneEditListener is called
   * once on release after a zone was active.
   */
  var onSelectedListener: ((EventAlarmZone) -> Unit)? = null
  var onZoneEditListener: ((EventAlarmZone) -> Unit)? = null

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * The zone being dragged. It is set on a down event, and also while drawing, by whichever item
   * is marked selected.
   */
  private var activeZone: EventAlarmZone? = null

  private val dp2 by lazy { 2F.dpToPx(resources) }
  private val dp6 by lazy { 6F.dpToPx(resources) }
  /**
   * The last pointer position, so that a whole-zone move applies only the delta since the previous
   * event.
   */
  private var touchPoint = Pair(0F, 0F)
  /**
   * This is set on a down event. HANDLE_TYPE_OUT matches no branch in the move switch, so a move
   * then changes no geometry.
   */
  private var dragHandle = HANDLE_TYPE_OUT
  private val dp20 by lazy { 20F.dpToPx(resources) }

  constructor(context: Context?) : super(context)

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  )

  override fun onDraw(canvas: Canvas) {
    items.forEach { eventAlarmZone ->
      drawZone(canvas, eventAlarmZone)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Asks the parent not to intercept the rest of this gesture, so a scrolling container cannot
    // take over a drag.
    parent.requestDisallowInterceptTouchEvent(true)

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        touchPoint = Pair(event.x, event.y)
        val zone = findZoneAt(event.x, event.y)
        if (zone != null) {
          onSelectedListener?.invoke(zone)
          activeZone = zone
          val rect = zoneToRect(activeZone!!)!!
          dragHandle = hitTestHandle(rect, event.x, event.y)
        } else {
          activeZone = null
          dragHandle = HANDLE_TYPE_OUT
        }
      }
      MotionEvent.ACTION_MOVE -> {
        val zone = activeZone

        if (zone != null) {
          val rect = zoneToRect(zone)

          if (rect != null) {
            when (dragHandle) {
              // touchPoint is updated after every move, so the offset is incremental: a pointer
              // going from (50,50) to (60,55) shifts the zone by (10,5).
              HANDLE_TYPE_NO_ACTION -> {
                rect.offset(event.x - touchPoint.first, event.y - touchPoint.second)
              }
              HANDLE_TYPE_LEFT_TOP -> {
                rect.left = event.x
                rect.top = event.y
              }
              HANDLE_TYPE_RIGHT_TOP -> {
                rect.right = event.x
                rect.top = event.y
              }
              HANDLE_TYPE_LEFT_BOTTOM -> {
                rect.left = event.x
                rect.bottom = event.y
              }
              HANDLE_TYPE_RIGHT_BOTTOM -> {
                rect.right = event.x
                rect.bottom = event.y
              }
            }
            // The clamp runs before the write-back, so the stored coordinate stays inside the
            // view.
            clampRectToView(rect, width, height)
            // This stores unrounded float thousandths; the up event stores rounded integers later.
            zone.zone.coordinate = toCoordinateString(rect, width.toFloat(), height.toFloat())
          }

          touchPoint = Pair(event.x, event.y)
          invalidate()
        }
      }
      MotionEvent.ACTION_UP -> {
        val zone = activeZone

        if (zone != null) {
          val rect = zoneToRect(zone)!!
          // Dragging a corner past the opposite corner leaves left>right or top>bottom, so the
          // rectangle is normalized before width and height are stored.
          normalizeRect(rect)
          zone.zone.coordinate = "${((rect.left / width) * 1000F).roundToInt()}," +
              "${((rect.top / height) * 1000F).roundToInt()}," +
              "${((rect.width() / width) * 1000F).roundToInt()}," +
              "${((rect.height() / height) * 1000F).roundToInt()}"
          onZoneEditListener?.invoke(zone)
        }
      }
    }

    // Every event is consumed so that the move and up events of the gesture keep arriving here
    // after the down event.
    return true
  }

  // Coordinates are stored as "left,top,width,height" in thousandths of the view size.
  private fun toCoordinateString(rect: RectF, width: Float, height: Float): String {
    return "${rect.left / width * 1000F}" +
        "," +
        rect.top / height * 1000F +
        "," +
        rect.width() / width * 1000F +
        "," +
        rect.height() / height * 1000F
  }

  private fun drawZone(canvas: Canvas, eventAlarmZone: EventAlarmZone) {
    val rect = zoneToRect(eventAlarmZone) ?: return
    normalizeRect(rect)

    // Color.parseColor throws IllegalArgumentException if the zone's color string cannot be
    // parsed.
    paint.color = Color.parseColor(eventAlarmZone.zone.color)
    paint.style = Paint.Style.FILL_AND_STROKE
    // The fill is drawn at alpha 127, about half opacity, and the border is then drawn at full
    // opacity with a 2dp stroke.
    paint.alpha = 127
    canvas.drawRect(rect, paint)
    paint.strokeWidth = dp2
    paint.alpha = 255
    paint.style = Paint.Style.STROKE
    canvas.drawRect(rect, paint)

    // A selected item draws four 6dp corner handles and becomes activeZone, so findZoneAt prefers
    // it when zones overlap.
    if (eventAlarmZone.selected) {
      activeZone = eventAlarmZone
      paint.style = Paint.Style.FILL
      canvas.drawCircle(rect.left, rect.top, dp6, paint)
      canvas.drawCircle(rect.right, rect.top, dp6, paint)
      canvas.drawCircle(rect.left, rect.bottom, dp6, paint)
      canvas.drawCircle(rect.right, rect.bottom, dp6, paint)
    }
  }

  private fun zoneToRect(eventAlarmZone: EventAlarmZone): RectF? {
    val coordinate = eventAlarmZone.zone.coordinate ?: return null
    // In a 1000x500 view, "100,200,300,400" gives the fractions 0.1, 0.2, 0.3 and 0.4, which make
    // RectF(100, 100, 400, 300).
    val (x, y, width, height) = coordinate.split(",").map { it.toFloat() / 1000F }
    return RectF(
        this.width * x,
        this.height * y,
        this.width * (x + width),
        this.height * (y + height)
    )
  }

  // Returns the corner handle under the point, HANDLE_TYPE_NO_ACTION (move the whole zone)
  // elsewhere within dp20 of the rect, or HANDLE_TYPE_OUT outside of it.
  private fun hitTestHandle(rect: RectF, x: Float, y: Float): Int {
    // The hit area is the rectangle widened by 20dp on each side. The corner checks run in order,
    // so when handles overlap on a small rectangle, left-top wins.
    if (x >= rect.left - dp20 && x < rect.right + dp20 &&
        y >= rect.top - dp20 && y < rect.bottom + dp20
    ) {
      return when {
        x >= rect.left - dp20 && x < rect.left + dp20 &&
            y >= rect.top - dp20 && y < rect.top + dp20 -> HANDLE_TYPE_LEFT_TOP
        x >= rect.right - dp20 && x < rect.right + dp20 &&
            y >= rect.top - dp20 && y < rect.top + dp20 -> HANDLE_TYPE_RIGHT_TOP
        x >= rect.left - dp20 && x < rect.left + dp20 &&
            y >= rect.bottom - dp20 && y < rect.bottom + dp20 -> HANDLE_TYPE_LEFT_BOTTOM
        x >= rect.right - dp20 && x < rect.right + dp20 &&
            y >= rect.bottom - dp20 && y < rect.bottom + dp20 -> HANDLE_TYPE_RIGHT_BOTTOM
        else -> HANDLE_TYPE_NO_ACTION
      }
    }
    return HANDLE_TYPE_OUT
  }

  private fun normalizeRect(rect: RectF) {
    if (rect.top > rect.bottom) {
      val tmp = rect.top
      rect.top = rect.bottom
      rect.bottom = tmp
    }
    if (rect.left > rect.right) {
      val tmp = rect.left
      rect.left = rect.right
      rect.right = tmp
    }
  }

  /**
   * This keeps the zones whose padded area contains the point; zones without a coordinate are kept
   * too. It prefers the current activeZone, then the first match in list order.
   */
  private fun findZoneAt(x: Float, y: Float): EventAlarmZone? {
    val newItems = items.filterNot { eventAlarmZone ->
      val rect = zoneToRect(eventAlarmZone)
      rect?.let {
        hitTestHandle(it, x, y) == HANDLE_TYPE_OUT
      } ?: false
    }
    return when {
      newItems.isEmpty() -> null
      newItems.any { it == activeZone } -> activeZone
      else -> newItems[0]
    }
  }

  /**
   * Each overflow shifts the rectangle back inside and keeps its size: left -10 and right 90
   * become 0 and 100.
   */
  private fun clampRectToView(rect: RectF, width: Int, height: Int) {
    if (0F > rect.left) {
      val w = rect.width()
      rect.left = 0F
      rect.right = w
    }
    if (rect.right > width) {
      val w = rect.width()
      rect.right = width.toFloat()
      rect.left = width.toFloat() - w
    }
    if (0F > rect.top) {
      val h = rect.height()
      rect.top = 0F
      rect.bottom = h
    }
    if (rect.bottom > height) {
      val h = rect.height()
      rect.bottom = height.toFloat()
      rect.top = height.toFloat() - h
    }
  }

  /**
   * These are the handle codes returned by hitTestHandle and stored in dragHandle.
   */
  companion object {
    private const val HANDLE_TYPE_NO_ACTION = 0
    private const val HANDLE_TYPE_LEFT_TOP = 1
    private const val HANDLE_TYPE_RIGHT_TOP = 2
    private const val HANDLE_TYPE_LEFT_BOTTOM = 3
    private const val HANDLE_TYPE_RIGHT_BOTTOM = 4
    private const val HANDLE_TYPE_OUT = -1
  }
}
