package com.milevo.toastcamui.util

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.milevo.toastcamui.AppResources
import java.util.Calendar
import java.util.Date

/**
 * Class that roles as adapter for date time list view.
 *
 * @param resources Context's resource
 * @param selectedTime User selection time
 * @param dateTimeFrom Time base from
 * @param dateTimeTo Time base to
 */
 class DataAndTimeAdapter (
    val resources: Resources,
    private val selectedTime: Long,
    private val dateTimeFrom: Long,
    private val dateTimeTo: Long
) : RecyclerView.Adapter<DataAndTimeAdapter.ColumnsHolder>() {

    /**
     * One calendar in the default time zone, reset and reused by init, updateTimeFromColumns and
     * applyTime.
     */
    private val calendar = Calendar.getInstance()
    private val padding = resources.displayMetrics.density * 16
    private val screenWidth = resources.displayMetrics.widthPixels

    /** Time picker data model regarding user selection time and set of base time */
    var selectedTimeMilliSec: Long = selectedTime
        private set

    // Number Picker 10 Cols
    private val columns: List<ColumnAdapter>
    private val columnWidth: List<Int>

    class ColumnsHolder(width: Int, view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.minimumWidth = width
        }

        /**
         * Binds each [ColumnAdapter] to [ColumnsHolder]'s view when it's bound.
         */
        fun attachAdapter(adapter: ColumnAdapter) {
            val rv = itemView as RecyclerView
            // Each view type is one position, so a holder only ever shows the same column and
            // keeps its first adapter.
            if (rv.adapter == null) {
                rv.adapter = adapter
                adapter.recyclerView = rv
            }
        }
    }

    class ColumnAdapter(val minValue: Int,
                        private val maxValue: Int,
                        private val formatter: (i: Int) -> String) : RecyclerView.Adapter<ColumnAdapter.ColumnItemHolder>() {

        lateinit var recyclerView: RecyclerView

        override fun onBindViewHolder(holder: ColumnItemHolder, index: Int) {
            holder.bindValue(minValue + index, formatter)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ColumnItemHolder {
            val inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(AppResources.LayoutIds.columnItem, viewGroup, false)

            return ColumnItemHolder(view.rootView)
        }

        override fun getItemCount(): Int {
            // Inclusive range: 1..12 gives 12 items, and 0..0 gives a single blank spacer item.
            return maxValue - minValue + 1
        }

        private fun computeCenterPosition(layout: LinearLayoutManager): Int {
            val firstVisibleItem: Int = layout.findFirstVisibleItemPosition()
            val lastVisibleItem: Int = layout.findLastVisibleItemPosition()

            // A list resting at its start counts its first item (0..2 visible) or second item
            // (0..3 visible) as centered. Otherwise the midpoint is used, e.g. 5..9 gives 7. If
            // both positions are -1, the result is -1, which hasUnsetColumn treats as unset.
            return if (firstVisibleItem == 0 && lastVisibleItem == 2) {
                0
            } else if (firstVisibleItem == 0 && lastVisibleItem == 3) {
                1
            } else {
                val totalItemsVisible = lastVisibleItem - firstVisibleItem
                firstVisibleItem + totalItemsVisible / 2
            }
        }

        private fun getLinearLayout(): LinearLayoutManager {
            return recyclerView.layoutManager as LinearLayoutManager
        }

        /**
         * Calculates position of centered item in LayoutManager of this adapter
         */
        fun getCenterPosition(): Int = computeCenterPosition(getLinearLayout())

        /**
         * Scrolls this column's [RecyclerView] to the given position.
         */
        fun scrollToPosition(i: Int) {
            // Stops any running fling first so it does not carry the list away from the jump.
            recyclerView.stopScroll()
            getLinearLayout().scrollToPositionWithOffset(i, 0)
        }

        class ColumnItemHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                view.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }

            fun bindValue(i: Int, formatter: (v: Int) -> String) {
                itemView.findViewById<TextView>(AppResources.ViewIds.valueText).text = formatter(i)
            }
        }
    }

    init {
        calendar.timeInMillis = dateTimeFrom
        // The year column covers the years of dateTimeFrom through dateTimeTo, inclusive.
        val minYear = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = dateTimeTo
        val maxYear = calendar.get(Calendar.YEAR)

        // Order is fixed: updateTimeFromColumns and applyTime read and scroll columns by index (1,
        // 2, 3, 5, 6, 7, 8), and columnWidth follows the same order.
        columns = listOf(
                // #0: -- space --
                ColumnAdapter(0, 0) { "" },
                // #1: year
                ColumnAdapter(minYear, maxYear) { i -> "$i${resources.getString(AppResources.StringIds.yearUnit)}" },
                // #2: month
                ColumnAdapter(1, 12) { i -> "$i${resources.getString(AppResources.StringIds.monthUnit)}" },
                // #3: day
                ColumnAdapter(1, 31) { i -> "$i${resources.getString(AppResources.StringIds.dayUnit)}" },
                // #4: -- space --
                ColumnAdapter(0, 0) { "" },
                // #5: hour
                ColumnAdapter(1, 12) { i -> "$i${resources.getString(AppResources.StringIds.hourUnit)}" },
                // #6: minute
                ColumnAdapter(0, 59) { i -> "$i${resources.getString(AppResources.StringIds.minuteUnit)}" },
                // #7: second
                ColumnAdapter(0, 59) { i -> "$i${resources.getString(AppResources.StringIds.secondUnit)}" },
                // #8: AM/PM
                ColumnAdapter(0, 1) { i -> if (i == 0) "AM" else "PM" },
                // #9: -- space --
                ColumnAdapter(0, 0) { "" }
        )

        // Screen width minus three 16dp gutters is split into 8 units: year takes 2 and the six
        // other value columns take 1 each. For example, 1080px at density 3 gives (1080 - 144) / 8
        // = 117, so year is 234px.
        val width = (screenWidth - (padding * 3).toInt()) / 8
        columnWidth = listOf(
                padding.toInt(),
                width * 2,
                width,
                width,
                padding.toInt(),
                width,
                width,
                width,
                width,
                padding.toInt()
        )
    }

    /**
     * One listener instance is added to every column's RecyclerView, so activeCount spans all
     * columns and the time is read only once every column has stopped.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // -1 until the first state change is reported
        private var lastState = -1
        private var activeCount = 0

        /**
         * Updates the time once the user has finished scrolling the columns.
         * Active scroll states are counted, and the time is only updated
         * when no active state is left.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            // Consider user as swiping when the user touches the screen.
            when {
                newState == RecyclerView.SCROLL_STATE_DRAGGING -> {
                    activeCount++
                }
                // A SETTLING report adds to the count only when the previous report from any
                // column was also SETTLING.
                newState == RecyclerView.SCROLL_STATE_SETTLING && newState == lastState -> {
                    activeCount++
                }
                newState == RecyclerView.SCROLL_STATE_IDLE -> {
                    activeCount--

                }
            }
            lastState = newState
            // IDLE can be reported more often than the count was raised, so the count is reset to
            // zero rather than left negative.
            if (activeCount <= 0) {
                activeCount = 0
                updateTimeFromColumns(false)
            }
        }
    }

    /**
     * [selectedTimeMilliSec] data model will be updated based on user's swipes or scrolls.
     */
    private fun updateTimeFromColumns(updateWhileScrolling: Boolean) {
        if (!updateWhileScrolling) {
            // Skips the update while any column has no centered item.
            if (hasUnsetColumn()) return
        }

        calendar.timeInMillis = dateTimeFrom
        val currentDateYear = calendar.get(Calendar.YEAR)

        // First day of selected month and year as base time to calculate for days of end month
        calendar.clear()
        // The year position is an offset from dateTimeFrom's year, matching the year column's
        // minValue.
        calendar.set(Calendar.YEAR, currentDateYear + columns[1].getCenterPosition())
        calendar.set(Calendar.MONTH, columns[2].getCenterPosition())    // 0-based index (0..11)
        val discoverTime = calendar.time

        // First of the next month minus one day gives the month's last day, e.g. 29 for February
        // in a leap year.
        calendar.add(Calendar.MONTH, 1) // Add +1 month
        calendar.add(Calendar.DAY_OF_YEAR, -1) // -1 Day from that date

        // Add min day to day position
        var dayOfMonth = columns[3].minValue + columns[3].getCenterPosition()

        // How far the chosen day overshoots the month, e.g. day 31 in a 30-day month gives 1. Day
        // becomes 30 and the day column scrolls to index 29.
        val daysOfMonth = dayOfMonth - calendar.get(Calendar.DAY_OF_MONTH)

        // Check "day" column is valid value or not
        if (daysOfMonth > 0) {
            dayOfMonth -= daysOfMonth
            columns[3].scrollToPosition(dayOfMonth - 1) // Scroll to last day of that month
        }

        calendar.clear()
        // Back to the first of the selected month, since the calendar was moved to its last day.
        calendar.time = discoverTime
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth) // day (1-based)

        // "Pos + 1" becasue hour's min value is 1 instead of 0
        val hour = columns[5].getCenterPosition() + 1
        val isAM = (columns[8].getCenterPosition()) == 0
        // 12 maps to 0 for AM and 12 for PM. Other hours add 12 for PM, e.g. 3 PM gives 15.
        if (hour == 12) {
            calendar.set(Calendar.HOUR, if (isAM) 0 else 12) // hour
        } else {
            calendar.set(Calendar.HOUR, hour + if (isAM) 0 else 12) // hour
        }

        calendar.set(Calendar.MINUTE, columns[6].getCenterPosition()) // minute
        calendar.set(Calendar.SECOND, columns[7].getCenterPosition()) // second

        // Keep finalDateTime within the allowed range
        var finalDateTime = calendar.timeInMillis
        // After clamping, applyTime scrolls the columns back to the clamped value.
        if (finalDateTime > dateTimeTo) {
            finalDateTime = dateTimeTo
        } else if (finalDateTime < dateTimeFrom) {
            finalDateTime = dateTimeFrom
        }

        applyTime(finalDateTime)
    }

    private fun hasUnsetColumn(): Boolean {
        columns.forEach { column ->
            if (column.getCenterPosition() == -1) {
                return true
            }
        }

        return false
    }

    /**
     * Use to set date and time into time selection panel
     */
    private fun applyTime(timestamp: Long) {
        selectedTimeMilliSec = timestamp

        calendar.timeInMillis = dateTimeFrom
        val baseYear = calendar.get(Calendar.YEAR)

        calendar.clear()
        calendar.time = Date(timestamp)

        // Calendar gives the hour from 0 to 11 while the hour column shows 1 to 12
        val hour = calendar.get(Calendar.HOUR) % 12

        // Same offset from dateTimeFrom's year as the year column.
        columns[1].scrollToPosition(calendar.get(Calendar.YEAR) - baseYear) // year
        columns[2].scrollToPosition(calendar.get(Calendar.MONTH)) // Set itemIndex by month (0-based)
        columns[3].scrollToPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1) //day (1-based)
        // Hour 0 is shown as 12, the last index (11). Hour 3 goes to index 2.
        columns[5].scrollToPosition(if (hour == 0) 11 else (hour - 1)) // (1-based)
        columns[6].scrollToPosition(calendar.get(Calendar.MINUTE)) // minute
        columns[7].scrollToPosition(calendar.get(Calendar.SECOND)) // second
        val pos = if (calendar.get(Calendar.AM_PM) == Calendar.AM) 0 else 1
        columns[8].scrollToPosition(pos) // AM/PM
    }

    /**
     * Provides number of controllable columns.
     */
    override fun getItemCount(): Int {
        return columns.size
    }

    override fun onBindViewHolder(holder: ColumnsHolder, position: Int) {
        holder.attachAdapter(columns[position])

        // applyTime scrolls every column through its lateinit recyclerView, which attachAdapter
        // sets. It therefore waits until the last column has been bound.
        if (position == itemCount - 1) {
            applyTime(selectedTime)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ColumnsHolder {
        val inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(AppResources.LayoutIds.columnsList, viewGroup, false).rootView as RecyclerView
        // Return columnsHolder and attach events into recyclerView.
        with (view) {
            LinearSnapHelper().attachToRecyclerView(this)

            addOnScrollListener(scrollListener)
        }

        // The view type equals the position, so this picks that column's width.
        return ColumnsHolder(columnWidth[type], view)
    }

    // The view type is the position, which selects the column width
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
