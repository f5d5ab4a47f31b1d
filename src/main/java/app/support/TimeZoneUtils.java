package app.support;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimeZoneUtils {
    private TimeZoneUtils() {
    }

    /**
     * The id of the time zone setting of this device
     *
     * @return the ID of the timezone
     */
    public static String getTimeZoneId() {
        return getCurrentTimeZone().getID();
    }

    /**
     * The time zone setting of this device
     *
     * @return TimeZone
     */
    private static TimeZone getCurrentTimeZone() {
        // Calendar.getInstance uses the default time zone at call time, so a later change to the
        // default is picked up.
        return Calendar.getInstance().getTimeZone();
    }
}
