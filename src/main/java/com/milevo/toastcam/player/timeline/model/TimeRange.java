/*
 * Holds a labelled span between two millisecond times and keeps its Date copies in step whenever
 * start or end is set.
 */
package com.milevo.toastcam.player.timeline.model;

import java.util.Date;

public class TimeRange {
    int counter = 0;
    String label;
    long start;
    long end;
    Date startDate = null;
    Date endDate = null;

    public TimeRange(String aLabel, String aCount, long aStart, long aEnd) {
        label = aLabel;
        start = aStart;
        end = aEnd;
        startDate = new Date(start);
        endDate = new Date(end);
    }

    public String getLabel() {
        return label;
    }

    /**
     * End minus start with no ordering check, so start 1000 and end 4000 give 3000, and an end
     * before the start gives a negative value.
     */
    public long getDuration() {
        return Long.valueOf(end - start);
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long pTime) {
        this.end = pTime;
        endDate = new Date(end);
    }

    public void setStart(long pTime) {
        this.start = pTime;
        startDate = new Date(start);
    }
}
