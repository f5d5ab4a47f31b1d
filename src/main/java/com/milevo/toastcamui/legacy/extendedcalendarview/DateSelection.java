package com.milevo.toastcamui.legacy.extendedcalendarview;

/**
 * A day picked in the calendar. The month is zero-based, as in java.util.Calendar.
 */
public class DateSelection {
    private final int year;
    private final int month;
    private final int day;

    public DateSelection(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
