/*
 * Renders a day timeline as an Android view. Recorded entries become filled boxes, hour ticks and
 * labels run along a baseline, and a dashed vertical line marks the current minute when the shown
 * day is today. Callers set the window with setVisibleRange, which checks the span and stores
 * viewStartMs, viewEndMs and visibleSpanMs. onDraw then places timestamps at (t − viewStartMs) /
 * visibleSpanMs × timelineWidth + 70. setDrawData supplies the entries sorted by offset, and
 * setTimeZone moves the formats and the day anchor to a new zone and reapplies the window. A
 * type-change step run from setVisibleRange updates currentTimeType and drawType and informs the
 * registered TimelineListener.
 */
package com.milevo.toastcam.player.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.milevo.toastcam.player.timeline.model.ScheduleEntry;
import com.milevo.toastcam.player.timeline.model.ZoneEvent;
import com.milevo.toastcamui.AppResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Draws a day timeline with the recorded zones, the hour ticks and the current time line.
 */
public class TimelineView3 extends View {
    private static final String TAG_PREFIX = "tl-dev-";
    /**
     * Millisecond units that VISIBLE_SPAN_MS, the one-hour tick step and the span limits in
     * setVisibleRange are built from.
     */
    private final static long MILLIS_PER_SECOND = 1000L;
    private final static long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    private final static long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    /**
     * Hour at which the drawn day begins; initialize and onDraw move dayCalendar to it. As a
     * mutable static it is read once at class load by VISIBLE_SPAN_MS, so changing it later does
     * not change that span.
     */
    private static int dayStartHour = 6;

    /**
     * Left margin in pixels added to every mapped x; onDraw subtracts twice this value (140) from
     * the width to get timelineWidth, leaving equal margins on both sides.
     */
    private static final int TIMELINE_LEFT_OFFSET = 70;

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_SHORT = 1;
    private static final int TYPE_MEDIUM = 2;
    private static final int TYPE_LONG = 3;

    /**
     * Length of the day from dayStartHour to midnight: 24 h − 6 h = 18 h = 64,800,000 ms.
     * setVisibleRange accepts spans up to this value plus ten minutes.
     */
    private final static long VISIBLE_SPAN_MS = 24 * MILLIS_PER_HOUR - dayStartHour * MILLIS_PER_HOUR;

    private float scrollPositionDp = 0;

    /**
     * Pixel gap between the marker bitmaps and the baseline, and between labelBaselineY and the
     * baseline. It is a public static, so initialize in any instance overwrites it for all
     * instances (6 dp, e.g. 12 px at density 2).
     */
    public static float labelOffset = 16f;

    /**
     * Pixels per millisecond.
     */
    float pixelsPerMs;
    /**
     * Width of the timeline in pixels.
     */
    int timelineWidth;
    /**
     * Pixels per minute.
     */
    float pixelsPerMinute;
    /**
     * Pixels per hour.
     */
    float pixelsPerHour;
    /**
     * Pixels per second.
     */
    float pixelsPerSecond;
    /**
     * Visible duration in millisecond.
     */
    float visibleSpanMs;

    /**
     * Visible duration in pixel count.
     */
    float visibleSpanPixels;

    /**
     * The start and end time in millisecond of the visible range.
     */
    long viewStartMs, viewEndMs;

    /**
     * Lower bound tested by the middle case of setDrawType; initialize sets it to 90 days before
     * construction.
     */
    private long minTimelineTime = 0;

    private int viewWidth;
    private int viewHeight;

    private float density;

    private float bottomMarginDp;
    private float bottomMarginPx;

    /**
     * Entries drawn by drawTimelineItems. setDrawData keeps this list sorted by offset, but code
     * that adds to the public list directly skips that sort.
     */
    public ArrayList<ScheduleEntry> timelineItems = new ArrayList<ScheduleEntry>();

    private boolean animationEnabled = false;

    private float initialOffsetX;
    private float initialOffsetY;

    /**
     * Colors copied into the paints by initPaints; changing a field afterwards does not alter
     * paints already built.
     */
    private int backgroundColor = Color.TRANSPARENT;
    private int timelineColor = Color.TRANSPARENT;
    private int primaryColor = 0xff777777;
    private int textColor = 0xff777777;

    /**
     * Decoded in initialize; drawTimelineItems reads their widths and heights while drawing
     * entries, so both resources must decode to non-null bitmaps.
     */
    private Bitmap startMarkerBitmap = null;
    private Bitmap endMarkerBitmap = null;
    private String camName = "";

    private float markerOffsetDp = 12f;
    private float hourLabelOffsetDp = 22f;

    private float minorTickLengthDp = 14f;
    /**
     * markerHeightDp, labelGapDp and iconOffsetDp are multiplied by density when drawTimelineItems
     * stacks the marker text and time labels.
     */
    private float markerHeightDp = 31f;
    private float labelGapDp = 5f;
    private float iconOffsetDp = 25f;
    private boolean first = false;

