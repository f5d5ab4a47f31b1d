/*
 * A custom View holding a visible time window from leftTime to rightTime, currentSpan milliseconds
 * wide, and drawing hour, day-period and date labels with Paints built in initPaints. Each
 * constructor calls init, which reads the density, the system fling velocities and
 * resource-defined durations. onSizeChanged then derives the content bottom and baseline from the
 * view height. seekTo centers the window on a time, and shiftRange moves it while keeping it
 * between minTimelineTime and the current time, stopping the Scroller when it clamps. Both report
 * changes to the TimelineListener. TimelineGestureListener drives fling scrolling through the
 * package-level static accessors.
 */
package com.milevo.toastcam.player.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.milevo.toastcam.player.timeline.model.TimeRange;
import com.milevo.toastcamui.AppResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimelineView2 extends View {
    protected static final long ONE_SECOND = 1000;
    protected static final long ONE_MINUTE = 60000;
    protected static final long ONE_HOUR = 3600000;
    protected static final long ONE_DAY = 86400000;
    /**
     * getTimeineMoving returns the literals 1, 2, 3 and 0 rather than these constants.
     */
    protected static final int MOVING_NONE = 0;
    protected static final int MOVING_FORWARD = 1;
    protected static final int MOVING_BACKWARD = 2;
    protected static final int MOVING_BOTH = 3;
    protected Paint accentPaint;
    /**
     * Y coordinate for ticks, set in onSizeChanged to tickPadding above contentBottom.
     */
    protected float baseline = 0.0f;
    protected int baseColor;
    protected Paint borderPaint;
    protected Calendar calendar;
    /**
     * Bottom edge of the drawing area in pixels; 165 holds only until onSizeChanged recomputes it
     * from the view height.
     */
    protected int contentBottom = 165;
    protected Paint cursorPaint;
    protected Paint backgroundPaint;
    protected Paint centerTextPaint;
    protected Paint timeLabelPaint;
    protected Paint selectionPaint;
    protected Paint dividerPaint;
    protected Paint hintPaint;
    protected Paint highlightPaint;
    protected Paint fillPaint;
    protected Paint tickPaint;
    protected Paint minorTickPaint;
    protected Paint majorTickPaint;
    protected Paint redTextPaint;
    protected Paint leftTextPaint;
    protected Paint rightTextPaint;
    protected Paint dotPaint;
    protected Paint redLinePaint;
    protected Paint pinkLinePaint;
    protected Paint gridPaint;
    protected Paint overlayPaint;
    protected Paint shadowPaint;
    protected Paint markerPaint;
    protected Paint arrowPaint;
    protected GestureDetector gestureDetector = null;
    protected GestureDetector.OnDoubleTapListener doubleTapListener;
    protected Scroller scroller = null;

    /**
     * Start/end pairs for data types 24, 6, 10 and 1, written by setTypeRange and read by
     * getTypeStart and getTypeEnd.
     */
    protected long typeStart24;
    protected long typeEnd24 = 0;
    protected long typeStart6;
    protected long typeEnd6 = 0;
    protected long typeStart10;
    protected long typeEnd10 = 0;
    protected long typeStart1;
    protected long typeEnd1 = 0;

    /**
     * Width of the visible window in milliseconds; seekTo and shiftRange use half of it to center
     * the window, and getTimeType picks a scale from it.
     */
    protected float currentSpan;
    /**
     * leftTime and rightTime bound the visible window in milliseconds, and getCenterTime reports
     * their midpoint.
     */
    long leftTime;
    long rightTime;
    protected float density;
    /**
     * Divisor for fling distance; init sets it to half the maximum fling velocity (1500/3000).
     */
    protected float flingScale;
    protected int displayMode = 0;
    protected float flingDurationMs;
    /**
     * The maximum fling velocity reported by the view configuration.
     */
    protected int maxFlingVelocity;
    protected float minSpan, maxSpan, zoomStep, zoomScale, zoomOffset;
    /**
     * The minimum fling velocity reported by the view configuration.
     */
    protected int minFlingVelocity;
    protected float scrollDurationMs;
    protected float zoomDurationMs;
    /**
     * All three constructors pass straight to init after the superclass has applied attributes.
     */
    public TimelineView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected float tickPadding = 7;
    public DateFormat dateTimeFormat = new SimpleDateFormat("yy.MM.dd HH:mm:ss");
    public DateFormat hourMinuteFormat = new SimpleDateFormat("HH':'mm");



    protected ArrayList<TimeRange> entries = new ArrayList<TimeRange>();
    protected TimelineListener listener = null;
    protected int smallTextSize = 18, tinyTextSize = 13;
    protected float textSizeDp = 10;

    protected float labelAreaHeight = 0;
    protected int topPadding = 10;

    protected int rowHeight = 45;
    protected Context context = null;

    /**
     * Package-level accessors through which TimelineGestureListener reads this view's scroller,
     * fling limits and width.
     */
    static Scroller getScroller(TimelineView2 timeviewview) {
        return timeviewview.scroller;
    }

    static int getMinFlingVelocity(TimelineView2 timeviewview) {
        return timeviewview.minFlingVelocity;
    }
    static float getFlingScale(TimelineView2 timeviewview) {
        return timeviewview.flingScale;
    }

    protected int textColor, labelColor;
    /**
     * Zone applied by toZonedTime; starts as the device default.
     */
    protected TimeZone timeZone = TimeZone.getDefault();
    protected int transparentColor;
    protected int viewWidth;
    protected int viewHeight;

    static int getViewWidth(TimelineView2 timelineview) {
        return timelineview.viewWidth;
    }
    protected int drawType = 1;

    /**
     * Accepts only 24, 10, 6 or 1; any other value leaves dataType unchanged.
     */
    protected void setDataType(int iDataType) {
        switch (iDataType) {
            case 24:
                dataType = 24;
                break;
            case 10:
                dataType = 10;
                break;
            case 6:
                dataType = 6;
                break;
            case 1:
                dataType = 1;
                break;
        }
    }
    protected int dataType = 1;

    /**
     * Same filtering as setDataType, but writes drawType.
     */
    protected void setDrawType2(int iDataType) {
        switch (iDataType) {
            case 24:
                drawType = 24;
                break;
            case 10:
                drawType = 10;
                break;
            case 6:
                drawType = 6;
                break;
            case 1:
                drawType = 1;
                break;
        }
    }
    /**
     * Lower bound for shiftRange, which keeps the window centered no earlier than ten seconds
     * after this time.
     */
    protected long minTimelineTime = 0;
    protected long maxTimelineTime = 0;
    long lastSeekTime;
    public void setMinTimelineTime(long l){
        minTimelineTime = l;
    }


    public void setListener(TimelineListener l) {
        listener = l;
    }
    /**
     * Builds a Calendar in timeZone, or the default zone when timeZone is null, sets it to the
     * given instant and returns that calendar's millisecond value.
     */
    public long toZonedTime(long unzonedTime) {
        Calendar calendar = Calendar.getInstance();
        if(timeZone!=null){
            calendar.setTimeZone(timeZone);
        }
        calendar.setTimeInMillis(unzonedTime);

        return calendar.getTimeInMillis();
    }

    /**
     * Runs after stopScroll aborts an animation: it re-enables scrolling, then clears both moving
     * flags and fires onAnimationEnded only if stopPending is set.
     */
    protected void finishScroll() {

        if (scrollEnabled == false) {
            scrollEnabled = true;
        }
        if (stopPending == false) {
            return;
        }
        movingForward = false;
        movingBackward = false;
        if (listener != null) {
            listener.onAnimationEnded();
        }
    }
    int tickCount;
    float tickWidth;
    float tickHeight;
    int labelCount;

    int tickStep;
    int activeDataType;
    protected boolean animating = false;
    protected boolean scrollEnabled = true;

    protected boolean stopPending = false;

    /**
     * Acts only while the Scroller is mid-animation, so repeated calls are harmless; it expects
     * scroller to be non-null.
     */
    public void stopScroll() {

        if (scroller.isFinished() == false) {
            scroller.abortAnimation();
            finishScroll();
        }
    }

    float pixelsPerHour;
    float pixelsPerDay;
    /**
     * Cleared by finishScroll and combined by getTimeineMoving into a direction code.
     */
    protected boolean movingForward = false;
    protected boolean movingBackward = false;
    protected long lastTimeMin = 0;
    protected long lastTimeMax = 0;
    protected boolean zoomPending = false;
    protected boolean zoneFilterEnabled = false;
    protected boolean timelineLoading = false;

    /**
     * Uses density, baseColor, transparentColor, textColor and labelColor, so init must run first.
     */
    protected void initPaints() {

        fillPaint = new Paint();
        fillPaint.setColor(baseColor);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(transparentColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        tickPaint = new Paint();
        tickPaint.setColor(textColor);
        // Stroke is one density-scaled pixel but falls back to 1.5 when density is 1 or less;
        // density 0.75 gives 1.5 and density 3 gives 3.
        tickPaint.setStrokeWidth(1 * density > 1 ? 1 * density : 1.5f);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);

        majorTickPaint = new Paint();
        majorTickPaint.setColor(textColor);
        majorTickPaint.setStrokeWidth(2 * density);
        majorTickPaint.setAntiAlias(true);
        majorTickPaint.setStyle(Paint.Style.STROKE);

        minorTickPaint = new Paint();
        minorTickPaint.setColor(textColor);
        minorTickPaint.setStrokeWidth(2 * density);
        minorTickPaint.setAntiAlias(true);
        minorTickPaint.setStyle(Paint.Style.STROKE);

        shadowPaint = new Paint();
        shadowPaint.setColor(0x33E60012);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(1);


        timeLabelPaint = new Paint();
        timeLabelPaint.setColor(labelColor);
        timeLabelPaint.setStrokeWidth(0.5f * density);
        timeLabelPaint.setAntiAlias(true);
        timeLabelPaint.setTextAlign(Paint.Align.CENTER);
        timeLabelPaint.setStyle(Paint.Style.FILL);
        timeLabelPaint.setTextSize(11 * density);
        timeLabelPaint.setTypeface(Typeface.SANS_SERIF);

        centerTextPaint = new Paint();
        centerTextPaint.setColor(Color.WHITE);
        centerTextPaint.setStrokeWidth(0.5f * density);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setStyle(Paint.Style.FILL);
        centerTextPaint.setTextSize(textSizeDp *density);
        centerTextPaint.setTypeface(Typeface.SANS_SERIF);

        rightTextPaint = new Paint();
        rightTextPaint.setColor(Color.WHITE);
        rightTextPaint.setStrokeWidth(0.5f * density);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setStyle(Paint.Style.FILL);
        rightTextPaint.setTextSize(textSizeDp* density);
        rightTextPaint.setTypeface(Typeface.SANS_SERIF);

        leftTextPaint = new Paint();
        leftTextPaint.setColor(labelColor);
        leftTextPaint.setStrokeWidth(0.5f * density);
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);
        leftTextPaint.setStyle(Paint.Style.FILL);
        leftTextPaint.setTextSize(11 * density);
        leftTextPaint.setTypeface(Typeface.SANS_SERIF);

        selectionPaint = new Paint();
        selectionPaint.setColor(0xFF777777);
        selectionPaint.setStyle(Paint.Style.FILL);

        redLinePaint = new Paint();
        redLinePaint.setColor(Color.RED);
        redLinePaint.setStrokeWidth(1 * density);
        redLinePaint.setAntiAlias(true);
        redLinePaint.setStyle(Paint.Style.STROKE);

        redTextPaint = new Paint();
        redTextPaint.setColor(Color.RED);
        redTextPaint.setStrokeWidth(0.5f * density);
        redTextPaint.setAntiAlias(true);
        redTextPaint.setStyle(Paint.Style.FILL);
        redTextPaint.setTextSize(10 * density);
        redTextPaint.setTypeface(Typeface.SANS_SERIF);

        pinkLinePaint = new Paint();
        pinkLinePaint.setColor(0xFFFF00FF);
        pinkLinePaint.setStrokeWidth(0.5f * density);
        pinkLinePaint.setAntiAlias(true);
        pinkLinePaint.setStyle(Paint.Style.STROKE);

        cursorPaint = new Paint();
        // Cursor colour comes from the app's resources rather than the fields set in init.
        cursorPaint.setColor(getResources().getColor(AppResources.ColorIds.timelineCursor));
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setStrokeWidth(0.0f);
    }
    protected long lastTimeMin2 = 0;
    protected long lastTimeMax2 = 0;
    float currentPosition = 0;
    protected ArrayList<String> filterList = new ArrayList<String>();
    protected String filterString = "";

    protected void notifyDataType(int newType) {
        if (listener != null) {
            listener.onDataTypeChanged(newType);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Example: height 300, labelAreaHeight 40, density 2 and no padding give contentBottom
        // 220; with tickPadding 14, baseline is 206.
        contentBottom = h - ((int) (labelAreaHeight * density) + getPaddingBottom());
        baseline = contentBottom - tickPadding;
        invalidate();
    }

    /**
     * Keeps the given list reference and prefixes the filter with a comma; when the result
     * contains ",9," the token "-1," is appended. For example, "3,9," becomes ",3,9,-1," while "9"
     * stays ",9" because it has no closing comma.
     */
    public void setFilterList(ArrayList<String> list, String filter) {
        filterList = list;
        String value = "," + filter;
        if (value.contains(",9,")) {
            filterString = value + "-1,";
        } else {
            filterString = value;
        }
    }

    /**
     * Unrecognised types fall back to type 1's start.
     */
    protected long getTypeStart(int type) {
        if (type == 10) {
            return typeStart10;
        } else if (type == 1) {
            return typeStart1;
        } else if (type == 6) {
            return typeStart6;
        } else if (type == 24) {
            return typeStart24;
        } else {
            return typeStart1;
        }
    }

    /**
     * Types other than 10, 1, 6 and 24 are silently ignored.
     */
    public void setTypeRange(int type, long start, long end) {
        if (type == 10) {
            typeStart10 = start;
            typeEnd10 = end;
        }
        if (type == 1) {
            typeStart1 = start;
            typeEnd1 = end;
        }
        if (type == 6) {
            typeStart6 = start;
            typeEnd6 = end;
        }
        if (type == 24) {
            typeStart24 = start;
            typeEnd24 = end;
        }
    }

    /**
     * Unrecognised types fall back to type 1's end.
     */
    protected long getTypeEnd(int type) {

        if (type == 10) {
            return typeEnd10;
        } else if (type == 1) {
            return typeEnd1;
        } else if (type == 6) {
            return typeEnd6;
        } else if (type == 24) {
            return typeEnd24;
        } else {
            return typeEnd1;
        }
    }

    public TimelineView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns 1 when moving only forward, 2 when moving only backward, 3 when neither flag is set,
     * and 0 when both are set.
     */
    public int getTimeineMoving() {
        if (movingForward == true && movingBackward == false) {
            return 1;
        } else if (movingForward == false && movingBackward == true) {
            return 2;
        } else if (movingForward == false && movingBackward == false) {
            return 3;
        }

        return 0;
    }

    /**
     * Adds half the difference to leftTime instead of halving the sum, which avoids overflowing
     * long; e.g. 1000 and 4000 give 2500.
     */
    public long getCenterTime() {
        return leftTime + ((rightTime - leftTime) / 2);
    }

    public float getCurrentSpan() {
        return currentSpan;
    }



    /**
     * Linear scan over entries, inclusive at both ends, so an entry starting at 1000 with duration
     * 500 covers 1000 and 1500 alike; a null or empty list yields false.
     */
    public boolean containsTime(long time) {
        if (entries == null) {
            return false;
        }
        if (entries.size() <= 0) {
            return false;
        }

        for (int i = 0; i < entries.size(); i++) {
            TimeRange e = entries.get(i);
            if (time >= e.getStart() && time <= e.getStart() + e.getDuration()) {
                return true;
            }
        }

        return false;
    }

    public TimelineView2(Context context) {
        super(context);
        init(context);
    }

    public long getLefts() {
        return leftTime;
    }

    public long getRights() {
        return rightTime;
    }

    protected boolean isAnimating() {
        return animating;
    }

    public void setAnimation(boolean animate) {
        animating = animate;
    }

    /**
     * Draws the HH:mm label centred at x, a day or night word just to its right, and then a date
     * label whose layout depends on displayMode.
     */
    protected void drawTimeMarker(Canvas canvas, float x, float y2text, Calendar calendar) {
        //Time
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours and minutes are zero-padded to two digits, so 7 becomes "07".
        int minute = calendar.get(Calendar.MINUTE);
        String hourString = Integer.toString(hour);
        if(Integer.toString(hour).length() <= 1) {
            hourString = "0" + Integer.toString(hour);
        }
        String minuteString = Integer.toString(minute);
        if(Integer.toString(minute).length() <= 1) {
            minuteString = "0" + Integer.toString(minute);
        }
        String strTimeValue = hourString + ":" + minuteString;
        canvas.drawText(strTimeValue, x, y2text, timeLabelPaint);
        // Half the width of an "HH:00" label plus 1.5dp; the time text is centre-aligned, so this
        // reaches just past its right edge.
        float periodMargin =  (timeLabelPaint.measureText(hourString + ":" + "00")+ 1.5f * density)/2;
        //Day period label
        String strPeriodValue = getResources().getString(AppResources.StringIds.daytime);
        // Hours 6 through 17 get the daytime word; all others get the nighttime word.
        if(hour > 5 && hour < 18) {
            strPeriodValue = getResources().getString(AppResources.StringIds.daytime);
        } else {
            strPeriodValue = getResources().getString(AppResources.StringIds.nighttime);
        }
        canvas.drawText(strPeriodValue, x+periodMargin+(1.5f * density), y2text, leftTextPaint);


        //Date
        float textLength = (leftTextPaint.measureText(strPeriodValue)+ 1 * density)+(periodMargin + 3 * density);

        // Formatters for month.day and the weekday in parentheses, both in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("(E)");
        String strDate = "";


        // Mode 0 moves the date below the time and centres it on x. A today, yesterday or tomorrow
        // word is appended only when that resource string is longer than one character.
        if(displayMode == 0){
            y2text += getResources().getInteger(AppResources.Dimen.dateLabelOffset) * density;
            try {
                Calendar curCal = Calendar.getInstance();
                // Relative days are matched by day-of-year within the same calendar year only,
                // using the device's current date.
                if((curCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (curCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))){
                    if(getResources().getString(AppResources.StringIds.today).length() > 1)
                        strDate += " "+getResources().getString(AppResources.StringIds.today);
                } else if((curCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (curCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)+1)) {
                    if(getResources().getString(AppResources.StringIds.yesterday).length() > 1)
                        strDate += " "+getResources().getString(AppResources.StringIds.yesterday);
                } else if((curCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (curCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)-1)) {
                    if(getResources().getString(AppResources.StringIds.tomorrow).length() > 1)
                        strDate += " "+getResources().getString(AppResources.StringIds.tomorrow);
                }
                float nDateRectSize;
                nDateRectSize = centerTextPaint.measureText(formatter.format(calendar.getTime()) + " " + formatter2.format(calendar.getTime()) + strDate);
                // Background box centred on x, 8dp wider than the text, from one text height above
                // the baseline to 3dp below it.
                RectF rect = new RectF(x-(nDateRectSize+8*density)/2, y2text-textSizeDp*density , x+(nDateRectSize+8*density)/2, y2text+3*density);
                canvas.drawRect(rect, selectionPaint);
                canvas.drawText(formatter.format(calendar.getTime()) + " " + formatter2.format(calendar.getTime()) + strDate, x, y2text, centerTextPaint);

            } catch (Exception e) {
            }
        } else {
            // Other modes place the date in a box starting textLength right of x. Here a
            // relative-day word replaces the month.day text when the resource string is longer
            // than one character, and the weekday always follows.
            try {
                Calendar curCal = Calendar.getInstance();
                if((curCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (curCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))){
                    if(getResources().getString(AppResources.StringIds.today).length() > 1)
                        strDate += getResources().getString(AppResources.StringIds.today);
                    else
                        strDate += formatter.format(calendar.getTime());

                    strDate += " ";
                    strDate += formatter2.format(calendar.getTime());
                } else if((curCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (curCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)+1)) {
                    if(getResources().getString(AppResources.StringIds.yesterday).length() > 1)
                        strDate += getResources().getString(AppResources.StringIds.yesterday);
                    else
                        strDate += formatter.format(calendar.getTime());

                    strDate += " ";
                    strDate += formatter2.format(calendar.getTime());

                } else if((curCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (curCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)-1)) {

                    if(getResources().getString(AppResources.StringIds.tomorrow).length() > 1)
                        strDate += getResources().getString(AppResources.StringIds.tomorrow);
                    else
                        strDate += formatter.format(calendar.getTime());

                    strDate += " ";
                    strDate += formatter2.format(calendar.getTime());
                } else {
                    strDate += formatter.format(calendar.getTime());
                    strDate += " ";
                    strDate += formatter2.format(calendar.getTime());
                }

                float nDateRectSize;
                nDateRectSize = rightTextPaint.measureText(strDate);
                // The box is 4dp wider than the text; the text is right-aligned, so it is drawn at
                // the box's right edge minus 2dp.
                RectF rect = new RectF(x + textLength, y2text-textSizeDp*density , x + textLength +(nDateRectSize+4*density), y2text+2*density);
                canvas.drawRect(rect, selectionPaint);
                canvas.drawText(strDate, (x + textLength +(nDateRectSize+4*density))-2*density, y2text-1*density, rightTextPaint);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Moves the window by rel milliseconds but clamps it: it re-centres on the current time or on
     * ten seconds after minTimelineTime and stops any running scroll. For example, with a span of
     * 3,600,000 (half 1,800,000), rightTime at now + 1,700,000 and rel 200,000, the target exceeds
     * now + 1,800,000, so the window becomes now ± 1,800,000.
     */
    protected void shiftRange(long rel) {
        long delta = rel;
        long halfSpan = ((long)currentSpan / 2);
        Date curType = new Date();
        long tempMax = curType.getTime();
        if ((rightTime + delta) > (tempMax + halfSpan)) {
            tempMax = toZonedTime(curType.getTime());
            rightTime = tempMax + halfSpan;
            leftTime = tempMax - halfSpan;
            stopScroll();
        } else if ((leftTime + delta) < (minTimelineTime + 10000 - halfSpan)) {
            long tempMin = toZonedTime(minTimelineTime + 10000);
            rightTime = tempMin + halfSpan;
            leftTime = tempMin - halfSpan;
            stopScroll();
        } else {
            leftTime += delta;
            rightTime += delta;
        }
        // Redraws and notifies the listener on every call, including clamped ones.
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(leftTime, rightTime, getCenterTime());
        }
    }

    /**
     * Thresholds are in seconds of span: up to 2100 gives type 10, up to 12600 gives 1, up to
     * 54000 gives 6, and anything larger gives 24; e.g. 7,200,000 ms is 7200 s, so type 1.
     */
    protected int getTimeType() {
        if ((currentSpan / 1000) <= 2100)
            return 10;
        else if ((currentSpan / 1000) <= 12600)
            return 1;
        else if ((currentSpan / 1000) <= 54000)
            return 6;
        else
            return 24;
    }

    public void setZoneFilterSetting(boolean zoneFilter) {
        zoneFilterEnabled = zoneFilter;
    }

    public void setTimelineLoading(boolean loading) {
        timelineLoading = loading;
    }

    private void init(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        maxFlingVelocity = 6000;
        minFlingVelocity = 75;
        // The ViewConfiguration values replace the preset fling velocities just above.
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        // For example, a maximum fling velocity of 8000 gives a flingScale of 4000.
        flingScale = (1500.0f * maxFlingVelocity) / 3000.0f;
        scrollDurationMs = context.getResources().getInteger(AppResources.Dimen.scrollDuration);
        zoomDurationMs = context.getResources().getInteger(AppResources.Dimen.zoomDuration);
        flingDurationMs = context.getResources().getInteger(AppResources.Dimen.flingDuration);

        baseColor = 0x00000000;
        transparentColor = 0xFFFFFFFF;
        textColor = getResources().getColor(AppResources.ColorIds.timelineText);
        labelColor = getResources().getColor(AppResources.ColorIds.timelineText);
        // Both branches set the same values. labelAreaHeight comes from the scrollDuration
        // resource integer, and padding is read after the superclass constructor has applied
        // attributes.
        if (displayMode == 0) {
            labelAreaHeight = scrollDurationMs;
            topPadding = getPaddingTop();
            tickPadding = 7 * density;
            rowHeight = (int) (22 * density);
        } else {
            labelAreaHeight = scrollDurationMs;
            topPadding = getPaddingTop();
            tickPadding = 7 * density;
            rowHeight = (int) (22 * density);
        }
        smallTextSize = ((int) (11 * density));
        tinyTextSize = ((int) (7 * density));
    }

    /**
     * Ignored while scrollEnabled is false. It centres the window on the time and uses
     * postInvalidate, so it can be called from outside the UI thread. If no listener is set, the
     * resulting exception is caught after the window has already moved.
     */
    public void seekTo(long timeInMillis) {
        try {
            if (scrollEnabled == false) {

                return;
            }
            timeInMillis = toZonedTime(timeInMillis);

            leftTime = timeInMillis - (long)currentSpan / 2;
            rightTime = timeInMillis + (long)currentSpan / 2;
            postInvalidate();
            listener.onTimeChanged(timeInMillis);

        } catch (Exception e) {
        }
    }

}
