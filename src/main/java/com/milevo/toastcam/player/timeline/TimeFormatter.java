/*
 * Keeps one shared set of static date formatters so timeline code can turn millisecond timestamps
 * into display strings and day boundaries in a chosen time zone. applyTimeFormat switches the
 * time-of-day patterns between 24-hour and am/pm forms and builds the pattern read from resources.
 * It then hands off to setTimeZone, which pushes the zone into each cached formatter and into the
 * zone used by the day-boundary calendars. Formatters built on the fly by createHeaderFormat and
 * formatLocalized never receive that zone and use the default one.
 */
package com.milevo.toastcam.player.timeline;

import android.content.Context;

import com.milevo.toastcamui.AppResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeFormatter {
    /**
     * Not replaced by applyTimeFormat, so it keeps the dd.MM.yyyy pattern, though setTimeZone
     * still changes its zone.
     */
    private static final DateFormat dateFormat  = new SimpleDateFormat("dd.MM.yyyy");
    private static DateFormat hourMinuteFormat  = new SimpleDateFormat("HH:mm");
    private static DateFormat hourFormat        = new SimpleDateFormat("HH");
    private static SimpleDateFormat timeFormat  = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat timeZoneTimeFormat  = new SimpleDateFormat("HH:mm:ss z");
    private static SimpleDateFormat hourOnlyFormat      = new SimpleDateFormat("HH:00");
    private static SimpleDateFormat hourZoneFormat      = new SimpleDateFormat("HH:00 z");
    private static SimpleDateFormat zoneNameFormat      = new SimpleDateFormat("z");
    private static SimpleDateFormat fileNameFormat      = new SimpleDateFormat("HHmm_MM-dd-yyyy");
    private static SimpleDateFormat dateTimeFormat      = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Both start from the device default zone captured at class load and change only through
     * setTimeZone. timeZoneName is the text formatTimeWithZone appends, while timeZone drives the
     * calendars in getStartOfDay and getEndOfDay.
     */
    private static TimeZone timeZone        = Calendar.getInstance().getTimeZone();
    private static String timeZoneName      = Calendar.getInstance().getTimeZone().getDisplayName();
    /**
     * Stays null until applyTimeFormat runs, which is why formatCustom and setTimeZone both check
     * it.
     */
    private static SimpleDateFormat localizedFormat = null;

    public static DateFormat getHourFormat () {
        return hourFormat;
    }

    public static DateFormat getHourMinuteFormat () {
        return hourMinuteFormat;
    }

    /**
     * Returns a fresh instance on each call with no zone set, so it formats in the default zone
     * rather than the one given to setTimeZone; the leading spaces are literal pattern text and
     * appear in the output.
     */
    public static DateFormat createHeaderFormat() {
        return  new SimpleDateFormat("              HH (MM.dd)");
    }

    public static String formatHourMinute(long startMillis) {
        return hourMinuteFormat.format(new Date(startMillis));
    }

    /**
     * The suffix is the stored display name, not a z pattern letter, so it shows whatever name was
     * last passed to setTimeZone.
     */
    public static String formatTimeWithZone(long startMillis) {
        return timeFormat.format(new Date(startMillis)) + " " + timeZoneName;
    }

    public static String formatTime(long startMillis) {
        return timeFormat.format(new Date(startMillis));
    }

    public static String formatDateTime(long startMillis) {
        return dateTimeFormat.format(new Date(startMillis));
    }

    /**
     * Returns an empty string until applyTimeFormat has built localizedFormat.
     */
    public static String formatCustom(long startMillis) {
        if(localizedFormat == null)
            return "";

        return localizedFormat.format(new Date(startMillis));
    }

    /**
     * Rebuilds only the time-of-day formatters, while dateFormat, hourFormat, zoneNameFormat and
     * dateTimeFormat keep their patterns; with is24 false, 14:05:09 goes through timeFormat as
     * 02:05:09 followed by the locale's pm marker.
     */
    public static void applyTimeFormat(Context context, TimeZone timezone, String timezoneName, boolean is24) {
        if(is24) {
            hourMinuteFormat    = new SimpleDateFormat("HH:mm");
            timeFormat          = new SimpleDateFormat("HH:mm:ss");
            timeZoneTimeFormat  = new SimpleDateFormat("HH:mm:ss z");
            hourOnlyFormat      = new SimpleDateFormat("HH:00");
            hourZoneFormat      = new SimpleDateFormat("HH:00 z");
            fileNameFormat      = new SimpleDateFormat("HHmm_MM-dd-yyyy");
        } else {
            hourMinuteFormat    = new SimpleDateFormat("hh:mm a");
            timeFormat          = new SimpleDateFormat("hh:mm:ss a");
            timeZoneTimeFormat  = new SimpleDateFormat("hh:mm:ss a z");
            hourOnlyFormat      = new SimpleDateFormat("hh:00 a");
            hourZoneFormat      = new SimpleDateFormat("hh:00 a z");
            fileNameFormat      = new SimpleDateFormat("HHmma_MM-dd-yyyy");
        }

        localizedFormat = new SimpleDateFormat(context.getResources().getString(AppResources.StringIds.dateTimePattern));

        // Must come after the new formatters are built, because each fresh SimpleDateFormat starts
        // in the default zone and would otherwise ignore the selected zone.
        setTimeZone(timezone, timezoneName);
    }

    public static String formatHourRounded(long startMillis) {
        return hourOnlyFormat.format(new Date(startMillis));
    }

    /**
     * Keeps the calendar date of time as seen in the shared timeZone and moves to its last
     * millisecond, so 10:30 on a day becomes 23:59:59.999 of that same day; the same instant can
     * land on different days after setTimeZone changes the zone.
     */
    public static Long getEndOfDay (long time) {
        Calendar cal = new GregorianCalendar(timeZone);
        cal.setTime(new Date(time));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        return cal.getTimeInMillis();
    }

    /**
     * Same as getEndOfDay but moves to 00:00:00.000, so the pair bounds one day in timeZone; their
     * gap is one day minus a millisecond except on a daylight-saving change day.
     */
    public static Long getStartOfDay (long time) {
        Calendar cal = new GregorianCalendar(timeZone);
        cal.setTime(new Date(time));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Builds a new formatter from the resource pattern on every call and never sets its zone, so
     * unlike formatCustom it formats in the default zone.
     */
    public static String formatLocalized(Context context, long time) {
        return new SimpleDateFormat(context.getResources().getString(AppResources.StringIds.dateTimePattern)).format(new Date(time));
    }

    /**
     * Affects only the formatter instances that exist at the time of the call; applyTimeFormat
     * replaces several of them and therefore calls this again itself.
     */
    public static void setTimeZone (TimeZone tz, String name) {
        timeZone        = tz;
        timeZoneName    = name;
        dateFormat.setTimeZone(tz);
        hourMinuteFormat.setTimeZone(tz);
        hourFormat.setTimeZone(tz);
        timeFormat.setTimeZone(tz);
        timeZoneTimeFormat.setTimeZone(tz);
        hourOnlyFormat.setTimeZone(tz);
        hourZoneFormat.setTimeZone(tz);
        zoneNameFormat.setTimeZone(tz);
        fileNameFormat.setTimeZone(tz);
        // Only created by applyTimeFormat
        if (localizedFormat != null)
            localizedFormat.setTimeZone(tz);
    }
}