    /**
     * Baseline y and related offsets; initialize rescales these by density and onSizeChanged
     * recomputes timelineBottomY from the measured height.
     */
    private int timelineBottomY = 165;
    private int timelineTopY = 10;
    private int labelOffsetPx = 45;
    private int majorTickLengthPx = 18;
    private int minorTickLengthPx = 13;
    /**
     * Shared by getZonePaint and the 10000/20000 cases of getTypePaint; whichever creates it first
     * fixes its color.
     */
    private Paint zonePaint; // all items
    private Paint timelineBgPaint;
    /**
     * Created lazily by getTypePaint, one per type 1–8; the color given on the first call for a
     * type is kept and later colors are ignored.
     */
    private Paint type1Paint;
    private Paint type2Paint;
    private Paint type3Paint;
    private Paint type4Paint;
    private Paint type5Paint;
    private Paint type6Paint;
    private Paint type7Paint;
    private Paint type8Paint;
    private Paint defaultPaint;
    private Paint backgroundPaint;
    private Paint hourLinePaint;
    private Paint baselinePaint;
    private Paint selectionPaint;
    private Paint currentTimePaint;
    private Paint highlightPaint;
    private Paint titlePaint;
    private Paint dateLabelPaint;
    private Paint timeLabelPaint;
    private Paint selectedTimeLabelPaint;
    private Paint whiteStrokeTextPaint;
    private Paint whiteTextPaint;
    private Paint plainWhiteTextPaint;
    private Paint strokePaint;
    private Paint outlinePaint;
    private Paint axisTextPaint;
    private Paint grayFillPaint;
    private Paint accentFillPaint;
    private Paint alertTextPaint;
    private Paint sectionPaint;
    private Paint dashedLinePaint;
    private Paint iconPaint;
    private Paint reservedPaint;
    private Paint overlayPaint;

    /**
     * Top edge of the entry boxes; onSizeChanged and onDraw set it to labelOffset above
     * timelineBottomY.
     */
    float labelBaselineY = 0f;
    private int hourStep = 3;

    /**
     * Per-type ranges returned by getRangeStartForType and getRangeEndForType and compared by
     * setDrawType against the visible window.
     */
    private long rangeStartType10 = 0;
    private long rangeEndType10 = 0;

    private long rangeStartType1 = 0;
    private long rangeEndType1 = 0;

    private long rangeStartType6 = 0;
    private long rangeEndType6 = 0;

    private long rangeStartType24 = 0;
    private long rangeEndType24 = 0;

    /**
     * Bounds of the selection band; onDraw draws it only when both are above zero.
     */
    private long selectionStart = 0;
    private long selectionEnd = 0;

    /**
     * Set by setDrawType2 to one of 1, 6, 10 or 24.
     */
    private int drawType = 1;

    /**
     * Starts at 1 while getTimeType returns 24, so the first applyTimeTypeChange or
     * refreshTimeType call runs the change; setDataType then stores 24 and later calls find
     * nothing to do.
     */
    private int currentTimeType = 1;

    /**
     * Anchor for the hour ticks and the today check; onDraw moves it to dayStartHour on the day of
     * viewStartMs before ticks are drawn.
     */
    private Calendar dayCalendar;

    private boolean isRangeLocked = true;

    /**
     * The listener to inform on time type changes.
     */
    private TimelineListener listener = null;
    private Context context = null;

    private int timelineLayoutType = 0;
    /**
     * Zone for the tick hours and toZonedMillis; setTimeZone replaces it and pushes it into both
     * formats and dayCalendar.
     */
    private TimeZone timeZone = TimeZone.getDefault();

    private int flingMinVelocity;
    private int flingMaxVelocity;
    private float flingDistance;

    /*
     * The date and time formats used for the labels.
     */
    private DateFormat dateTimeFormat = new SimpleDateFormat("yy.MM.dd HH:mm:ss");
    /**
     * Hour and minute for the entry labels, e.g. 14:05; the quoted colon is literal text.
     */
    private DateFormat timeFormat = new SimpleDateFormat("HH':'mm");

