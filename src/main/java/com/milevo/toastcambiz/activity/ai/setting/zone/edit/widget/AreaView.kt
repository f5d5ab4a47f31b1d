/*
 * A custom View for drawing, showing, selecting, dragging and deleting polygon zones. Each Item
 * keeps its vertices as a flat list of alternating x and y values in toPermille units, so shapes
 * do not depend on the view size, and fromPermille converts them back to pixels for drawing and
 * hit tests. Outside edit mode, every tap goes through handleTap, which removes a zone through its
 * remove button, starts a new drawingItem, or adds a vertex to it. In edit mode, down, move and up
 * select a vertex or a whole zone and drag it. The colors pool is shared state: adding a zone
 * takes its color out, removing a zone puts it back, and setList rebuilds it, while scaleToFit
 * false makes the view display only.
 */
package com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.ZoneRatioKt.clampToPermille
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.ZoneRatioKt.fromPermille
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.ZoneRatioKt.toPermille
import com.milevo.toastcambiz.activity.ai.setting.zone.list.AIZoneType
import com.milevo.toastcamui.R
import kotlin.math.abs

class AreaView : View {

    /**
     * Host callbacks: onItemAdded fires when a drawn polygon is committed, onItemRemoved after a
     * deletion, onMaxSizeReached when a tap would exceed maxSize, and onItemReleased when an
     * edit-mode touch ends on a selected zone.
     */
    interface EventHandler {
        fun onItemAdded(item: Item)
        fun onItemRemoved(item: Item)
        fun onMaxSizeReached(maxSize: Int)
        fun onItemReleased(item: Item)
    }

    /**
     * One polygon zone: vertex k lives at data[2k] and data[2k+1], and endOfEdit marks the polygon
     * as closed; writeToParcel and ItemCreator must keep the same field order.
     */
    @Keep
    class Item(
        val color: String,
        var zoneIndex: String?,
        var endOfEdit: Boolean = false,
        val data: MutableList<Int> = mutableListOf()
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = ItemCreator()
            /**
             * A cap of 32 entries in data, which is 16 vertices; reaching it closes the polygon in
             * addPoint.
             */
            private const val maxPointCount = 16 * 2
        }

        /**
         * The even data index of the vertex picked for dragging, or -1 when no vertex is picked.
         */
        var selectedPosition: Int = -1
            private set

        /**
         * The distance is tested separately on each axis, so the hit area is a square of
         * removeHitSize pixels around the vertex; the difference is taken in stored units and
         * converted to pixels with fromPermille. index must be even and inside data.
         */
        private fun hitTestForPoint(
            index: Int,
            x: Int,
            y: Int,
            viewWidth: Int,
            viewHeight: Int,
            removeHitSize: Float
        ): Boolean {
            return data.isNotEmpty()
                    && fromPermille(abs(data[index] - x), viewWidth) < removeHitSize
                    && fromPermille(abs(data[index + 1] - y), viewHeight) < removeHitSize
        }

        /**
         * True when the vertex lies within size pixels of any edge of the view.
         */
        private fun isBoarder(index: Int, width: Int, height: Int, size: Float): Boolean =
            fromPermille(data[index], width) < size
                    || fromPermille(data[index], width) > width - size
                    || fromPermille(data[index + 1], height) < size
                    || fromPermille(data[index + 1], height) > height - size

        /**
         * Returns false once the polygon is finished. With at least three vertices already (size >
         * 4 means at least 6 entries), a tap near the first vertex closes the shape and is not
         * stored; otherwise the point is appended. For example, 15 vertices (30 entries) plus one
         * more make 32, so endOfEdit becomes true and false is returned.
         */
        fun addPoint(x: Int, y: Int, viewWidth: Int, viewHeight: Int, removeHitSize: Float): Boolean {
            if (data.size > 4) {
                if (hitTestForPoint(0, x, y, viewWidth, viewHeight, removeHitSize)) {
                    endOfEdit = true
                    return false
                }
            }
            data.add(x)
            data.add(y)
            val isFull = data.size == maxPointCount
            if (isFull) endOfEdit = true
            return !isFull
        }

