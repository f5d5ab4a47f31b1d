/*
 * Holds one schedule entry as a name, active and locked flags, and start, end, offset and duration
 * in milliseconds, all set by the constructor and read back through getters.
 */
package com.milevo.toastcam.player.timeline.model;

public class ScheduleEntry {
    private String name;
    private boolean active;
    private boolean locked;
    private long startMillis= 0;
    private long endMillis  = 0;
    private long offsetMillis   = 0;
    private long durationMillis = 0;

    /**
     * The parameter order differs from the field order: locked comes between startMillis and
     * endMillis. Nothing checks endMillis against startMillis plus durationMillis.
     */
    public ScheduleEntry(String name, boolean active, long startMillis, boolean locked, long endMillis,
                         long offsetMillis, long durationMillis) {
        this.name           = name;
        this.active         = active;
        this.startMillis    = startMillis;
        this.locked         = locked;
        this.endMillis      = endMillis;
        this.offsetMillis   = offsetMillis;
        this.durationMillis = durationMillis;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public boolean isLocked() {
        return locked;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public long getOffsetMillis() {
        return offsetMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }
}
