package com.milevo.toastcamui.util

import android.content.res.Resources
import android.os.Build
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeHelper {

    /**
     * Gets current [Locale]
     *
     * @return Locale Current locale
     */
    private fun getDeviceLocale(): Locale {
        // From API 24 the configuration holds a locale list, and the first entry is the primary
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            return Resources.getSystem().configuration.locale
        }
    }

    /**
     * Get number of days between today and [Long]
     *
     * @param long    Time to check in [Long] format
     *
     * @return Int    The number of days from today to the given date. {-1} for invalid
     * {0} when date if from today.
     */
    fun getDaysSince(long: Long) : Int {
        var daysSince = -1

        try {
            // The same calendar day returns 0 directly, without computing a difference.
            if (!isSameDay(long)) {
                val locale = TimeHelper.getDeviceLocale()
                val gc = GregorianCalendar(locale)
                gc.timeZone = TimeZone.getDefault()
                gc.set(Calendar.HOUR_OF_DAY, 0)
                gc.set(Calendar.MINUTE, 0)
                gc.set(Calendar.SECOND, 0)

                val diff = long - gc.timeInMillis
                // toDays truncates toward zero, e.g. 36 hours gives 1. Times before the reference
                // give negative values.
                daysSince = TimeUnit.MILLISECONDS.toDays(diff).toInt()
            } else {
                daysSince = 0
            }
        } catch (e: Throwable) { }

        return daysSince
    }

    /**
     * Get number of hours between now and [Long]
     *
     * @param long    Time to check in [Long] format
     *
     * @return Int    The number of hours from now to the given date. {-1} for invalid
     */
    fun getHoursSince(long: Long) : Int {
        var hoursSince = -1

        try {
            val locale = TimeHelper.getDeviceLocale()
            val gc = GregorianCalendar(locale)
            gc.timeZone = TimeZone.getDefault()

            val diff = long - gc.timeInMillis
            // toHours truncates toward zero, e.g. 90 minutes ahead gives 1. Past times give
            // negative values.
            hoursSince = TimeUnit.MILLISECONDS.toHours(diff).toInt()
        } catch (e: Throwable) { }

        return hoursSince
    }

    /**
     * Checks whether the given time falls on today's date
     *
     * @param yearDate    Date to check in [Long] format
     *
     * @return Boolean    True if yearDate is of today's date
     */
    fun isSameDay(yearDate: Long) : Boolean {
        val locale = TimeHelper.getDeviceLocale()
        val gc = GregorianCalendar(locale)
        gc.timeZone = TimeZone.getDefault()
        // Today's fields are read before timeInMillis is replaced below.
        val currentYear = gc.get(Calendar.YEAR)
        val currentMonth = gc.get(Calendar.MONTH)
        val currentDay = gc.get(Calendar.DAY_OF_MONTH)

        gc.timeInMillis = yearDate
        val dateYear = gc.get(Calendar.YEAR)
        val dateMonth = gc.get(Calendar.MONTH)
        val dateDay = gc.get(Calendar.DAY_OF_MONTH)

        // Both dates are compared in the default time zone, so the same instant can count as today
        // in one zone and not in another.
        return currentYear == dateYear
                && currentMonth == dateMonth
                && currentDay == dateDay
    }
}
