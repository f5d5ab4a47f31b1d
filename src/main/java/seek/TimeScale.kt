/*
 * Defines four fixed time scales whose position ranges chain together, because each scale's lower
 * bound is the previous scale's upper bound. Callers move a position with setPosition.
 * advanceScale then swaps in whichever scale contains that position, and nextScale picks the scale
 * a double tap jumps to. Only the smallest and largest scales clamp positions; the middle ones
 * rely on advanceScale to change scale.
 */
package seek

sealed class TimeScale(
    label: String, position: Long, lowerBound: Long, upperBound: Long,
    zoomSpan: Long, zoomStep: Long,
    subdivisions: Int) {
    val label: String
    val lowerBound: Long
    val upperBound: Long
    val zoomSpan: Long
    val zoomStep: Long
    private val subdivisions: Int
    /**
     * Each instance keeps its own position, starting at the value passed to the constructor.
     */
    private var positionValue: Long = 0
    val position: Long
        get() = positionValue
    /**
     * Zero means the step is not computed yet; zoomSpan and subdivisions never change, so it is
     * computed once.
     */
    private var cachedStep: Long = 0

    class TenMinuteScale : TimeScale("10m", 600000L, 600000L,
        1200000L, 120000L, 0L, 3)

    /**
     * The lower bound chains from the previous scale, here 1200000, so ranges neither overlap nor
     * leave gaps.
     */
    class HourScale : TimeScale("1h", 3600000L, TenMinuteScale().upperBound,
        5400000L, 600000L, 0L, 1)

    class SixHourScale : TimeScale("6h", 21600000L, HourScale().upperBound,
        36000000L, 3600000L, 0L, 2)

    class DayScale : TimeScale("24h", 86400000L, SixHourScale().upperBound,
        86400000L, 14400000L, 3600000L, 3)

    init {
        this.label = label
        this.lowerBound = lowerBound
        this.upperBound = upperBound
        this.zoomSpan = zoomSpan
        this.zoomStep = zoomStep
        this.subdivisions = subdivisions
        // Assigned directly: clamping here would construct scales recursively
        this.positionValue = position
    }

    fun setPosition(value: Long) {
        var value = value
        // Clamps only at the outer ends: TenMinuteScale.setPosition(300000) stores 600000, while
        // HourScale keeps any value.
        if (this is TenMinuteScale && value < TenMinuteScale().lowerBound)
            value = TenMinuteScale().lowerBound
        else if (this is DayScale && value > DayScale().upperBound)
            value = DayScale().upperBound
        positionValue = value
    }

    fun getStepSize(): Long {
        if (cachedStep == 0L) {
            // For example, TenMinuteScale gives 120000 / (3 + 1) = 30000 and HourScale gives
            // 600000 / 2 = 300000.
            cachedStep = zoomSpan / (subdivisions + 1)
        }
        return cachedStep
    }

    fun containsPosition(position: Long): Boolean {
        // Upper bound is exclusive, so a boundary value belongs to the next larger scale;
        // the largest scale also holds its own upper bound.
        return (position < upperBound || (this is DayScale && position == upperBound)) && position >= lowerBound
    }

    fun copyScale(): TimeScale {
        return when (this) {
            is TenMinuteScale -> TenMinuteScale()
            is HourScale -> HourScale()
            is SixHourScale -> SixHourScale()
            else -> DayScale()
        }
    }

    fun advanceScale(): Pair<TimeScale, Boolean> {
        val scale: Pair<TimeScale, Boolean>
        // Returns the same instance and false while its range holds the position. Otherwise it
        // returns a fresh scale and true, and any position no smaller scale contains lands in
        // DayScale.
        scale = if (containsPosition(position))
            Pair(this, false)
        else if (TenMinuteScale().containsPosition(position))
            Pair(
                TenMinuteScale(),
                true
            )
        else if (HourScale().containsPosition(position))
            Pair(
                HourScale(),
                true
            )
        else if (SixHourScale().containsPosition(position))
            Pair(
                SixHourScale(),
                true
            )
        else
            Pair(
                DayScale(),
                true
            )
        // Copies the position onto the chosen scale, which also applies that scale's end clamping.
        scale.first.setPosition(position)
        return scale
    }

    fun nextScale(): TimeScale {
        // Chooses by position, not by type: 3600000 lies in HourScale's range and yields
        // TenMinuteScale, and a ten-minute position wraps to DayScale.
        return if (TenMinuteScale().containsPosition(position))
            DayScale()
        else if (HourScale().containsPosition(position))
            TenMinuteScale()
        else if (SixHourScale().containsPosition(position))
            HourScale()
        else
            SixHourScale()
    }

    companion object TimeScaleFactory {
        /**
         * Matches each scale's label; null or any other text gives TenMinuteScale.
         */
        fun create(timeScale: String?): TimeScale {
            return when (timeScale) {
                "24h" -> DayScale()
                "1h" -> HourScale()
                "6h" -> SixHourScale()
                else -> TenMinuteScale()
            }
        }
    }
}