    /**
     * Each constructor ends in initialize, so sizes, paints, bitmaps and dayCalendar exist before
     * the first layout or draw.
     */
    public TimelineView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }

    public TimelineView3(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public TimelineView3(Context context) {
        super(context);
        initialize(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    /**
     * Orders entries by getOffsetMillis ascending for setDrawData. Comparing instead of
     * subtracting keeps a large long difference from overflowing the int result.
     */
    static class StartTimeComparator implements Comparator<ScheduleEntry> {
        @Override
        public int compare(ScheduleEntry item1, ScheduleEntry item2) {
            return (item1.getOffsetMillis() < item2.getOffsetMillis() ? -1
                    : (item1.getOffsetMillis() > item2.getOffsetMillis() ? 1 : 0));
        }
    }

    /**
     * Orders zone events by begin time, earliest first; equal times compare as 0.
     */
    static class AscendingTimeComparator implements Comparator<ZoneEvent> {
        @Override
        public int compare(ZoneEvent item1, ZoneEvent item2) {
            return (item1.getBeginTime() < item2.getBeginTime() ? -1
                    : (item1.getBeginTime() > item2.getBeginTime() ? 1 : 0));
        }
    }

    /**
     * Reverse of AscendingTimeComparator: the latest begin time sorts first.
     */
    static class DescendingTimeComparator implements Comparator<ZoneEvent> {
        @Override
        public int compare(ZoneEvent item1, ZoneEvent item2) {
            return (item1.getBeginTime() > item2.getBeginTime() ? -1
                    : (item1.getBeginTime() < item2.getBeginTime() ? 1 : 0));
        }
    }

    /**
     * Fixed at 24, so applyTimeTypeChange and refreshTimeType request type 24 on every call.
     */
    private int getTimeType() {
        return 24;
    }

    /**
     * Draws each entry as a box from labelBaselineY down to the baseline, then stacks marker text,
     * formatted time and marker bitmap over the left edge of active entries and the right edge of
     * locked ones. Positions need visibleSpanMs from setVisibleRange; while it is 0 the float
     * division gives non-finite x values.
     */
    private void drawTimelineItems(Canvas canvas) {
        if (timelineItems != null && timelineItems.size() > 0) {

            long startMillis = 0;
            long endMillis = 0;

            ScheduleEntry item;
            for (int i = 0; i < timelineItems.size(); i++) {
                item = timelineItems.get(i);

                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(item.getOffsetMillis());
                endCalendar.setTimeInMillis(item.getOffsetMillis() + item.getDurationMillis());
                startMillis = item.getOffsetMillis();
                endMillis = item.getOffsetMillis() + item.getDurationMillis();
                // Example: viewStartMs 06:00, visibleSpanMs 18 h and timelineWidth 860 put an
                // offset of 09:00 at 3/18 × 860 + 70 ≈ 213.3 px. Entries outside the window map
                // outside the 70 to 70 + timelineWidth band.
                float startBoxPx =
                        ((startMillis - viewStartMs) / visibleSpanMs * timelineWidth) + TIMELINE_LEFT_OFFSET;
                // The right edge maps the offset plus the getDurationMillis value on the same
                // scale as the offset.
                float endBoxPx =
                        ((endMillis - viewStartMs) / visibleSpanMs * timelineWidth) + TIMELINE_LEFT_OFFSET;

                RectF box = new RectF(startBoxPx, labelBaselineY, endBoxPx, timelineBottomY);
                canvas.drawRect(box, getZonePaint());

                // The labels format getStartMillis and getEndMillis, while the box edges come from
                // getOffsetMillis and getDurationMillis.
                long startTs = item.getStartMillis();
                long endTs = item.getEndMillis();
                int endW = endMarkerBitmap.getWidth();

                // Stack traced with density 2, bitmap height 40, timelineBottomY 134 and
                // labelOffset 12: bitmap top 134 − 40 − 12 − 2 = 80, time label baseline 134 − 40
                // − 12 − 10 = 72, marker text baseline (134 − 40 − 50 − 10) + 8 = 42.
                if (item.isActive()) {
                    // Center alignment makes the marker text and time label sit centered on the
                    // box edge x.
                    timeLabelPaint.setTextAlign(Paint.Align.CENTER);
                    drawStartMarker(canvas, startBoxPx, (timelineBottomY - startMarkerBitmap.getHeight())
                            - (iconOffsetDp * density) - (labelGapDp * density), (markerHeightDp * density));
                    canvas.drawText(timeFormat.format(startTs), startBoxPx,
                            timelineBottomY - startMarkerBitmap.getHeight() - labelOffset - (labelGapDp * density),
                            timeLabelPaint);
                    // Subtracting half the bitmap width centers the icon on startBoxPx.
                    canvas.drawBitmap(startMarkerBitmap, startBoxPx - startMarkerBitmap.getWidth() / 2,
                            timelineBottomY - startMarkerBitmap.getHeight() - labelOffset - density,
                            iconPaint);
                }

                // Locked entries get the same stack at the right edge, using
                // selectedTimeLabelPaint and endMarkerBitmap.
                if (item.isLocked()) {
                    selectedTimeLabelPaint.setTextAlign(Paint.Align.CENTER);
                    drawEndMarker(canvas, endBoxPx, (timelineBottomY - endMarkerBitmap.getHeight())
                            - (iconOffsetDp * density) - (labelGapDp * density), (markerHeightDp * density));
                    canvas.drawText(timeFormat.format(endTs), endBoxPx,
                            timelineBottomY - endMarkerBitmap.getHeight() - labelOffset - (labelGapDp * density),
                            selectedTimeLabelPaint);
                    canvas.drawBitmap(endMarkerBitmap, endBoxPx - (endMarkerBitmap.getWidth() / 2),
                            timelineBottomY - endMarkerBitmap.getHeight() - labelOffset - density,
                            iconPaint);
                }
            }
        }
    }

    /**
     * Steps one hour at a time from dayCalendar while the tick is before viewEndMs. Hours 0 and 6
     * get a major tick starting 2 px above the baseline, other multiples of three a major tick,
     * the rest a minor tick; major ticks get a two-digit label labelOffsetPx below the baseline.
     */
    private void drawTimeTicks(Canvas canvas) {
        long tick = dayCalendar.getTimeInMillis(); // 6시
        while (tick < viewEndMs) {

            float x = (tick - viewStartMs) / visibleSpanMs * timelineWidth + TIMELINE_LEFT_OFFSET;
            Calendar h = Calendar.getInstance();
            // Hour and day are read in timeZone so the labels follow the zone chosen by
            // setTimeZone.
            h.setTimeInMillis(tick);
            TimeZone tz = timeZone;
            if (tz != null) {
                h.setTimeZone(tz);
            }
            int month = h.get(Calendar.MONTH);
            int day = h.get(Calendar.DAY_OF_MONTH);
            int hour = h.get(Calendar.HOUR_OF_DAY);
            int hrPm = h.get(Calendar.HOUR);
            if (hour == 6 || hour == 0) {
                canvas.drawLine(x, timelineBottomY - 2, x, timelineBottomY + majorTickLengthPx, hourLinePaint);
                // Midnight on a different day of month than dayCalendar is labelled 24, so a
                // 06:00–24:00 window ends with 24 rather than 00.
                if (dayCalendar.get(Calendar.DAY_OF_MONTH) != day && hour == 0) {
                    drawHourLabel(canvas, x, timelineBottomY + labelOffsetPx, 24);
                } else {
                    drawHourLabel(canvas, x, timelineBottomY + labelOffsetPx, hour);
                }
            } else if (hour % 3 == 0) {
                canvas.drawLine(x, timelineBottomY, x, timelineBottomY + majorTickLengthPx, hourLinePaint);
                if (dayCalendar.get(Calendar.DAY_OF_MONTH) != day && hour == 0) {
                    drawHourLabel(canvas, x, timelineBottomY + labelOffsetPx, 24);
                } else {
                    drawHourLabel(canvas, x, timelineBottomY + labelOffsetPx, hour);
                }
            } else {
                canvas.drawLine(x, timelineBottomY, x, timelineBottomY + minorTickLengthPx, hourLinePaint);
            }

            tick += 1 * MILLIS_PER_HOUR;
        }
    }

    /**
     * Truncates the current time to the minute and, when its day of year matches dayCalendar,
     * draws a dashed line over the full view height at its mapped x. Any exception in this step is
     * caught and the line is skipped.
     */
    private void drawCurrentTimeLine(Canvas canvas) {
        try {

            Calendar cali = Calendar.getInstance();
            cali.setTimeInMillis(System.currentTimeMillis());
            cali.set(Calendar.SECOND, 0);
            cali.set(Calendar.MILLISECOND, 0);

            if (cali.get(Calendar.DAY_OF_YEAR) == dayCalendar.get(Calendar.DAY_OF_YEAR)) {

                Path line = new Path();
                cursorX = (float) ((float) (cali.getTimeInMillis() - viewStartMs) / (float) visibleSpanMs)
                        * timelineWidth + TIMELINE_LEFT_OFFSET;
                line.moveTo(cursorX, 0);
                line.lineTo(cursorX, getHeight());
                canvas.drawPath(line, currentTimePaint);
            }
        } catch (Exception e) {
        }
    }

    private void drawStartMarker(Canvas canvas, float centerX, float topY, float size) {
        canvas.drawText(getResources().getString(AppResources.StringIds.startMarkerLabel), centerX, topY + density * 4, timeLabelPaint);
    }

    private void drawEndMarker(Canvas canvas, float centerX, float topY, float size) {
        canvas.drawText(getResources().getString(AppResources.StringIds.endMarkerLabel), centerX, topY + density * 4, selectedTimeLabelPaint);
    }

    /**
     * Pads single digits with a leading zero: 6 gives "06", 24 stays "24".
     */
    private void drawHourLabel(Canvas canvas, float centerX, float baselineY, int hour) {
        String label = Integer.toString(hour);
        if (Integer.toString(hour).length() <= 1) {
            label = "0" + hour;
        }
        canvas.drawText(label + "", centerX, baselineY, dateLabelPaint);
    }

    /**
     * @return The paint ({@link Paint}) for the recorded zones in the timeline.
     */
    private Paint getZonePaint() {
        // Created on first use; if getTypePaint already created zonePaint for type 10000 or 20000,
        // that color is kept.
        if (zonePaint == null) {
            zonePaint = new Paint();
            zonePaint.setColor(0xFF9FC7F2);
            zonePaint.setStyle(Style.FILL);
            zonePaint.setStrokeWidth(0);
        }

        return zonePaint;
    }

    /**
     * Every type shares the one entry list, so the size check in setDrawType gives the same answer
     * for each type.
     */
    private ArrayList<ScheduleEntry> getItemsForType(int type) {
        return timelineItems;
    }

    /**
     * Types other than 10, 1, 6 and 24 fall back to the type 1 start.
     */
    private long getRangeStartForType(int type) {
        if (type == 10) {
            return rangeStartType10;
        } else if (type == 1) {
            return rangeStartType1;
        } else if (type == 6) {
            return rangeStartType6;
        } else if (type == 24) {
            return rangeStartType24;
        }
        return rangeStartType1;
    }

    /**
     * Types other than 10, 1, 6 and 24 fall back to the type 1 end.
     */
    private long getRangeEndForType(int type) {
        if (type == 10) {
            return rangeEndType10;
        } else if (type == 1) {
            return rangeEndType1;
        } else if (type == 6) {
            return rangeEndType6;
        } else if (type == 24) {
            return rangeEndType24;
        }
        return rangeEndType1;
    }

    /**
     * Returns a fill paint created lazily per type; the color argument only matters on the call
     * that creates that type's paint.
     */
    private Paint getTypePaint(int type, String color) {
        Paint paint = null;
        // Null, or fewer than six characters after trimming, falls back to "#777777".
        if (color == null || color.trim().length() < 6) {
            color = "#777777";
        }
        try {
            switch (type) {

                // Types 10000 and 20000 share zonePaint with getZonePaint.
                case 10000:
                case 20000: {
                    if (zonePaint == null) {
                        zonePaint = new Paint();
                        zonePaint.setColor(Color.parseColor(color));
                        zonePaint.setStyle(Style.FILL);
                        zonePaint.setStrokeWidth(0);
                    }
                    paint = zonePaint;
                }
                break;

                case 1: {
                    if (type1Paint == null) {
                        type1Paint = new Paint();
                        type1Paint.setColor(Color.parseColor(color));
                        type1Paint.setStyle(Style.FILL);
                        type1Paint.setStrokeWidth(0);
                    }
                    paint = type1Paint;
                }
                break;

                case 2: {
                    if (type2Paint == null) {
                        type2Paint = new Paint();
                        type2Paint.setColor(Color.parseColor(color));
                        type2Paint.setStyle(Style.FILL);
                        type2Paint.setStrokeWidth(0);
                    }
                    paint = type2Paint;
                }
                break;

                case 3: {
                    if (type3Paint == null) {
                        type3Paint = new Paint();
                        type3Paint.setColor(Color.parseColor(color));
                        type3Paint.setStyle(Style.FILL);
                        type3Paint.setStrokeWidth(0);
                    }
                    paint = type3Paint;
                }
                break;

                case 4: {
                    if (type4Paint == null) {
                        type4Paint = new Paint();
                        type4Paint.setColor(Color.parseColor(color));
                        type4Paint.setStyle(Style.FILL);
                        type4Paint.setStrokeWidth(0);
                    }
                    paint = type4Paint;
                }
                break;

                case 5: {
                    if (type5Paint == null) {
                        type5Paint = new Paint();
                        type5Paint.setColor(Color.parseColor(color));
                        type5Paint.setStyle(Style.FILL);
                        type5Paint.setStrokeWidth(0);
                    }
                    paint = type5Paint;
                }
                break;

                case 6: {
                    if (type6Paint == null) {
                        type6Paint = new Paint();
                        type6Paint.setColor(Color.parseColor(color));
                        type6Paint.setStyle(Style.FILL);
                        type6Paint.setStrokeWidth(0);
                    }
                    paint = type6Paint;
                }
                break;

                case 7: {
                    if (type7Paint == null) {
                        type7Paint = new Paint();
                        type7Paint.setColor(Color.parseColor(color));
                        type7Paint.setStyle(Style.FILL);
                        type7Paint.setStrokeWidth(0);
                    }
                    paint = type7Paint;
                }
                break;

                case 8: {
                    if (type8Paint == null) {
                        type8Paint = new Paint();
                        type8Paint.setColor(Color.parseColor(color));
                        type8Paint.setStyle(Style.FILL);
                        type8Paint.setStrokeWidth(0);
                    }
                    paint = type8Paint;
                }
                break;

                // Unlisted types get defaultPaint, whose color ignores the argument.
                default:
                    if (defaultPaint == null) {
                        defaultPaint = new Paint();
                        defaultPaint.setColor(0xFFE8E8E8);
                        defaultPaint.setStyle(Style.FILL);
                        defaultPaint.setStrokeWidth(0);
                    }
                    paint = defaultPaint;
                    break;
            }
        } catch (Exception e) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot read; the
            // caller then receives null and must handle it.
            paint = null;

        }
        return paint;
    }

    /**
     * Last x of the current-time line, written by drawCurrentTimeLine.
     */
    private float cursorX = 0f;

    /**
     * Initializes the sizes, colors, paints and the day calendar.
     *
     * @param context
     */
    private void initialize(Context context) {
        // The context is kept for the TimeFormatter.applyTimeFormat call in setTimeZone.
        this.context = context;

        density = context.getResources().getDisplayMetrics().density;

        flingMinVelocity = 75;
        flingMaxVelocity = 6000;

        // The platform's scaled fling limits replace the values set just above; flingDistance is
        // half the maximum velocity, e.g. 8000 gives 4000.
        flingMinVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        flingMaxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        flingDistance = (1500f * flingMaxVelocity) / 3000f;

        bottomMarginDp = 33f;
        initialOffsetX = 0.0f;
        initialOffsetY = 0.0f;

        backgroundColor = Color.TRANSPARENT;
        timelineColor = Color.TRANSPARENT;

        primaryColor = 0xff777777;
        textColor = 0xff777777;

        // Marker bitmaps are decoded once here and reused by every draw.
        startMarkerBitmap =
                BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.startMarker);
        endMarkerBitmap =
                BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.endMarker);


        // timelineLayoutType is still 0 here, so the first branch runs: at density 2 the baseline
        // starts at 60 px, labelOffset is 12 px and labelOffsetPx 40 px. onSizeChanged replaces
        // timelineBottomY once the view is measured.
        int layoutType = timelineLayoutType;

        if (layoutType == 0) {
            timelineBottomY = (int) (30 * density);
            // bottomMarginPx holds the dp value unscaled; onSizeChanged multiplies it by density.
            bottomMarginPx = bottomMarginDp;
            timelineTopY = getPaddingTop();
            labelOffset = 6 * density;
            labelOffsetPx = (int) (20 * density);
        } else {
            timelineBottomY = (int) (15 * density);
            bottomMarginPx = bottomMarginDp;
            timelineTopY = getPaddingTop();
            labelOffset = 6 * density;
            labelOffsetPx = (int) (23 * density);
        }
        // At density 2 major ticks are 14 px and minor ticks 8 px long.
        majorTickLengthPx = (int) (7 * density);
        minorTickLengthPx = (int) (4 * density);

        // initPaints reads density and the colors set above, so it must run after them.
        initPaints();

        /* Initialize variables */
        dayCalendar = new GregorianCalendar();
        // Starts at 06:00 today in the zone known at construction. setTimeZone updates
        // dayCalendar's zone later.
        dayCalendar.setTimeZone(timeZone);
        dayCalendar.setTime(new Date());
        dayCalendar.set(Calendar.HOUR_OF_DAY, dayStartHour);
        dayCalendar.set(Calendar.MINUTE, 0);
        dayCalendar.set(Calendar.SECOND, 0);
        dayCalendar.set(Calendar.MILLISECOND, 0);

        // The middle case of setDrawType compares the window against this point 90 days back.
        setMinTimelineTime((new Date()).getTime() - TimeUnit.DAYS.toMillis(90));
    }

    /**
     * Builds each paint from the current colors and density; most text paints use 11 dp,
     * titlePaint 13 dp.
     */
    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        timelineBgPaint = new Paint();
        timelineBgPaint.setColor(timelineColor);
        timelineBgPaint.setStyle(Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(primaryColor);
        // Widths of 1 px or less are raised to 1.25: density 2 gives 1.0 and becomes 1.25, density
        // 3 gives 1.5.
        strokePaint.setStrokeWidth((0.5f * density) <= 1 ? 1.25f : (0.5f * density));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        hourLinePaint = new Paint();
        hourLinePaint.setColor(primaryColor);
        hourLinePaint.setStrokeWidth((1.25f * density));
        hourLinePaint.setAntiAlias(true);
        hourLinePaint.setStyle(Paint.Style.STROKE);

        baselinePaint = new Paint();
        baselinePaint.setColor(primaryColor);
        baselinePaint.setStrokeWidth(density * 2);
        baselinePaint.setAntiAlias(true);
        baselinePaint.setStyle(Paint.Style.STROKE);

        selectionPaint = new Paint();
        selectionPaint.setColor(0x33E60012);
        selectionPaint.setStyle(Style.FILL);
        selectionPaint.setStrokeWidth(1);

        dateLabelPaint = new Paint();
        dateLabelPaint.setColor(textColor);
        dateLabelPaint.setStrokeWidth(density * 0.5f);
        dateLabelPaint.setAntiAlias(true);
        dateLabelPaint.setTextAlign(Paint.Align.CENTER);
        dateLabelPaint.setStyle(Style.FILL);
        dateLabelPaint.setTextSize(density * 11);
        dateLabelPaint.setTypeface(Typeface.SANS_SERIF);

        timeLabelPaint = new Paint();
        timeLabelPaint.setColor(0xFF4B96E6);
        timeLabelPaint.setStrokeWidth(density * 0.5f);
        timeLabelPaint.setAntiAlias(true);
        timeLabelPaint.setTextAlign(Paint.Align.CENTER);
        timeLabelPaint.setStyle(Style.FILL);
        timeLabelPaint.setTextSize(density * 11);
        timeLabelPaint.setTypeface(Typeface.SANS_SERIF);

        selectedTimeLabelPaint = new Paint();
        selectedTimeLabelPaint.setColor(0xFFEF351C);
        selectedTimeLabelPaint.setStrokeWidth(density * 0.5f);
        selectedTimeLabelPaint.setAntiAlias(true);
        selectedTimeLabelPaint.setTextAlign(Paint.Align.CENTER);
        selectedTimeLabelPaint.setStyle(Style.FILL);
        selectedTimeLabelPaint.setTextSize(density * 11);
        selectedTimeLabelPaint.setTypeface(Typeface.SANS_SERIF);

        whiteStrokeTextPaint = new Paint();
        whiteStrokeTextPaint.setColor(0xFFFFFFFF);
        whiteStrokeTextPaint.setStrokeWidth(density * 0.5f);
        whiteStrokeTextPaint.setAntiAlias(true);
        whiteStrokeTextPaint.setTextAlign(Paint.Align.CENTER);
        whiteStrokeTextPaint.setStyle(Style.FILL);
        whiteStrokeTextPaint.setTextSize(density * 11);
        whiteStrokeTextPaint.setTypeface(Typeface.SANS_SERIF);

        whiteTextPaint = new Paint();
        whiteTextPaint.setColor(0xFFFFFFFF);
        whiteTextPaint.setStrokeWidth(density * 0.5f);
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        whiteTextPaint.setStyle(Style.FILL);
        whiteTextPaint.setTextSize(density * 11);
        whiteTextPaint.setTypeface(Typeface.SANS_SERIF);

        plainWhiteTextPaint = new Paint();
        plainWhiteTextPaint.setColor(0xFFFFFFFF);
        plainWhiteTextPaint.setAntiAlias(true);
        plainWhiteTextPaint.setTextAlign(Paint.Align.CENTER);
        plainWhiteTextPaint.setStyle(Style.FILL);
        plainWhiteTextPaint.setTextSize(density * 11);
        plainWhiteTextPaint.setTypeface(Typeface.SANS_SERIF);

        outlinePaint = new Paint();
        outlinePaint.setStyle(Style.STROKE);
        outlinePaint.setColor(0xFF4B96E6);
        outlinePaint.setStrokeWidth(density * 1);
        outlinePaint.setAntiAlias(true);

        axisTextPaint = new Paint();
        axisTextPaint.setColor(0xFF4B96E6);
        axisTextPaint.setStrokeWidth(density * 0.5f);
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        axisTextPaint.setStyle(Style.FILL);
        axisTextPaint.setTextSize(density * 11);
        axisTextPaint.setTypeface(Typeface.SANS_SERIF);

        titlePaint = new Paint();
        titlePaint.setColor(textColor);
        titlePaint.setStrokeWidth(density * 0.5f);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        titlePaint.setStyle(Style.FILL);
        titlePaint.setTextSize(density * 13);
        titlePaint.setTypeface(Typeface.SANS_SERIF);

        grayFillPaint = new Paint();
        grayFillPaint.setColor(Color.GRAY);
        grayFillPaint.setStyle(Style.FILL);

        iconPaint = new Paint();
        iconPaint.setColor(0xFFFFFFFF);
        iconPaint.setStyle(Style.FILL);

        currentTimePaint = new Paint();
        currentTimePaint.setColor(0x88EF351C);
        currentTimePaint.setStrokeWidth(1 * density);
        currentTimePaint.setDither(true);
        currentTimePaint.setStyle(Style.STROKE);
        // Dash pattern of 1 dp drawn, 1 dp gap for the current-time line.
        currentTimePaint.setPathEffect(new DashPathEffect(new float[]{1 * density, 1 * density}, 0));
        currentTimePaint.setAntiAlias(true);

        accentFillPaint = new Paint();
        accentFillPaint.setColor(0xFFEF351C);
        accentFillPaint.setStyle(Style.FILL);

        alertTextPaint = new Paint();
        alertTextPaint.setColor(0xFFFF0000);
        alertTextPaint.setStrokeWidth(density * 0.5f);
        alertTextPaint.setAntiAlias(true);
        alertTextPaint.setStyle(Style.FILL);
        alertTextPaint.setTextSize(density * 11);
        alertTextPaint.setTypeface(Typeface.SANS_SERIF);

        highlightPaint = new Paint();
        highlightPaint.setColor(0xFFFF00FF);
        highlightPaint.setStrokeWidth(density * 0.5f);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Style.STROKE);

        sectionPaint = new Paint();
        sectionPaint.setColor(getResources().getColor(AppResources.ColorIds.sectionColor));
        sectionPaint.setStyle(Style.FILL);
        sectionPaint.setStrokeWidth(0f);

        dashedLinePaint = new Paint();
        dashedLinePaint.setColor(0xFF999999);
        dashedLinePaint.setStrokeWidth(1 * density);
        dashedLinePaint.setStyle(Style.STROKE);
        // Dashes of 1 dp separated by 3 dp gaps.
        dashedLinePaint.setPathEffect(new DashPathEffect(new float[]{1 * density, 3 * density}, 0));
    }

    /**
     * Notifies the listener (if any exists) about the change.
     *
     * @param dataType
     */
    private void notifyListener(int dataType) {
        // Reading the field once makes the null check and the call use the same reference.
        TimelineListener listener = this.listener;
        if (listener != null) {
            listener.onDataTypeChanged(dataType);
        }
    }

    /**
     * Tells listener about the time type changes.
     */
    private void applyTimeTypeChange() {
        // Runs only when getTimeType differs from currentTimeType; setDataType updates
        // currentTimeType so the next call finds no change and notifies nobody.
        int timeType = getTimeType();
        if (timeType != currentTimeType) {
            setDataType(timeType);
            setDrawType(timeType);
            notifyListener(timeType);
        }
    }

    /**
     * Passes a millisecond time value through a calendar set to the current time zone.
     *
     * @param time
     * @return The timestamp in milliseconds.
     */
    public long toZonedMillis(final long time) {
        // A Calendar's zone changes how its fields read, not its instant, so the value returned
        // equals time.
        Calendar cal = Calendar.getInstance();
        TimeZone tz = timeZone;
        if (tz != null) {
            cal.setTimeZone(tz);
        }
        cal.setTimeInMillis(time);

        return cal.getTimeInMillis();
    }

    /**
     * @return the animationEnabled
     */
    public boolean isAnimated() {
        return animationEnabled;
    }

    /**
     * Draws the timeline.
     *
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Scale values are recomputed on every draw from the current width: width 1000 and an 18 h
        // window give timelineWidth 860, pixelsPerMs ≈ 0.0000133 and pixelsPerHour = ceil(47.8) =
        // 48.
        timelineWidth = getWidth() - 140;
        pixelsPerMs = (timelineWidth / visibleSpanMs); // pixel per millisecond
        pixelsPerSecond = (float) Math.ceil(pixelsPerMs * MILLIS_PER_SECOND);
        pixelsPerMinute = (float) Math.ceil(pixelsPerMs * MILLIS_PER_MINUTE);
        pixelsPerHour = (float) Math.ceil(pixelsPerMs * MILLIS_PER_HOUR);
        // Uses the fixed 18 h span, so it matches timelineWidth (rounded up) only when the window
        // is 18 h long.
        visibleSpanPixels = (float) Math.ceil(pixelsPerMs * VISIBLE_SPAN_MS);

        canvas.drawPaint(backgroundPaint);

        RectF timelineBox = new RectF(30f, timelineTopY, timelineWidth, timelineBottomY);

        canvas.drawRect(timelineBox, timelineBgPaint);

        // Both bounds must be above zero; the band runs from 3 px to 37 dp below the baseline.
        if (selectionStart > 0 && selectionEnd > 0) {
            float start = ((selectionStart - viewStartMs) / visibleSpanMs * timelineWidth);
            float end = ((selectionEnd - viewStartMs) / visibleSpanMs * timelineWidth);
            RectF box = new RectF(start, timelineBottomY + 3, end, timelineBottomY + 37 * density);
            canvas.drawRect(box, selectionPaint);
        }

        // dayCalendar is reset before drawTimeTicks, which starts its loop from it, and
        // drawCurrentTimeLine, which compares its day; viewStartMs at 05:00 gives a first tick at
        // 06:00 that day.
        dayCalendar.setTimeInMillis(viewStartMs);
        dayCalendar.set(Calendar.HOUR_OF_DAY, dayStartHour);

        dayCalendar.set(Calendar.MILLISECOND, 0);
        dayCalendar.set(Calendar.SECOND, 0);
        dayCalendar.set(Calendar.MINUTE, 0);

        // Set before drawTimelineItems because the entry boxes use it as their top edge.
        labelBaselineY = timelineBottomY - labelOffset;

        // Order sets the layering: boxes first, then ticks and the baseline over them, then the
        // current-time line on top.
        drawTimelineItems(canvas);
        drawTimeTicks(canvas);
        canvas.drawLine(TIMELINE_LEFT_OFFSET, timelineBottomY, timelineWidth + TIMELINE_LEFT_OFFSET,
                timelineBottomY, baselinePaint);

        /* Draw the current time line */
        drawCurrentTimeLine(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The baseline sits bottomMarginPx dp plus bottom padding above the bottom edge: height
        // 200, density 2 and no padding give 200 − 66 = 134, and labelBaselineY 134 − 12 = 122.
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        timelineBottomY = viewHeight - ((int) (bottomMarginPx * density) + getPaddingBottom());
        labelBaselineY = timelineBottomY - labelOffset;

        invalidate();
    }

    /**
     * Selects a visible range between two time points.
     *
     * @param start the time in milliseconds
     * @param end   the time in milliseconds
     * @return false when the span is shorter than ten minutes or longer than the visible span plus ten minutes
     */
    public boolean setVisibleRange(long start, long end) {
        // Accepts spans from 10 min to 18 h 10 min: 06:00–24:00 (18 h) passes, while 5 min or 20 h
        // returns false and leaves the window unchanged.
        long maxSpan = (VISIBLE_SPAN_MS + (10 * MILLIS_PER_MINUTE));
        long span = end - start;

        if (span < 10 * MILLIS_PER_MINUTE || span > maxSpan) {
            return false;
        }

        // toZonedMillis returns the same instants, so the stored bounds equal the arguments.
        start = toZonedMillis(start);
        end = toZonedMillis(end);

        viewStartMs = start;
        viewEndMs = end;
        visibleSpanMs = viewEndMs - viewStartMs;
        // While animation is on, the type change is skipped until a later non-animated call or
        // refreshTimeType.
        if (!isAnimated()) {
            applyTimeTypeChange();
        }
        invalidate();

        return true;
    }

    /**
     * Public form of the check in applyTimeTypeChange, usable after animation kept setVisibleRange
     * from running it.
     */
    public void refreshTimeType() {
        int timeType = getTimeType();
        if (timeType != currentTimeType) {
            setDataType(timeType);
            setDrawType(timeType);
            notifyListener(timeType);
        }
    }

    /**
     * Stores 24 whatever dataType is passed.
     */
    private void setDataType(int dataType) {
        currentTimeType = 24;
    }

    /**
     * Replaces the entries with the elements of items sorted by offset; null or empty leaves the
     * list empty. No invalidate is issued, so the change shows on the next draw.
     */
    public void setDrawData(ArrayList<ScheduleEntry> items) {
        timelineItems.clear();
        if (items != null && items.size() > 0) {
            timelineItems.addAll(items);
            Collections.sort(timelineItems, new StartTimeComparator());
        }
    }

    /**
     * Sets drawType only when entries exist and the range fits one of three cases: now inside the
     * window needs the range end strictly inside; else minTimelineTime inside needs the range
     * start strictly inside; otherwise the range must cover the window. Example: window
     * 06:00–24:00 today, now 14:00, range end 13:00 gives drawType 24.
     */
    public void setDrawType(int dataType) {
        if (((new Date()).getTime() > (viewStartMs)) && ((new Date()).getTime() < (viewEndMs))) { // 현재 날짜 조회
            if (getRangeEndForType(dataType) > (viewStartMs)
                    && getRangeEndForType(dataType) < (viewEndMs)) {
                if (getItemsForType(dataType).size() > 0) {
                    setDrawType2(dataType);
                }
            }
        } else {
            if ((minTimelineTime > (viewStartMs)) && (minTimelineTime < (viewEndMs))) {
                if ((getRangeStartForType(dataType) > (viewStartMs) && getRangeStartForType(
                        dataType) < (viewEndMs))) {
                    if (getItemsForType(dataType).size() > 0) {
                        setDrawType2(dataType);
                    }
                }
            } else { // 현재 범위 포함 안될 때
                if (getRangeStartForType(dataType) <= (viewStartMs)
                        && getRangeEndForType(dataType) >= (viewEndMs)) {
                    if (getItemsForType(dataType).size() > 0) {
                        setDrawType2(dataType);
                    }
                }
            }

        }
    }

    /**
     * Values other than 1, 6, 10 and 24 leave drawType unchanged.
     */
    private void setDrawType2(int dataType) {
        switch (dataType) {
            case 1:
                drawType = 1;
                break;
            case 6:
                drawType = 6;
                break;
            case 10:
                drawType = 10;
                break;
            case 24:
                drawType = 24;
                break;
        }
    }

    /**
     * Sets the animation parameter.
     *
     * @param animation True when enabled, otherwise false.
     */
    public void setAnimation(boolean animation) {
        animationEnabled = animation;
    }

    /**
     * @param camName the camera name
     */
    public void setCamName(String camName) {
        this.camName = camName;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * @param listener The listener to inform on data type changes etc.
     */
    public void setListener(TimelineListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the lower bound used by the middle case of setDrawType.
     */
    public void setMinTimelineTime(long minTimelineTime) {
        this.minTimelineTime = minTimelineTime;

    }

    /**
     * Acts only on a non-null zone whose ID differs from the current one; passing the same zone
     * again does nothing.
     */
    public void setTimeZone(TimeZone timeZone) {
        if (timeZone != null
                && (this.timeZone == null || !timeZone.getID().equals(this.timeZone.getID()))) {
            this.timeZone = timeZone;
            TimeFormatter.applyTimeFormat(context, timeZone, timeZone.getDisplayName(), true);
            // dateTimeFormat, timeFormat (used for the marker labels) and dayCalendar get the new
            // zone.
            dateTimeFormat.setTimeZone(this.timeZone);
            timeFormat.setTimeZone(this.timeZone);
            dayCalendar.setTimeZone(this.timeZone);
            // Reapplies the current window so it is checked and redrawn in the new zone; with no
            // window set yet (both bounds 0, span under 10 min) this returns false and nothing is
            // redrawn.
            setVisibleRange(viewStartMs, viewEndMs);
        }
    }
}