        /**
         * Returns an open path (moveTo, then lineTo) in pixels together with the vertex points;
         * callers close the path themselves when needed.
         */
        fun getPathAndPoint(viewWidth: Int, viewHeight: Int): Pair<Path, List<PointF>> {
            val path = Path()
            val points = mutableListOf<PointF>()
            (0 until data.size step 2).forEach {
                val x = fromPermille(data[it], viewWidth)
                val y = fromPermille(data[it + 1], viewHeight)
                points.add(PointF(x, y))
                if (it == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            return path to points
        }

        /**
         * Picks the vertex that carries the remove button: the first one farther than twice
         * hitAreaSize from every view edge, so the button is not cut off; if every vertex is near
         * an edge it falls back to index 0.
         */
        fun getRemovePointIndex(viewWidth: Int, viewHeight: Int, hitAreaSize: Float) =
            (0 until data.size step 2)
                .firstOrNull {
                    !isBoarder(it, viewWidth, viewHeight, hitAreaSize * 2)
                } ?: 0

        /**
         * Point-in-polygon test by counting ray crossings.
         */
        fun hitTest(x: Int, y: Int): Boolean {
            val nPoints = data.size / 2
            var result = false
            val xArray = mutableListOf<Int>()
            val yArray = mutableListOf<Int>()
            data.forEachIndexed { index: Int, i: Int ->
                if (index % 2 == 0)
                    xArray.add(i)
                else
                    yArray.add(i)
            }

            // j starts at the last vertex, so the first edge tested is the closing edge back to
            // vertex 0.
            var j = nPoints - 1
            for (i in 0 until nPoints) {
                // An edge from vertex j to vertex i crosses the horizontal line through y when its
                // ends lie on opposite sides of it; the crossing x comes from integer division,
                // and each crossing right of x flips result. Square (0,0),(10,0),(10,10),(0,10)
                // with point (5,5): only the edge at x=10 counts, so the result is true. This
                // works in stored units, not pixels.
                if ((yArray[i] > y) != (yArray[j] > y)
                    && (x < (xArray[j] - xArray[i]) * (y - yArray[i]) / (yArray[j] - yArray[i]) + xArray[i])
                ) {
                    result = !result
                }
                j = i
            }
            return result
        }

        /**
         * Uses the same vertex choice as drawRemoveButton, so a hit here matches where the button
         * is drawn.
         */
        fun hitTestForRemoveArea(x: Int, y: Int, viewWidth: Int, viewHeight: Int, removeHitSize: Float) =
            hitTestForPoint(getRemovePointIndex(viewWidth, viewHeight, removeHitSize), x, y, viewWidth, viewHeight, removeHitSize)

        /**
         * Clears the selection, then scans every vertex; when several lie within hitSize, the last
         * one wins. On release it is called with (-1, -1) and a size of 0f to clear the selection.
         */
        fun invalidateSelectedPosition(viewX: Int, viewY: Int, viewWidth: Int, viewHeight: Int, hitSize: Float) {
            selectedPosition = -1
            (0 until data.size step 2).forEach {
                if (hitTestForPoint(it, viewX, viewY, viewWidth, viewHeight, hitSize)) {
                    selectedPosition = it
                }
            }
        }

        /**
         * Shifts every vertex by offsets in stored units without clamping, unlike
         * setSelectedPositionData.
         */
        fun move(offsetX: Int, offsetY: Int) {
            data.forEachIndexed { index, _ ->
                data[index] += if (index % 2 == 0) offsetX else offsetY
            }
        }

        /**
         * Does nothing without a selected vertex; otherwise both coordinates pass through
         * clampToPermille.
         */
        fun setSelectedPositionData(x: Int, y: Int) {
            if (selectedPosition == -1) {
                return
            }
            data[selectedPosition] = clampToPermille(x)
            data[selectedPosition + 1] = clampToPermille(y)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            parcel.writeString(zoneIndex)
            parcel.writeInt(if (endOfEdit) 1 else 0)
            parcel.writeInt(data.size)
            data.forEach {
                parcel.writeInt(it)
            }
        }

        class ItemCreator : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // color cannot be null in the constructor, so a missing string throws here.
                val color = parcel.readString()!!
                val zoneIndex = parcel.readString()
                val endOfEdit = parcel.readInt() != 0
                val array = mutableListOf<Int>()
                // The count written before the values tells how many ints follow.
                repeat(parcel.readInt()) {
                    array.add(parcel.readInt())
                }
                return Item(color, zoneIndex, endOfEdit, array)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The polygon being drawn; it joins items only after addPoint reports it is finished.
     */
    private var drawingItem: Item? = null
    /**
     * The zone under the finger in edit mode; it also raises the fill alpha in drawItem.
     */
    private var selectedItem: Item? = null
    /**
     * Colors still free for new zones; handleTap always takes colors[0].
     */
    var colors: MutableList<String> = defaultColors.toMutableList()
    private var items = mutableListOf<Item>()
    var onEventHandler: EventHandler? = null
    var type: AIZoneType = AIZoneType.PEOPLE
    private val circleSize by lazy { resources.displayMetrics.density * 6 }
    private val selectedCircleSize by lazy { resources.displayMetrics.density * 12 * 2 }
    private val selectedCircleColor by lazy { Color.parseColor("#66FFFFFF") }
    /**
     * 24 dp in pixels, used as the vertex grab size and the remove-button reach, and doubled as
     * the edge margin in getRemovePointIndex.
     */
    private val hitTestSize by lazy { resources.displayMetrics.density * 12 * 2 }
    private val removeBitmap by lazy { BitmapFactory.decodeResource(resources, R.drawable.ic_remove) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /**
     * Switching mode drops any unfinished drawing and any selection.
     */
    var editMode = false
        set(value) {
            drawingItem = null
            selectedItem = null
            field = value
            invalidate()
        }

    private var removeX = 0f
    private var removeY = 0f

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.density
    }

    /**
     * Read from the scaleToFit attribute; true means interactive drawing in view pixels, false
     * means display through fitMatrix and playerMatrix with touches ignored.
     */
    private var scaleToFit = true
    private val fitMatrix = Matrix()
    private val clipRect = Rect()
    private val fitRect = RectF()

    /**
     * Applied after fitMatrix when scaleToFit is false; setting it redraws the view.
     */
    var playerMatrix = Matrix()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The previous pointer position in pixels, so each whole-zone move applies only the change
     * since the last event.
     */
    private val lastTouch = PointF(0f, 0f)

    /**
     * Removing the color makes the next zone pick a different one; for TABLE, the 16 equal entries
     * lose one entry per added zone.
     */
    private fun addItem(item: Item) {
        items.add(item)
        colors.remove(item.color)
        onEventHandler?.onItemAdded(item)
    }

    /**
     * The vertex is chosen with the view width and height, but placed with the canvas size; the
     * bitmap is centered on that vertex.
     */
    private fun drawRemoveButton(canvas: Canvas, item: Item) {

        val index = item.getRemovePointIndex(width, height, hitTestSize)
        removeX = fromPermille(item.data[index], canvas.width)
        removeY = fromPermille(item.data[index + 1], canvas.height)
        paint.alpha = 255

        canvas.drawBitmap(
            removeBitmap,
            removeX - removeBitmap.width / 2,
            removeY - removeBitmap.height / 2,
            paint
        )
    }

    /**
     * Draw order: the outline (closed only when endOfEdit), a halo on the selected vertex, vertex
     * dots while editing or drawing, then a translucent fill.
     */
    private fun drawItem(canvas: Canvas, item: Item) {
        val (path, points) = item.getPathAndPoint(width, height)

        if (item.endOfEdit) path.close()

        paint.color = Color.parseColor(item.color)
        paint.style = Paint.Style.STROKE
        canvas.drawPath(path, paint)
        if(item.selectedPosition != -1) {
            paint.color = selectedCircleColor
            paint.style = Paint.Style.FILL
            canvas.drawCircle(
                fromPermille(item.data[item.selectedPosition], width),
                fromPermille(item.data[item.selectedPosition + 1], height),
                selectedCircleSize,
                paint
            )
        }
        if (editMode || !item.endOfEdit) {
            paint.color = Color.parseColor(item.color)
            paint.style = Paint.Style.FILL
            points.forEach {
                canvas.drawCircle(it.x, it.y, circleSize, paint)
            }
        }

        // The fill path is always closed, so an unfinished shape still shows its area; the
        // selected zone gets alpha 148 instead of 122.
        path.close()
        paint.color = Color.parseColor(item.color)
        paint.style = Paint.Style.FILL
        paint.alpha = if (selectedItem == item) 148 else 122
        canvas.drawPath(path, paint)
    }

    /**
     * Zones first, then remove buttons for closed zones (only when interactive and not editing),
     * then the polygon in progress on top; save and restore undo any matrix change.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()

        if (scaleToFit.not()) {
            updateFitMatrix(canvas)
            // setMatrix replaces the canvas transform with fitMatrix, and playerMatrix is then
            // applied on top of it.
            canvas.setMatrix(fitMatrix)
            canvas.concat(playerMatrix)
        }

        items.forEach {
            drawItem(canvas, it)
        }
        if (editMode.not() && scaleToFit) {
            items.forEach {
                if (it.endOfEdit)
                    drawRemoveButton(canvas, it)
            }
        }
        drawingItem?.let {
            drawItem(canvas, it)
        }
        canvas.restore()
    }

    /**
     * Finds the largest 16:9 rectangle centered in the clip bounds and maps the clip onto it. With
     * a 1000×800 clip, the expected height is 562.5, which fits, so the target is 1000×562.5 with
     * top 118.75 and left 0.
     */
    private fun updateFitMatrix(canvas: Canvas) {
        canvas.getClipBounds(clipRect)
        val canvasWidth = clipRect.width().toFloat()
        val canvasHeight = clipRect.height().toFloat()
        val width: Float
        val height: Float
        val expectedHeight = canvasWidth * 9 / 16
        if (expectedHeight > canvasHeight) {
            height = canvasHeight
            width = height * 16 / 9
        } else {
            width = canvasWidth
            height = expectedHeight
        }
        val top = (canvasHeight - height) / 2
        val left = (canvasWidth - width) / 2
        fitRect.set(left, top, left + width, top + height)
        fitMatrix.reset()
        fitMatrix.setRectToRect(RectF(clipRect), fitRect, Matrix.ScaleToFit.FILL)
    }

    constructor(context: Context) : super(context) {
        readAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(context, attrs, defStyle)
    }

    /**
     * scaleToFit is read only when attrs exist, and defaults to true.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AreaView, defStyle, 0)
            scaleToFit = typedArray.getBoolean(R.styleable.AreaView_scaleToFit, true)
            typedArray.recycle()
        }
    }

    /**
     * Returns the same list object the view draws from, so changes the caller makes show up on the
     * next draw.
     */
    fun getList(): MutableList<Item> = items

    /**
     * type is read here, so it must be set before calling this. TABLE gets 16 copies of one color;
     * otherwise the pool is defaultColors minus the colors the new items use, kept in default
     * order.
     */
    fun setList(items: MutableList<Item>) {
        drawingItem = null
        selectedItem = null
        this.items = items
        if(type == AIZoneType.TABLE) {
            val tableColors = arrayListOf<String>().apply {
                repeat(16) { this.add("#8013ca") }
            }
            colors = tableColors
        }
        else {
            colors = arrayListOf<String>().apply {
                defaultColors.filter { color ->
                    items.count { it.color == color } == 0
                }.forEach {
                    this.add(it)
                }
            }
        }
        invalidate()
    }

    /**
     * With no drawing in progress, a tap on a remove button deletes that zone and adds no point.
     * Otherwise a new Item starts if the count is below maxSize, or the host is told the limit was
     * reached. The same tap then becomes a vertex of the drawing item, so the tap that creates it
     * is also its first vertex.
     */
    private fun handleTap(x: Int, y: Int) {

        if (drawingItem == null) {
            val item = items.firstOrNull {
                it.hitTestForRemoveArea(x, y, width, height, hitTestSize)
            }


            if (item != null) {
                removeItem(item)
            } else if (items.size < maxSize) {
                drawingItem = Item(colors[0], null)
            } else {
                onEventHandler?.onMaxSizeReached(maxSize)
            }
        }

        drawingItem?.let {
            if (it.addPoint(x, y, width, height, hitTestSize).not()) {
                addItem(it)
                drawingItem = null
            }
        }
    }

    /**
     * Vertex hits win: the first zone in list order with a vertex within size is selected; only if
     * there is none does the first zone containing the point get selected, and that zone has no
     * selected vertex.
     */
    private fun updateSelection(x: Int, y: Int, viewWidth: Int, viewHeight: Int, size: Float) {
        selectedItem = null
        items.forEach {
            if (selectedItem == null) {
                it.invalidateSelectedPosition(x, y, viewWidth, viewHeight, size)
                if (it.selectedPosition != -1) {
                    selectedItem = it
                }
            }
        }
        if (selectedItem == null) {
            selectedItem = items.firstOrNull { it.hitTest(x, y) }
        }
    }

    /**
     * Display-only mode hands events to View; otherwise returning true keeps MOVE and UP events
     * coming after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleToFit.not()) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (editMode) {
                    lastTouch.set(event.x, event.y)
                    updateSelection(
                        toPermille(event.x, width),
                        toPermille(event.y, height),
                        width,
                        height,
                        hitTestSize
                    )
                    if (selectedItem != null) {
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (editMode) {
                    selectedItem?.let {
                        if (it.selectedPosition == -1) {
                            // No vertex selected means the whole zone moves; the pixel change is
                            // converted to stored units.
                            it.move(toPermille(event.x - lastTouch.x, width), toPermille(event.y - lastTouch.y, height))
                            lastTouch.x = event.x
                            lastTouch.y = event.y
                        } else {
                            // Dragging a vertex sets its absolute position rather than applying a
                            // change.
                            it.setSelectedPositionData(toPermille(event.x, width), toPermille(event.y, height))
                        }
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (editMode) {
                    selectedItem?.let {
                        // The vertex selection is cleared before the release is reported.
                        it.invalidateSelectedPosition(-1, -1, width, height, 0f)
                        onEventHandler?.onItemReleased(it)
                    }
                    selectedItem = null
                } else if (event.action == MotionEvent.ACTION_UP) {
                    handleTap(
                        toPermille(event.x, width),
                        toPermille(event.y, height)
                    )
                }
                invalidate()
            }
        }

        return true
    }

    /**
     * 16 zones for TABLE and 4 otherwise, matching the 16 table color entries and the four
     * defaultColors.
     */
    private val maxSize: Int
        get() = if(type == AIZoneType.TABLE) 16 else 4

    /**
     * The pool is rebuilt from the old pool plus the removed color. Outside TABLE, it follows
     * defaultColors order and keeps only the default colors now free; TABLE simply resets to 16
     * entries.
     */
    private fun removeItem(item: Item) {
        items.remove(item)
        val arr = colors.toMutableList()
        arr.add(item.color)
        if(type == AIZoneType.TABLE) {
            val tableColors = arrayListOf<String>().apply {
                repeat(16) { this.add("#8013ca") }
            }
            colors = tableColors
        }
        else {
            colors = arrayListOf<String>().apply {
                this.apply { defaultColors.filter {  item -> arr.contains(item)}.forEach {
                    this.add(it)
                } }
            }
        }
        onEventHandler?.onItemRemoved(item)
    }

    companion object {
        private val defaultColors = arrayListOf("#FF7900", "#59A1D6", "#91C90C", "#EFD600")
    }
}
