/*
 * Lets the user pick a day on a calendar and returns it to the caller as epoch milliseconds in the
 * "select" result extra. onCreate reads the start time, cloud days, add and end times and pick
 * type from the launch intent. It counts dayCount as the inclusive days from the add date to today
 * and limits the calendar to the last min(cloudDays, dayCount) days. Day taps outside that window
 * show a message and restore the previous selection, while valid taps update selectedDate in
 * place. Confirm returns a result only for fullType, and the toggle reveals the time panel.
 */
package com.milevo.toastcamui.legacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.legacy.extendedcalendarview.DateSelection;
import com.milevo.toastcamui.legacy.extendedcalendarview.ExtendedCalendarView;
import com.milevo.toastcamui.util.MessageHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimelinePickActivity extends AppCompatActivity {
    /**
     * Passed to the calendar's setGesture in initViews.
     */
    public final int gestureMode = 1;
    /**
     * This is the pick type under which confirm returns the selected date and closes the activity.
     */
    public final int fullType = 12;

    private ExtendedCalendarView calendarView = null;

    private View timePanel = null;
    private View toggleView;

    private TextView firstLabel = null;
    private TextView secondLabel = null;

    private Button confirmButton = null;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd EEE");

    /**
     * Stays null until onCreate receives a positive start time or a valid day tap creates it.
     * After that it is changed in place, not replaced.
     */
    private Calendar selectedDate = null;
    /**
     * Keeps the incoming start instant for the calendar's first selection, because selectedDate is
     * later edited by taps.
     */
    private Calendar initialDate = null;

    private int cloudDays = 0;
    /**
     * Inclusive count of days from the add date to today, set in onCreate. Together with cloudDays
     * it limits how far back a day may be picked.
     */
    private int dayCount = 0;
    private long addTime = 0;
    private long endTime = 0;
    private int pickType = fullType;
    private int selectedHour = 0;
    private int selectedMinute = 0;

    /**
     * Static accessors through which the anonymous listeners in initViews reach this activity's
     * private state.
     */
    static int getCloudDays(TimelinePickActivity timelinePickActivity) {
        return timelinePickActivity.cloudDays;
    }

    static ExtendedCalendarView getCalendarView(TimelinePickActivity timelinePickActivity) {
        return timelinePickActivity.calendarView;
    }

    static Calendar getSelectedDate(TimelinePickActivity timelinePickActivity) {
        return timelinePickActivity.selectedDate;
    }

    static void setSelectedDate(TimelinePickActivity timelinePickActivity, Calendar calendar) {
        timelinePickActivity.selectedDate = calendar;
    }

    static int getDayCount(TimelinePickActivity timelinePickActivity) {
        return timelinePickActivity.dayCount;
    }

    static int getPickType(TimelinePickActivity timelinePickActivity) {
        return timelinePickActivity.pickType;
    }

    static void changeViewState(TimelinePickActivity timelinePickActivity, int state) {
        timelinePickActivity.applyViewState(state);
    }

    /**
     * For fullType it leaves the label that onCreate set. For other types it shows apply while the
     * time panel is visible and select otherwise, so timePanel must already have been found by
     * initViews.
     */
    private void updateConfirmButton() {
        if (pickType == fullType) {
            return;
        }

        if (timePanel.getVisibility() == View.VISIBLE) {
            confirmButton.setText(getResources().getString(AppResources.StringIds.button_apply));
        } else {
            confirmButton.setText(getResources().getString(AppResources.StringIds.button_select));
        }
    }

    /**
     * Looks views up by id, so it must run after setContentView. The listeners it installs read
     * cloudDays, dayCount and selectedDate only later, after onCreate has filled them.
     */
    private void initViews() {
        calendarView = findViewById(AppResources.ViewIds.calendar_view);
        calendarView.setGesture(gestureMode);

        calendarView.setPreviousMonthButtonImageDrawable(getResources().getDrawable(AppResources.DrawableIds.calendar_prev_month));
        calendarView.setNextMonthButtonImageDrawable(getResources().getDrawable(AppResources.DrawableIds.calendar_next_month));

        calendarView.setOnDayClickListener(new ExtendedCalendarView.OnDayClickListener() {

            @Override
            public void onDayClicked(AdapterView<?> adapterView, View view, int i, long l, DateSelection dateSelection) {
                try {
                    // Midnight of the tapped day, so the range checks compare whole days against
                    // the current minute.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, dateSelection.getYear());
                    cal.set(Calendar.MONTH, dateSelection.getMonth());
                    cal.set(Calendar.DATE, dateSelection.getDay());
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);

                    Calendar currentTime = Calendar.getInstance();
                    currentTime.setTime(new Date());
                    currentTime.set(Calendar.SECOND, 0);
                    currentTime.set(Calendar.MILLISECOND, 0);

                    // A day's midnight is after now only for days after today, so today passes. On
                    // rejection the calendar re-selects selectedDate to undo the tap.
                    if(cal.after(currentTime)) {
                        MessageHelper.Companion.showMessage(TimelinePickActivity.this, AppResources.StringIds.date_out_of_range);
                        calendarView.selectDate(selectedDate);
                        return;
                    }

                    // The lower bound is now minus min(cloudDays, dayCount) days. Example at 14:30
                    // on the 10th with cloudDays 7 and dayCount 3: the bound is 14:30 on the 7th,
                    // so the 7th's midnight is rejected and the 8th to 10th pass. With a count of
                    // 0 the bound is now itself, so today is rejected outside the first minute
                    // after midnight.
                    currentTime.add(Calendar.DATE, -Math.min(getCloudDays(TimelinePickActivity.this), getDayCount(TimelinePickActivity.this)));
                    if(cal.before(currentTime)) {
                        MessageHelper.Companion.showMessage(TimelinePickActivity.this, AppResources.StringIds.date_out_of_range);
                        calendarView.selectDate(selectedDate);
                        return;
                    }

                    // Created on the first valid tap when no start time was given; it carries the
                    // current time of day.
                    if (getSelectedDate(TimelinePickActivity.this) == null) {
                        setSelectedDate(TimelinePickActivity.this, Calendar.getInstance());
                    }

                    // Only the date fields change, so the hour and minute already held, from the
                    // start time or from creation, carry into the returned value.
                    getSelectedDate(TimelinePickActivity.this).set(Calendar.YEAR, dateSelection.getYear());
                    getSelectedDate(TimelinePickActivity.this).set(Calendar.MONTH, dateSelection.getMonth());
                    getSelectedDate(TimelinePickActivity.this).set(Calendar.DATE, dateSelection.getDay());
                } catch (Exception e) {
                }
            }
        });

        toggleView = findViewById(AppResources.ViewIds.time_toggle);
        timePanel = findViewById(AppResources.ViewIds.time_panel);

        firstLabel = findViewById(AppResources.ViewIds.first_label);
        secondLabel = findViewById(AppResources.ViewIds.second_label);

        // close button
        findViewById(AppResources.ViewIds.close_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        confirmButton = findViewById((AppResources.ViewIds.confirm_button));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            // Only fullType acts here: it returns selectedDate as epoch milliseconds under the
            // "select" extra with RESULT_OK. For other pick types confirm does nothing.
            public void onClick(View v) {
                // choose event
                if (getPickType(TimelinePickActivity.this) == fullType) {
                    // With no day selected, confirm leaves the activity open and sets no result.
                    if (getSelectedDate(TimelinePickActivity.this) == null) {
                        return;
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("select", getSelectedDate(TimelinePickActivity.this).getTimeInMillis());
                    setResult(RESULT_OK, returnIntent);
                    finish();

                    return;
                }
            }
        });

        // toggle
        toggleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // State 1 shows the time panel and swaps the label colours.
                changeViewState(TimelinePickActivity.this, 1);
            }
        });
    }

    private void applyViewState(int viewState) {
        if (viewState == 1) {
            // 시간 선택 영역
            if (timePanel != null) {
                timePanel.setVisibility(View.VISIBLE);
            }

            // The null checks skip the view updates if this runs before initViews has found the
            // views.
            if (firstLabel != null && secondLabel != null && getResources() != null) {
                firstLabel.setTextColor(getResources().getColor(AppResources.ColorIds.label_selected));
                secondLabel.setTextColor(getResources().getColor(AppResources.ColorIds.label_unselected));
            }
        }

        // Runs for every state and after the visibility change, because the label depends on the
        // panel's visibility.
        updateConfirmButton();
    }

    private void updateTime(int time, int type, boolean checkTime) {
        try {
            if (type == 1) {
                selectedHour = time;
            } else if (type == 2) {
                selectedMinute = time;
            }

            if (checkTime == true) {
                Calendar checkCal = Calendar.getInstance();
                checkCal.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
                checkCal.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
                checkCal.set(Calendar.DATE, selectedDate.get(Calendar.DATE));
                checkCal.set(Calendar.HOUR_OF_DAY, selectedHour);
                checkCal.set(Calendar.MINUTE, selectedMinute);
                checkCal.set(Calendar.SECOND, 0);
                checkCal.set(Calendar.MILLISECOND, 0);

                Calendar currentTime = Calendar.getInstance();
                currentTime.setTime(new Date());
                currentTime.set(Calendar.SECOND, 0);
                currentTime.set(Calendar.MILLISECOND, 0);

                if(checkCal.after(currentTime)) {
                    MessageHelper.Companion.showMessage(TimelinePickActivity.this, AppResources.StringIds.time_in_future);
                }
            }

            selectedDate.set(Calendar.HOUR_OF_DAY,  selectedHour);
            selectedDate.set(Calendar.MINUTE,  selectedMinute);
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(AppResources.LayoutIds.activity_timeline_pick);

        initViews();

        long startTime = 0;

        try {
            // A missing time extra falls back to the current moment, so a selection is made unless
            // the caller passes 0 or less.
            startTime = getIntent().getLongExtra("time", new Date().getTime());
            cloudDays = getIntent().getIntExtra("cloud", 0);
            addTime = getIntent().getLongExtra("add", 0);
            endTime = getIntent().getLongExtra("end", 0);
            // A missing type extra gives 0, not fullType, so callers must send 12 to get the
            // confirm behaviour that returns a result.
            pickType = getIntent().getIntExtra("type", 0);

            // If anything in this block throws, the fields not yet read keep their initial values.
            calendarView.setDateRange(addTime, endTime);

        } catch (Exception e) {
        }

        try {
            if (pickType == fullType) {
                confirmButton.setText(getResources().getString(AppResources.StringIds.button_select));
            } else {
                confirmButton.setText(getResources().getString(AppResources.StringIds.button_apply));
            }
        } catch (Exception e) {
        }

        // endCal starts at the current moment and is cut to today's midnight below, so the count
        // runs from the add day to today.
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        double dateDiff = 0;

        try {
            // An add time of 0 starts the count at the epoch, which gives a very large dayCount,
            // so cloudDays sets the bound.
            startCal.setTimeInMillis(addTime);

            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);

            endCal.set(Calendar.HOUR_OF_DAY, 0);
            endCal.set(Calendar.MINUTE, 0);
            endCal.set(Calendar.SECOND, 0);
            endCal.set(Calendar.MILLISECOND, 0);

            // Counts days inclusively. Example: add on the 1st and today the 3rd gives 2 + 1 = 3.
            // round absorbs a day shortened or lengthened by an hour: 1.958 + 1 rounds to 3.
            dateDiff = ((endCal.getTimeInMillis() - startCal.getTimeInMillis()) / 1000.0 / 86400.0) + 1.0;
            dayCount = (int) Math.round(dateDiff);
        } catch (Exception e) {
            // The fallback counts whole elapsed days from addTime to now, plus one. The long
            // division truncates first, so 2.9 days elapsed gives 2 + 1 = 3.
            dayCount = (int) Math.ceil((Calendar.getInstance().getTimeInMillis() - addTime) / 1000 / 60 / 60 / 24) + 1;
        }

        // Without a positive start time, selectedDate stays null and no calendar limits are set
        // here.
        if (startTime > 0) {
            initialDate = Calendar.getInstance();
            selectedDate = Calendar.getInstance();

            initialDate.setTimeInMillis(startTime);
            selectedDate.setTimeInMillis(startTime);

            // Clearing seconds and milliseconds makes the returned value fall on a whole minute.
            selectedDate.set(Calendar.SECOND, 0);
            selectedDate.set(Calendar.MILLISECOND, 0);

            calendarView.selectDate(initialDate);

            Calendar maxCal = Calendar.getInstance();
            maxCal.setTime(new Date());
            maxCal.set(Calendar.SECOND, 0);
            maxCal.set(Calendar.MILLISECOND, 0);
            // The upper limit is the current minute, matching the future-day check in the tap
            // listener.
            calendarView.setMaxDate(maxCal.getTimeInMillis());

            // add offset
            maxCal.add(Calendar.DATE, -Math.min(cloudDays, dayCount));
            // The lower limit uses the same min(cloudDays, dayCount) offset as the tap listener's
            // check. Change both together, or the calendar and the check will disagree.
            calendarView.setMinDate(maxCal.getTimeInMillis());

            // Copies the start time's hour and minute into the time fields.
            selectedHour = selectedDate.get(Calendar.HOUR_OF_DAY);
            selectedMinute = selectedDate.get(Calendar.MINUTE);
        }
    }
}
