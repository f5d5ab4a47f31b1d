/*
 * Timeline math: toPixels divides a time difference by a scale, and expandRange widens a LongRange
 * by snapping both ends to a TimeScale grid and padding each by one zoom span.
 */
package com.milevo.toastcamui.player.view.timeline;

import kotlin.ranges.LongRange;
import seek.TimeScale;

public final class TimelineKt {

    public static final float toPixels(long start, long end, float scale) {
        return scaleToPixels(start, end, scale);
    }

    public static final LongRange expandRange (LongRange range, TimeScale scale) {
        return expandedRange(range, scale);
    }

    private static final float scaleToPixels(long start, long end, float scale) {
        // Subtraction runs in long before the float division, e.g. start 12000, end 6000, scale
        // 100 gives 60.0.
        return (start - end) / scale;
    }

    // Snaps down to a 6000 boundary, then to the zoom span, and shifts back by the zoom step.
    private static final long snapToGrid(long value, TimeScale scale) {
        long step = value - value % 6000;
        long step2 = step - step % scale.getZoomSpan();
        long step3 = step2 - scale.getZoomStep();
        return step3;
    }

    private static final LongRange expandedRange(LongRange range, TimeScale scale) {
        // Example with zoom span 60000 and step 10000: first 125000 snaps to 120000, then 110000,
        // and minus the span gives start 50000.
        long start = snapToGrid(range.getFirst(), scale) - scale.getZoomSpan();
        long end = snapToGrid(range.getLast(), scale) + scale.getZoomSpan();

        return new LongRange(start, end);
    }

}
