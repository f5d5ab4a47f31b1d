package com.milevo.toastcamui.legacy.extendedcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: a header with the previous/next month buttons and the month's title, and a
 * grid of the month's days. A tapped day is reported with its date and shown as selected; days
 * outside the min/max dates are greyed (the listener still decides what a tap on one does). With
 * gesture 1 a horizontal swipe over the days also changes the month.
 */
public class ExtendedCalendarView extends LinearLayout {

    public interface OnDayClickListener {
        void onDayClicked(AdapterView<?> adapterView, View view, int position, long id, DateSelection dateSelection);
    }

    public static final int NO_GESTURE = 0;
    public static final int LEFT_RIGHT_GESTURE = 1;

    private final Calendar month = Calendar.getInstance();
    private final ImageView previousButton;
    private final ImageView nextButton;
    private final TextView title;
    private final GridView grid;
    private final List<String> cells = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private Calendar selected;
    private OnDayClickListener onDayClickListener;
    private int gesture = NO_GESTURE;
    private long minDate = Long.MIN_VALUE;
    private long maxDate = Long.MAX_VALUE;
    private final GestureDetector swipe;

    public ExtendedCalendarView(Context context) {
        this(context, null);
    }

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = new ImageView(context);
        nextButton = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(previousButton);
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(nextButton);
        addView(header);

        grid = new GridView(context);
        grid.setNumColumns(7);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundColor(isSelected(position) ? Color.parseColor("#FFD54F") : Color.TRANSPARENT);
                cell.setTextColor(inRange(position) ? Color.BLACK : Color.LTGRAY);
                return cell;
            }

            @Override
            public boolean isEnabled(int position) {
                return !cells.get(position).isEmpty();
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Calendar day = dayAt(position);
            if (day == null) return;
            selected = day;
            adapter.notifyDataSetChanged();
            if (onDayClickListener != null) {
                onDayClickListener.onDayClicked(parent, view, position, id,
                        new DateSelection(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
            }
        });
        addView(grid);

        previousButton.setOnClickListener(v -> moveMonth(-1));
        nextButton.setOnClickListener(v -> moveMonth(1));
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gesture != LEFT_RIGHT_GESTURE || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                moveMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        fill();
    }

    public void setGesture(int gesture) {
        this.gesture = gesture;
    }

    public void setPreviousMonthButtonImageDrawable(Drawable drawable) {
        previousButton.setImageDrawable(drawable);
    }

    public void setNextMonthButtonImageDrawable(Drawable drawable) {
        nextButton.setImageDrawable(drawable);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        onDayClickListener = listener;
    }

    public void setMinDate(long millis) {
        minDate = millis;
        adapter.notifyDataSetChanged();
    }

    public void setMaxDate(long millis) {
        maxDate = millis;
        adapter.notifyDataSetChanged();
    }

    /** The range of days that have data: from start to end (an end of 0 or less leaves it open). */
    public void setDateRange(long start, long end) {
        minDate = start;
        maxDate = end > 0 ? end : Long.MAX_VALUE;
        adapter.notifyDataSetChanged();
    }

    /** Shows the month of the given day with that day selected; null clears the selection. */
    public void selectDate(Calendar date) {
        selected = date == null ? null : (Calendar) date.clone();
        if (date != null) {
            month.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
        }
        fill();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        fill();
    }

    /** Blank cells before the first day line the days up under their weekday. */
    private int leadingBlanks() {
        return month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + (month.get(Calendar.DAY_OF_WEEK) < month.getFirstDayOfWeek() ? 7 : 0);
    }

    private Calendar dayAt(int position) {
        int day = position - leadingBlanks() + 1;
        if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) return null;
        Calendar date = (Calendar) month.clone();
        date.set(Calendar.DAY_OF_MONTH, day);
        return date;
    }

    private boolean isSelected(int position) {
        Calendar day = dayAt(position);
        return day != null && selected != null
                && day.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR);
    }

    /** A day is in range when any part of it lies between the min and max dates. */
    private boolean inRange(int position) {
        Calendar day = dayAt(position);
        if (day == null) return false;
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DATE, 1);
        return start <= maxDate && day.getTimeInMillis() > minDate;
    }

    private void fill() {
        title.setText(new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(month.getTime()));
        cells.clear();
        for (int i = 0; i < leadingBlanks(); i++) cells.add("");
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) cells.add(String.valueOf(d));
        adapter.notifyDataSetChanged();
    }
}
