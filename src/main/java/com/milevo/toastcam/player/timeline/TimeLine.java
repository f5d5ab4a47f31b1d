/*
 * A custom Android view that draws a scrollable, zoomable time scale between leftTime and
 * rightTime, with tick marks and time labels, recorded ranges, colored event bars, icon events and
 * IN/OUT access markers. Events arrive through mergeItems into four lists keyed by time type (10,
 * 1, 6 and 24), each kept sorted by begin time, and drawType chooses which list is painted. Every
 * drawing pass maps a time t to x = (t - leftTime) / currentSpan * width, and onDraw recomputes
 * the derived pixel scales before calling the drawing helpers in a fixed layer order. onTouchEvent
 * turns one pointer into scrollBy calls and two pointers into setVisibleRange calls, and
 * setVisibleRange may switch the time type through applyTimeTypeChange. Filters added through
 * addFilter(s) feed three lookup maps that are filled lazily, and only while empty.
 */
package com.milevo.toastcam.player.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.milevo.toastcam.player.timeline.model.EventFilter5Data;
import com.milevo.toastcam.player.timeline.model.TimeRange;
import com.milevo.toastcam.player.timeline.model.ZoneEvent;
import com.milevo.toastcamui.AppResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TimeZone;

public class TimeLine extends TimelineView2 {
    /**
     * Marks an event id that could not be resolved; resolveEventId returns it, and getEventLabel
     * turns it into defaultLabelValue.
     */
    private static int NO_VALUE = -1;
    /**
     * Label used whenever no filter supplies one; getEventLabel returns it as the text "9".
     */
    private static int defaultLabelValue = 9;

    // Event items per time type (10, 1, 6 and 24)
    public ArrayList<ZoneEvent> items10 = new ArrayList<ZoneEvent>();

    /**
     * Like the other three lists, mergeItems replaces this with a new sorted list rather than
     * changing it in place, so a reference taken earlier stops seeing merged events.
     */
    public ArrayList<ZoneEvent> items1 = new ArrayList<ZoneEvent>();

    public ArrayList<ZoneEvent> items6 = new ArrayList<ZoneEvent>();

    public ArrayList<ZoneEvent> items24 = new ArrayList<ZoneEvent>();

    /**
     * Drawn in onDraw centered on the view's horizontal middle, with its bottom edge resting on
     * contentBottom.
     */
    private Bitmap cursorBitmap = null;
    /**
     * Each icon bitmap is decoded once in init, and drawIconEvents picks one whose field name
     * carries the same number as the event code.
     */
    private Bitmap icon10333Bitmap = null;
    private Bitmap icon10555Bitmap = null;
    private Bitmap icon10777Bitmap = null;
    private Bitmap icon10666Bitmap = null;
    private Bitmap icon10888Bitmap = null;
    private Bitmap icon11555Bitmap = null;
    private Bitmap icon11666Bitmap = null;
    private Bitmap icon11333Bitmap = null;

    /**
     * Shared by every drawBitmap call in this class.
     */
    private Paint bitmapPaint;
    /**
     * Its thick stroke and round caps make the short line from drawInMarker a pill shape with
     * white text on top; drawSsMarker reuses it.
     */
    private Paint inMarkerPaint;
    private Paint outMarkerPaint;

    /**
     * Center alignment lets the marker helpers pass the pill's middle x directly as the text
     * position.
     */
    private Paint markerTextPaint;
    private Paint markerPaint2;
    /**
     * Measured in dp; initPaints2 multiplies it by density for both marker paints.
     */
    private float strokeWidthDp = 13;
    /**
     * Length in dp of the IN/OUT marker pill. drawAccessMarkers multiplies it by density, and
     * setStyleLevel sets it to 9 or 10 depending on the display mode.
     */
    private float markerTextSize = 9.0f;

    /**
     * Created in init. onTouchEvent and computeScroll read and set its touching and fling-enabled
     * flags to coordinate drags with fling animations.
     */
    public TimelineGestureListener gestureListener = null;

    /**
     * Set by moveToTime; when true, moveToTime centers the view on the current wall-clock time
     * instead of the player time.
     */
    private boolean autoFollow = true;


    /**
     * Event filters used to resolve event ids, labels and colors.
     */
    private ArrayList<EventFilter5Data> filters = new ArrayList<EventFilter5Data>();

    /**
     * Lookups built from the filters: id to id, label and color.
     */
    private Map<Integer, Integer> filterIdMap = new HashMap<Integer, Integer>();
    /**
     * Filled only while empty, by buildLabelMap, from each filter's zone id to its event name.
     */
    private Map<Integer, String>  filterLabelMap = new HashMap<Integer, String>();
    /**
     * Filled only while empty, by buildColorMap, from each filter's zone id to its zone color
     * string.
     */
    private Map<Integer, String>  filterColorMap = new HashMap<Integer, String>();

    /**
     * Each of the three constructors runs init after the superclass constructor, so gestures,
     * bitmaps, paints and the initial range are set up however the view is inflated.
     */
    public TimeLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Draws the tick marks and time labels for the current time type.
     * @param canvas
     */
    private void drawTicks(Canvas canvas) {
        // Tick length in pixels: smallTextSize for major ticks and tinyTextSize for minor ones.
        int glyphSize;

        // Floors leftTime to the start of its hour in the shared calendar, so the tick loop starts
        // on an hour boundary at or before the left edge; e.g. 10:47:15.300 becomes 10:00:00.000
        // and the off-screen ticks land at negative x.
        calendar.setTimeInMillis(this.leftTime);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);

        long millis = calendar.getTimeInMillis();

        // Time type 10 walks in 30-second steps.
        if(getTimeType() == 10) {
            long minorIncrement = 30 * 1000;

            while(millis < this.rightTime) {
                // Example: with currentSpan 3,600,000 ms, width 1080 px and a tick 900,000 ms
                // after leftTime, x = 0.25 * 1080 = 270 px.
                float x = ((float)(millis - this.leftTime) / (float)this.currentSpan) * activeDataType;

                // A fresh Calendar per tick, switched to the view's timeZone when one is set, so
                // the hour and minute labels show that zone's wall clock.
                Calendar tickCalendar = Calendar.getInstance();
                tickCalendar.setTimeInMillis(millis);

                if(this.timeZone != null) {
                    tickCalendar.setTimeZone(this.timeZone);
                }

                int hour  = tickCalendar.get(Calendar.HOUR_OF_DAY);
                int minutes = tickCalendar.get(Calendar.MINUTE);
                int second = tickCalendar.get(Calendar.SECOND);

                // zoomStep is pixels per hour, computed in onDraw. Example: width 1080 and a
                // 600,000 ms span give ceil(3.6e6 * 0.0018) = 6480 px, above 1300 * 3 = 3900 at
                // density 3, so this detailed branch is taken.
                if(this.zoomStep > this.density * 1300) {
                    if(second == 0) {
                        glyphSize = smallTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);

                        // Whole minutes get a major tick. Multiples of 10 get a label; other even
                        // minutes get a label too, except minutes ending in 6 (16, 36, 56), which
                        // get drawTimeMarker instead. Odd minutes get only the tick.
                        if((minutes % 10) == 0) {
                            drawTimeLabel(canvas, x, this.contentBottom + rowHeight, hour, minutes);
                        } else if((minutes % 2) == 0) {
                            if((minutes % 10) == 6) {
                                drawTimeMarker(canvas, x, this.contentBottom + rowHeight, tickCalendar);
                            } else {
                                drawTimeLabel(canvas, x, this.contentBottom + rowHeight, hour, minutes);
                            }
                        }
                    } else if(second == 30) {
                        glyphSize = tinyTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.tickPaint);
                    }
                } else {
                    // In the coarser band, 30-second steps draw nothing. Every fifth minute gets a
                    // major tick and a label, and other whole minutes get a minor tick.
                    if(second == 0) {
                        if((minutes % 5) == 0) {
                            glyphSize = smallTextSize;
                            canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);
                            drawTimeLabel(canvas, x, this.contentBottom + rowHeight, hour, minutes);
                        } else {
                            glyphSize = tinyTextSize;
                            canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.tickPaint);
                        }
                    }
                }
                millis += minorIncrement;
            }
        } else if(getTimeType() == 1) {
            // Time type 1 walks in 5-minute steps, and the zoomStep thresholds below pick one of
            // three label densities.
            long minorIncrement = 5 * 60 * 1000;

            while(millis < this.rightTime) {
                float x = ((float)(millis - this.leftTime) / (float)this.currentSpan) * activeDataType;

                Calendar tickCalendar = Calendar.getInstance();
                tickCalendar.setTimeInMillis(millis);

                if(this.timeZone != null) {
                    tickCalendar.setTimeZone(this.timeZone);
                }

                int hour  = tickCalendar.get(Calendar.HOUR_OF_DAY);
                int minutes = tickCalendar.get(Calendar.MINUTE);

                // Above 250 dp per hour: the full hour gets a label, :30 gets drawTimeMarker, :10,
                // :20, :40 and :50 get labels, and the remaining 5-minute steps get minor ticks.
                if(zoomStep > 250 * density) {
                    if (minutes == 0) {
                        glyphSize = smallTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);
                        drawTimeLabel(canvas, x, this.contentBottom + rowHeight, hour, minutes);
                    } else if ((minutes % 10) == 0) {
                        glyphSize = smallTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);

                        if ((minutes) % 30 == 0)
                            drawTimeMarker(canvas, x, this.contentBottom + rowHeight, tickCalendar);
                        else
                            drawTimeLabel(canvas, x, this.contentBottom + rowHeight, hour, minutes);
                    } else {
                        glyphSize = tinyTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.tickPaint);
                    }
                }
                else if(zoomStep > 150 * density) {
                    if ((minutes % 20) == 0) {
                        glyphSize = smallTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);
                        drawTimeLabel(canvas, x, this.contentBottom + rowHeight, hour, minutes);
                    } else if ((minutes % 10) == 0) {
                        glyphSize = smallTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);
                    } else if ((minutes % 5) == 0) {
                        glyphSize = tinyTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.tickPaint);
                    }
                } else {
                    if ((minutes % 30) == 0) {
                        glyphSize = smallTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);
                        drawTimeLabel(canvas, x, this.contentBottom + rowHeight, hour, minutes);
                    } else if ((minutes % 10) == 0) {
                        glyphSize = tinyTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.tickPaint);
                    }
                }
                millis += minorIncrement;
            }
        } else if(getTimeType() == 6) {
            // Time type 6 walks in 30-minute steps.
            long minorIncrement = 30 * 60 * 1000;

            while(millis < this.rightTime) {
                float x = ((float)(millis - this.leftTime) / (float)this.currentSpan) * activeDataType;

                Calendar tickCalendar = Calendar.getInstance();
                tickCalendar.setTimeInMillis(millis);

                if(this.timeZone != null) {
                    tickCalendar.setTimeZone(this.timeZone);
                }

                int month = tickCalendar.get(Calendar.MONTH);
                int day = tickCalendar.get(Calendar.DAY_OF_MONTH);
                int hour  = tickCalendar.get(Calendar.HOUR_OF_DAY);
                int hour12 = tickCalendar.get(Calendar.HOUR);
                int minutes = tickCalendar.get(Calendar.MINUTE);

                // Calendar.HOUR gives 0 to 11, so midnight and noon are shown as 12 in the 12-hour
                // comparisons below.
                if(hour12 == 0) hour12 = 12;

                // Full hours at 2, 6 and 10 o'clock (both AM and PM) get drawTimeMarker. Other
                // full hours get an hour label only when an hour is wider than 56 dp, and half
                // hours get a minor tick.
                if(minutes == 0) {
                    glyphSize = smallTextSize;
                    canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);

                    if((hour12 == 2) || (hour12 == 6) || (hour12 == 10)) {
                        drawTimeMarker(canvas, x, this.contentBottom + rowHeight, tickCalendar);
                    } else {
                        if(zoomStep > 56 * density) {
                            drawHourLabel(canvas, x, this.contentBottom + rowHeight, hour);
                        }
                    }
                } else if(minutes == 30) {
                    glyphSize = tinyTextSize;
                    canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.tickPaint);
                }
                millis += minorIncrement;
            }
        } else {
            // Any other time type, including 24, walks in 1-hour steps.
            long minorIncrement = 60 * 60 * 1000;

            while(millis < this.rightTime) {
                float x = ((float)(millis - this.leftTime) / (float)this.currentSpan) * activeDataType;

                Calendar tickCalendar = Calendar.getInstance();
                tickCalendar.setTimeInMillis(millis);

                if(this.timeZone != null) {
                    tickCalendar.setTimeZone(this.timeZone);
                }

                int month = tickCalendar.get(Calendar.MONTH);
                int day = tickCalendar.get(Calendar.DAY_OF_MONTH);
                int hour  = tickCalendar.get(Calendar.HOUR_OF_DAY);
                int hour12 = tickCalendar.get(Calendar.HOUR);

                // Hours 4 and 16 get drawTimeMarker. Hours 0, 8, 12 and 20 get a major tick and an
                // hour label, and every other hour gets a minor tick.
                if(hour12 == 4) {
                    glyphSize = smallTextSize;
                    canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);
                    drawTimeMarker(canvas, x, this.contentBottom + rowHeight, tickCalendar);
                } else {
                    if((hour == 0) || (hour == 12) || (hour12 == 8)) {
                        glyphSize = smallTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.majorTickPaint);
                        drawHourLabel(canvas, x, this.contentBottom + rowHeight, hour);
                    } else {
                        glyphSize = tinyTextSize;
                        canvas.drawLine(x, this.contentBottom, x, this.contentBottom + glyphSize, this.tickPaint);
                    }
                }
                millis += minorIncrement;
            }
        }
    }

    /**
     * Draws a horizontal pill of length size centered on x at height y, then the text "IN" 3 dp
     * lower so its baseline sits inside the thick stroke.
     */
    private void drawInMarker(Canvas canvas, float x, float y, float size) {
        float half = size / 2.0f;
        canvas.drawLine(x -half, y, x + half, y, this.inMarkerPaint);
        canvas.drawText("IN", x, y+ this.density *3, markerTextPaint);
    }

    /**
     * Same layout as drawInMarker, in the OUT paint and with the text "OUT".
     */
    private void drawOutMarker(Canvas canvas, float x, float y, float size) {
        float half = size / 2.0f;
        canvas.drawLine(x -half, y, x + half, y, this.outMarkerPaint);
        canvas.drawText("OUT", x, y+ this.density *3, markerTextPaint);
    }

    /**
     * Same layout as drawInMarker, in the IN paint and with the text "SS".
     */
    private void drawSsMarker(Canvas canvas, float x, float y, float size) {
        float half = size / 2.0f;
        canvas.drawLine(x -half, y, x + half, y, this.inMarkerPaint);
        canvas.drawText("SS", x, y+ this.density *3, markerTextPaint);
    }

    /**
     * Zero-pads both parts to two digits, e.g. hour 9 and minute 5 become "09:05".
     */
    private void drawTimeLabel(Canvas canvas, float x, float y, int hour ,int minute) {
        String hourText = Integer.toString(hour);

        if(hourText.length() <= 1) {
            hourText = "0" + hourText;
        }

        String minText = Integer.toString(minute);

        if(minText.length() <= 1) {
            minText = "0" + minText;
        }
        String text = hourText + ":" + minText;
        canvas.drawText(text, x, y, this.timeLabelPaint);
    }

    /**
     * Pads a single-digit hour and appends ":00", e.g. 7 becomes "07:00".
     */
    private void drawHourLabel(Canvas canvas, float x, float y, int hour) {
        String hourText = Integer.toString(hour);
        hourText = Integer.toString(hour);
        if(hourText.length() <= 1) {
            hourText = "0" + hour;
        }
        String text = hourText + ":00";
        canvas.drawText(text, x, y, this.timeLabelPaint);
    }

    // Maps an event code to its filter id; unknown codes become NO_VALUE
    private int  resolveEventId(int id){
        // Ids 0, NO_VALUE, 10000 and 20000 pass through unchanged without touching the filters.
        if(id == 0 || id == NO_VALUE || id==10000 || id==20000) {
            return id;
        } else if(this.filters!=null && this.filters.size()>0)  {
            // The id map sends each filter zone id to itself, so the lookup works as a membership
            // test. With a filter for zone 3, resolveEventId(3) is 3 and resolveEventId(4) is
            // NO_VALUE.
            buildIdMap();
            try {
                if (filterIdMap.get(id) != null) {
                    return filterIdMap.get(id);
                }
            } catch (Exception e) {
                return NO_VALUE;
            }
        }
        return NO_VALUE;
    }

    /**
     * Any type other than 10, 1, 6 or 24 falls back to items1.
     */
    private ArrayList<ZoneEvent> itemsForType(int type) {
        if(type == 10)
            return this.items10;
        else if(type == 1)
            return this.items1;
        else if(type == 6)
            return this.items6;
        else if(type == 24)
            return this.items24;

        return this.items1;
    }

    // Binary search for the first item that may end inside the visible range
    private int findFirstVisibleIndex(ArrayList<ZoneEvent> items) {
        // An empty list gives index 0, so the callers' loops do not run.
        int size = items.size();
        if(size > 0) {
            boolean visible = true;
            // lo and hi narrow on end times while lo < hi; the loop stops as soon as they meet or
            // cross.
            int lo = 0, hi = items.size();
            int index = 0;
            while(visible) {
                int mid = (lo + hi) / 2;
                if(lo < hi) {
                    if(items.get(mid).getEndTime() < this.leftTime) {
                        lo = mid + 1;
                    } else {
                        // Moving hi below mid can leave hi at -1. Example: one item that ends
                        // after leftTime gives mid 0 and hi -1, so index is min(0, -1), and the
                        // Math.max below lifts it back to 0.
                        hi = mid - 1;
                    }
                } else {
                    if(lo == hi) {
                        index = lo;
                    } else {
                        index = Math.min(lo, hi);
                    }
                    visible = false;
                }
            }
            // Callers recheck each item's end time from this index onward, so they do not rely on
            // the index being the exact first visible item.
            return Math.max(index, 0);
        }
        return 0;
    }

    /**
     * Picks one cached fill Paint per event type: "10000" and "20000" share one, "1" to "8" each
     * have their own, and any other type uses a fixed-color paint that ignores color.
     */
    private Paint getTypePaint(String type, String color) {
        // A null color, or one shorter than 6 characters after trimming, is replaced with a fixed
        // grey.
        if ((color == null) || (color.trim().length() < 6)) {
            color = "#777777";
        }

        try {
            if("10000".equalsIgnoreCase(type) ||
                    "20000".equalsIgnoreCase(type)) {
                // The color is applied only when the paint is first created; later calls for the
                // same type return the cached paint as it is, whatever color they pass.
                if(this.accentPaint == null) {
                    this.accentPaint = new Paint();
                    this.accentPaint.setColor(Color.parseColor(color));
                    this.accentPaint.setStyle(Paint.Style.FILL);
                    this.accentPaint.setStrokeWidth(0);
                }
                return this.accentPaint;
            } else if("1".equalsIgnoreCase(type)) {
                if(this.gridPaint == null) {
                    this.gridPaint = new Paint();
                    this.gridPaint.setColor(Color.parseColor(color));
                    this.gridPaint.setStyle(Paint.Style.FILL);
                    this.gridPaint.setStrokeWidth(0);
                }
                return this.gridPaint;
            } else if("2".equalsIgnoreCase(type)) {
                if(this.dotPaint == null) {
                    this.dotPaint = new Paint();
                    this.dotPaint.setColor(Color.parseColor(color));
                    this.dotPaint.setStyle(Paint.Style.FILL);
                    this.dotPaint.setStrokeWidth(0);
                }
                return this.dotPaint;
            } else if("3".equalsIgnoreCase(type)) {
                if(this.arrowPaint == null) {
                    this.arrowPaint = new Paint();
                    this.arrowPaint.setColor(Color.parseColor(color));
                    this.arrowPaint.setStyle(Paint.Style.FILL);
                    this.arrowPaint.setStrokeWidth(0);
                }
                return this.arrowPaint;
            } else if("4".equalsIgnoreCase(type)) {
                if(this.hintPaint == null) {
                    this.hintPaint = new Paint();
                    this.hintPaint.setColor(Color.parseColor(color));
                    this.hintPaint.setStyle(Paint.Style.FILL);
                    this.hintPaint.setStrokeWidth(0);
                }
                return this.hintPaint;
            } else if("5".equalsIgnoreCase(type)) {
                if(this.highlightPaint == null) {
                    this.highlightPaint = new Paint();
                    this.highlightPaint.setColor(Color.parseColor(color));
                    this.highlightPaint.setStyle(Paint.Style.FILL);
                    this.highlightPaint.setStrokeWidth(0);
                }
                return this.highlightPaint;
            } else if("6".equalsIgnoreCase(type)) {
                if(this.borderPaint == null) {
                    this.borderPaint = new Paint();
                    this.borderPaint.setColor(Color.parseColor(color));
                    this.borderPaint.setStyle(Paint.Style.FILL);
                    this.borderPaint.setStrokeWidth(0);
                }
                return this.borderPaint;
            }else if("7".equalsIgnoreCase(type)) {
                if(this.markerPaint == null) {
                    this.markerPaint = new Paint();
                    this.markerPaint.setColor(Color.parseColor(color));
                    this.markerPaint.setStyle(Paint.Style.FILL);
                    this.markerPaint.setStrokeWidth(0);
                }
                return this.markerPaint;
            } else if("8".equalsIgnoreCase(type)) {
                if(this.overlayPaint == null) {
                    this.overlayPaint = new Paint();
                    this.overlayPaint.setColor(Color.parseColor(color));
                    this.overlayPaint.setStyle(Paint.Style.FILL);
                    this.overlayPaint.setStrokeWidth(0);
                }
                return this.overlayPaint;
            } else {
                if(this.dividerPaint == null) {
                    this.dividerPaint = new Paint();
                    this.dividerPaint.setColor(0xffe8e8e8);
                    this.dividerPaint.setStyle(Paint.Style.FILL);
                    this.dividerPaint.setStrokeWidth(0);
                }
                return this.dividerPaint;
            }
        } catch(Exception e) {
            return null;
        }
    }

    private void initPaints2() {
        // Runs the superclass paint setup first, then builds this class's paints. init and
        // setStyleLevel both call this, so density-based stroke and text sizes are recomputed on
        // each style change.
        initPaints();
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        this.inMarkerPaint = new Paint();
        this.inMarkerPaint.setStyle(Paint.Style.FILL);
        this.inMarkerPaint.setColor(0xFF4B96E6);
        this.inMarkerPaint.setStrokeWidth(strokeWidthDp * density);
        this.inMarkerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.inMarkerPaint.setAntiAlias(true);

        this.outMarkerPaint = new Paint();
        this.outMarkerPaint.setStyle(Paint.Style.FILL);
        this.outMarkerPaint.setColor(0xFFEF351C);
        this.outMarkerPaint.setStrokeWidth(strokeWidthDp * density);
        this.outMarkerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.outMarkerPaint.setAntiAlias(true);

        markerTextPaint = new Paint();
        markerTextPaint.setColor(Color.WHITE);
        // The marker text size is in dp multiplied by density, so the IN/OUT/SS labels keep the
        // same physical size on any screen.
        markerTextPaint.setStrokeWidth(0.5f * density);
        markerTextPaint.setAntiAlias(true);
        markerTextPaint.setTextAlign(Paint.Align.CENTER);
        markerTextPaint.setStyle(Paint.Style.FILL);
        markerTextPaint.setTextSize(8.0f * density);
        markerTextPaint.setTypeface(Typeface.SANS_SERIF);
    }

    // Builds the filter id to color lookup once
    private void buildColorMap() {
        // Exceptions are swallowed, and because the map is filled only while empty, filters added
        // after the first lookup never reach it.
        try {
            if (filterColorMap.size() == 0) {
                for (int i = 0; i < filters.size(); i++) {
                    filterColorMap.put(filters.get(i).getZoneId(), filters.get(i).getZoneColor());
                }
            }
        } catch (Exception e){

        }
    }

    /**
     * Builds an identity map from zone id to zone id, which resolveEventId uses only to test
     * whether a filter for an id exists; like the other builders, it runs only while the map is
     * empty.
     */
    private void buildIdMap(){
        try {
            if(filterIdMap.size()==0){
                for(int i = 0; i < filters.size(); i++){
                    filterIdMap.put(filters.get(i).getZoneId(),filters.get(i).getZoneId());
                }
            }
        } catch (Exception e){

        }
    }

    /**
     * Maps each filter's zone id to its event name for getEventLabel; exceptions are swallowed.
     */
    private void buildLabelMap() {
        try{
            if(filterLabelMap.size() == 0) {
                for (int i = 0; i < filters.size(); i++) {
                    filterLabelMap.put(filters.get(i).getZoneId(), filters.get(i).getEvName());
                }
            }
        } catch (Exception e){

        }
    }

    // Switches data and draw type when the time type has changed
    private void applyTimeTypeChange() {
        int type = this.getTimeType();

        // Only a change of time type triggers the update. setDrawType may still keep the old draw
        // type if the new list is empty or its range doesn't fit the view.
        if (type != this.dataType) {
            this.setDataType(type);
            this.setDrawType(type);
            this.notifyDataType(type);
        }
    }

    private void init(Context context) {
        gestureListener = new TimelineGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);

        // A double tap calls listener.onScrollStarted(); single-tap confirmation and double-tap
        // events are left unconsumed.
        doubleTapListener = new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onScrollStarted();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        };
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setOnDoubleTapListener(doubleTapListener);

        scroller = new Scroller(context);
        // All bitmaps are decoded once here and reused by every onDraw.
        cursorBitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.timelineCursor);
        icon10333Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon10333);
        icon10555Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon10555);
        icon10777Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon10777);
        icon10666Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon10666);
        icon10888Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon10888);
        icon11555Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon11555);
        icon11666Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon11666);
        icon11333Bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.eventIcon11333);
        initPaints2();

        // Replaces the shared calendar with one in the device default zone; drawTicks uses it only
        // to floor leftTime to the hour.
        calendar = new GregorianCalendar();
        // Draw type 1 is the starting list, so items1 is painted until setDrawType switches it.
        drawType = 1;
       // Starts with now ±30 minutes, a 3,600,000 ms span, which lies inside the range
       // setVisibleRange accepts, so it succeeds and can set the first time type.
       setVisibleRange(new Date().getTime() - (1000 * 60 * 30), new Date().getTime() + (1000 * 60 * 30));
    }

    /**
     * Draws the recorded (CVR) ranges.
     * @param canvas
     */
    private void drawCvrRanges(Canvas canvas) {
        // Each recorded range is filled from baseline down to contentBottom in cursorPaint. Ranges
        // that end before minTimelineTime are skipped, and a range that straddles it starts at
        // minTimelineTime; edges past the view are left to the canvas clip.
        try {
            if (this.entries != null) {
                for (int i = 0; i < this.entries.size(); i++) {
                    try {
                        TimeRange range = this.entries.get(i);
                        long startTime = 0;
                        long endTime = 0;
                        if (range.getStart() >= minTimelineTime
                                || range.getEnd() >= minTimelineTime) {
                            if (minTimelineTime > range.getStart()
                                    && minTimelineTime < range.getEnd()) {
                                // Example: minTimelineTime 1000 and a range of 500 to 2000 are
                                // drawn from 1000 to 2000.
                                startTime = minTimelineTime;
                            } else {
                                startTime = range.getStart();
                            }

                            endTime = range.getEnd();
                            float startX = ((float) (startTime - leftTime)
                                    / (float) currentSpan) * activeDataType;
                            float endX = ((float) (endTime - leftTime)
                                    / (float) currentSpan) * activeDataType;
                            canvas.drawRect(new RectF(startX, baseline, endX, contentBottom), this.cursorPaint);
                        }
                    } catch(Exception e) {

                    }
                }
            }
        } catch(Exception e) {

        }
    }

    private void drawEventBars(Canvas canvas) {
        ArrayList<ZoneEvent> items = null;

        // Any drawType other than 10, 1, 6 or 24 leaves items null, and no bars are drawn.
        if(this.drawType == 10)
            items = items10;
        else if(this.drawType == 1)
            items = items1;
        else if(this.drawType == 6)
            items = items6;
        else if(this.drawType == 24)
            items = items24;

        if (items != null) {
            try {
                int index = findFirstVisibleIndex(items);
                long endTime, startTime;
                float left, width;

                for (int i = index; i < items.size(); i++) {
                    ZoneEvent item = items.get(i);

                    if (item.getEndTime() >= this.leftTime) {
                        // The list is sorted by begin time, so once one item begins after
                        // rightTime, every later item does too, and the loop can stop.
                        if (item.getBeginTime() > this.rightTime) {
                            break;
                        }
                        // Items lying wholly before minTimelineTime are not drawn.
                        if (item.getBeginTime() < this.minTimelineTime &&
                                item.getEndTime() < this.minTimelineTime) {
                            continue;
                        }

                        // Only items that are neither sensor events nor selected get bars; sensor
                        // items are drawn by drawIconEvents.
                        if (!item.isSensor() && !item.isSelected()) {
                            // The start is clipped to minTimelineTime first, then to the left
                            // edge, and the end to the right edge, so bar widths never go far off
                            // screen.
                            if (minTimelineTime > item.getBeginTime() &&
                                    minTimelineTime < item.getEndTime()) {
                                startTime = minTimelineTime;
                            } else if (item.getBeginTime() < this.leftTime && (item.getEndTime() > this.leftTime)) {
                                startTime = this.leftTime;
                            } else {
                                startTime = item.getBeginTime();
                            }

                            if (item.getBeginTime() < this.rightTime && (item.getEndTime() > this.rightTime)) {
                                endTime = this.rightTime;
                            } else {
                                endTime = item.getEndTime();
                            }

                            // Converts the clipped duration to pixels with a 1-pixel minimum.
                            // Example: a 60,000 ms event with span 3,600,000 and width 1080 is 18
                            // px wide.
                            width = (float) (endTime - startTime);
                            left = ((float) (startTime - this.leftTime) / (float) this.currentSpan) * activeDataType;
                            width = ((float) width / (float) this.currentSpan) * activeDataType;
                            left = Math.round(left);
                            width = Math.max(1, width);
                            // Bars run from 4 dp below topPadding to 4 dp above baseline.
                            float rectTop = 4 * density + topPadding;
                            float rectBottom = baseline - (4 * density);
                            float rectRight = Math.round(left + width);

                            try {
                                // With the zone filter on and no filter entries, nothing is drawn.
                                // With the filter off, every bar uses the item's own detail and
                                // color.
                                if (zoneFilterEnabled) {
                                    if (filterList.size() > 0) {
                                        if (item.getZoneCount() > 1) {
                                            // A multi-zone item is drawn only when
                                            // findMatchingZone returns a non-empty id; that id
                                            // picks the paint through its label and color, and
                                            // getEventLabel's result is used as the paint type.
                                            String idvalue = item.findMatchingZone(filterString);
                                            if (!"".equalsIgnoreCase(idvalue)) {
                                                canvas.drawRect(left, rectTop, rectRight, rectBottom, getTypePaint(getEventLabel(Integer.parseInt(idvalue)), getEventColorHex(Integer.parseInt(idvalue))));
                                            }
                                        } else {
                                            // A single-zone item matches when ",<resolved id>,"
                                            // occurs in "," + filterString. Example: filterString
                                            // "3,7," becomes ",3,7,", which contains ",7," for an
                                            // item whose code resolves to 7.
                                            String id_str = ",";
                                            id_str = id_str + resolveEventId(item.getEventCode()) + ",";

                                            if (("," + filterString).contains(id_str)) {
                                                canvas.drawRect(left, rectTop, rectRight, rectBottom, getTypePaint(item.getDetail(), item.getColor()));
                                            }
                                        }
                                    }
                                } else {
                                    canvas.drawRect(left, rectTop, rectRight, rectBottom, getTypePaint(item.getDetail(), item.getColor()));
                                }
                            } catch(Exception e) {

                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private void drawIconEvents(Canvas canvas) {
        ArrayList<ZoneEvent> items = null;

        // Uses the same list selection, visibility scan and start clipping as drawEventBars, but
        // draws bitmaps for sensor items only.
        if(this.drawType == 10)
            items = items10;
        else if(this.drawType == 1)
            items = items1;
        else if(this.drawType == 6)
            items = items6;
        else if(this.drawType == 24)
            items = items24;

        if(items != null) {
            try {
                int index = findFirstVisibleIndex(items);
                long endTime, startTime;
                float left, width;

                for (int i = index; i < items.size(); i++) {
                    ZoneEvent item = items.get(i);
                    try {
                        if (item.getEndTime() >= this.leftTime) {
                            if (item.getBeginTime() > this.rightTime) {
                                break;
                            }
                            if (item.getBeginTime() < this.minTimelineTime &&
                                    item.getEndTime() < this.minTimelineTime) {
                                continue;
                            }
                            if ((!item.isSensor())) {
                                continue;
                            }

                            if(zoneFilterEnabled) {
                                // With the zone filter on, a sensor item is shown only if
                                // filterString contains its detail text as a substring.
                                if (filterList.size() <= 0 || !filterString.contains(String.valueOf(item.getDetail()))) {
                                    continue;
                                }
                            }

                            // Only the start is clipped, to minTimelineTime; the end is not
                            // clipped to the view, so the icon stays centered over the event's
                            // whole span.
                            if (minTimelineTime > item.getBeginTime() &&
                                    minTimelineTime < item.getEndTime()) {
                                startTime = minTimelineTime;
                            } else {
                                startTime = item.getBeginTime();
                            }

                            endTime = item.getEndTime();
                            width = (float) (endTime - startTime);
                            left = ((float) (startTime - this.leftTime) / (float) this.currentSpan) * activeDataType;
                            width = ((float) width / (float) this.currentSpan) * activeDataType;
                            left = Math.round(left);
                            width = Math.max(1, width);
                            // Icons sit 2 dp higher than the bar top.
                            float rectTop = 4 * density + topPadding - (2 * density);
                            float rectRight = Math.round(left + width);

                            // The code chooses the bitmap and its vertical offset: code 10333 sits
                            // at rectTop, code 10555 two smallTextSize steps lower, and the other
                            // listed codes one step lower. Codes not listed draw nothing, and each
                            // icon is centered horizontally on the span's middle.
                            if(item.getEventCode() == 10777 ) {
                                canvas.drawBitmap(icon10777Bitmap, left + (rectRight - left) / 2 - icon10777Bitmap.getWidth()/2, rectTop + smallTextSize, bitmapPaint);
                            } else if(item.getEventCode() == 10666 ) {
                                canvas.drawBitmap(icon10666Bitmap, left + (rectRight - left) / 2 - icon10666Bitmap.getWidth()/2, rectTop + smallTextSize, bitmapPaint);
                            } else if(item.getEventCode() == 10888 ) {
                                canvas.drawBitmap(icon10888Bitmap, left + (rectRight - left) / 2 - icon10888Bitmap.getWidth()/2, rectTop  + smallTextSize, bitmapPaint);
                            } else if(item.getEventCode() == 10555 ) {
                                canvas.drawBitmap(icon10555Bitmap, left + (rectRight - left) / 2 - icon10555Bitmap.getWidth()/2, rectTop + smallTextSize * 2, bitmapPaint);
                            } else if(item.getEventCode() == 10333 ) {
                                canvas.drawBitmap(icon10333Bitmap, left + (rectRight - left) / 2 - icon10333Bitmap.getWidth()/2, rectTop, bitmapPaint);
                            } else if(item.getEventCode() == 11666 ) {
                                canvas.drawBitmap(icon11666Bitmap, left + (rectRight - left) / 2 - icon11666Bitmap.getWidth()/2, rectTop  + smallTextSize, bitmapPaint);
                            } else if(item.getEventCode() == 11555 ) {
                                canvas.drawBitmap(icon11555Bitmap, left + (rectRight - left) / 2 - icon11555Bitmap.getWidth()/2, rectTop  + smallTextSize, bitmapPaint);
                            } else if(item.getEventCode() == 11333 ) {
                                canvas.drawBitmap(icon11333Bitmap, left + (rectRight - left) / 2 - icon11333Bitmap.getWidth()/2, rectTop  + smallTextSize, bitmapPaint);
                            }
                        }
                    }catch(Exception e) {

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Draws IN/OUT pills on the contentBottom line for non-sensor items coded 10000 (IN) or 20000
     * (OUT), centered on the middle of the clipped span.
     */
    private void drawAccessMarkers(Canvas canvas) {
        ArrayList<ZoneEvent> items = null;

        if(this.drawType == 10)
            items = items10;
        else if(this.drawType == 1)
            items = items1;
        else if(this.drawType == 6)
            items = items6;
        else if(this.drawType == 24)
            items = items24;

        if(items != null) {
            try {
                int index = findFirstVisibleIndex(items);
                long endTime, startTime;
                float startX, endX;

                for (int i = index; i < items.size(); i++) {
                    ZoneEvent item = items.get(i);

                    if (item.getEndTime() >= this.leftTime) {
                        if (item.getBeginTime() > this.rightTime) {
                            break;
                        }
                        if (item.getBeginTime() < this.minTimelineTime &&
                                item.getEndTime() < this.minTimelineTime) {
                            continue;
                        }

                        // Clipping matches drawEventBars, so a marker is centered on the visible
                        // part of a long event.
                        if (minTimelineTime > item.getBeginTime() &&
                                minTimelineTime < item.getEndTime()) {
                            startTime = minTimelineTime;
                        } else if (item.getBeginTime() < this.leftTime && (item.getEndTime() > this.leftTime)) {
                            startTime = this.leftTime;
                        } else {
                            startTime = item.getBeginTime();
                        }

                        if (item.getBeginTime() < this.rightTime && (item.getEndTime() > this.rightTime)) {
                            endTime = this.rightTime;
                        } else {
                            endTime = item.getEndTime();
                        }
                        startX = ((float) (startTime - this.leftTime) / (float) this.currentSpan) * activeDataType;
                        endX = ((float) (endTime - this.leftTime) / (float) this.currentSpan) * activeDataType;
                        try {
                            // sensor items are skipped in the marker pass
                            if (item.isSensor()) {
                                continue;
                            }
                            if (item.getEventCode() == 10000 || item.getEventCode() == 20000) {
                                boolean isIn = (item.getEventCode() == 10000);

                                // With the filter on, markers need filter entries and "ACCESS_" in
                                // filterString, then "ACCESS_ENTER" for IN or "ACCESS_EXIT" for
                                // OUT. With the filter off, both kinds always show.
                                if (zoneFilterEnabled) {
                                    if (filterList.size() > 0 && filterString.contains("ACCESS_")) {
                                        if (isIn && filterString.contains("ACCESS_ENTER")) {
                                            drawInMarker(canvas, startX + (endX - startX) / 2, contentBottom, markerTextSize * density);
                                        } else if (!isIn && filterString.contains("ACCESS_EXIT")) {
                                            drawOutMarker(canvas, startX + (endX - startX) / 2, contentBottom, markerTextSize * density);
                                        }
                                    }
                                } else {
                                    if (isIn) {
                                        drawInMarker(canvas, startX + (endX - startX) / 2, contentBottom, markerTextSize * density);
                                    } else {
                                        drawOutMarker(canvas, startX + (endX - startX) / 2, contentBottom, markerTextSize * density);
                                    }
                                }
                            }
                        } catch(Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Returns the start of the next recorded range when the given time lies in a gap, otherwise 0.
     */
    public long getGapEndTime(long time) {
        // Compares each recorded range with the next one in list order. A time inside a range,
        // before the first one or after the last one returns 0. Example: ranges 100–200 and
        // 300–400 with time 250 return 300.
        long gapEndTime = 0;
        int range_index = 0;

        if ((this.entries != null) && (this.entries.size() > 0)) {
            int range_cnt = this.entries.size() - 1;
            TimeRange trOld;
            TimeRange trNew;

            while (range_index < range_cnt) {
                trOld = this.entries.get(range_index);
                range_index++;
                trNew = this.entries.get(range_index);

                if (trOld.getEnd() < time && trNew.getStart() > time) {
                    gapEndTime = trNew.getStart();
                    break;
                }
            }
        }

        return gapEndTime;
    }

    public String getEventColorHex(int value) {
        // Code 0 has its own fixed color, and with no filters every other code gets the default
        // grey. Codes 10000 and 20000 share one fixed color, and the listed 10xxx codes share
        // another; anything else comes from the filter color map, falling back to the default
        // grey.
        String retVal = "#d3d3d3";
        if (value == 0) {
            return "#18b57b";
        }

        if ((filters == null) || (filters.size() <= 0)) {
            return "#d3d3d3";
        }

        if (value == 10000 || value ==20000) {
            retVal = "#ff1e00";
        } else if (value == 10888) {
            retVal = "#ffffff";
        }else if (value == 10777) {
            retVal = "#ffffff";
        } else if (value == 10666) {
            retVal = "#ffffff";
        } else if (value == 10555) {
            retVal = "#ffffff";
        } else if (value == 10333) {
            retVal = "#ffffff";
        }
        else if (value == 10222) {
            retVal = "#ffffff";
        } else {
            buildColorMap();

            try {
                if (filterColorMap.get(value) != null) {
                    retVal = filterColorMap.get(value) ;
                }

            } catch(Exception e){

            }
        }

        return retVal;
    }

    public String getEventLabel(int value) {
        // Codes 0, 10000 and 20000 return their own number as text. NO_VALUE, an empty filter list
        // or a missing label return defaultLabelValue, and any other code returns the filter's
        // event name. Because getTypePaint treats the label as its type, code 10000 gives "10000"
        // and selects the shared accent paint.
        String retVal = String.valueOf(value);
        if (value == 0) {
            return retVal;
        }

        if (value == NO_VALUE) {
            return String.valueOf(defaultLabelValue);
        }

        if (value==10000 ||value ==20000 ) {
            return retVal;
        }

        if ((filters == null) || (filters.size() <= 0)) {
            return String.valueOf(defaultLabelValue);
        }

        buildLabelMap();
        try {
            if (filterLabelMap.get(value) != null) {
                return filterLabelMap.get(value);
            }
        } catch (Exception e){

        }
        return String.valueOf(defaultLabelValue);
    }

    /**
     * Unlike itemsForType, an unknown type here counts as 0 rather than falling back to items1.
     */
    public int countItems(int type) {
        if(type == 1)
            return items1.size();
        else if(type == 6)
            return items6.size();
        else if(type == 10)
            return items10.size();
        else if(type == 24)
            return items24.size();

        return 0;
    }


    /**
     * Stores the three colors and the display mode. Modes 0 to 3 also set the label area height,
     * tick padding and marker size, and mode 3 takes the label and text colors from a resource
     * instead of the textColor argument. Other modes change only the colors. Paints are rebuilt
     * afterwards so the new values take effect.
     */
    public void setStyleLevel(int style, int baseColor, int transparentColor, int textColor) {
        this.baseColor = baseColor;
        this.transparentColor = transparentColor;
        this.textColor = textColor;

        this.displayMode = style;

        if(displayMode == 0) {
            this.labelAreaHeight = scrollDurationMs;
            this.topPadding = getPaddingTop();
            this.tickPadding = 8 * density;
            this.labelColor = textColor;
            markerTextSize = 9.0f;

        }else if(displayMode == 1) {
            this.labelAreaHeight = zoomDurationMs;
            this.topPadding = getPaddingTop();
            this.tickPadding = 6 * density;
            this.labelColor = textColor;
            markerTextSize = 9.0f;
        }else if(displayMode == 2) {
            this.labelAreaHeight = flingDurationMs;
            this.topPadding = getPaddingTop();
            this.tickPadding = 8 * density;
            this.labelColor = textColor;
            markerTextSize = 10.0f;
        }else if(displayMode == 3) {
            this.labelAreaHeight = flingDurationMs;
            this.topPadding = getPaddingTop();
            this.tickPadding = 8 * density;
            this.labelColor = context.getResources().getColor(AppResources.ColorIds.timelineText);
            this.textColor = context.getResources().getColor(AppResources.ColorIds.timelineText);
            markerTextSize = 10.0f;
        }

        initPaints2();

        invalidate();
    }

    /**
     * Combines the new items with the existing list for the type, drops duplicates through a
     * HashSet (which uses ZoneEvent's own equality), then sorts by begin time, the order the
     * drawing loops and findFirstVisibleIndex need. A null or empty input, or an unknown type,
     * leaves the lists as they are.
     */
    public void mergeItems(int type, ArrayList<ZoneEvent> items) {
        Comparator comparator = new AscendingTimeComparator();


        if(items != null) {
            if(items.size() > 0) {
                if(type == 1) {
                    ArrayList<ZoneEvent> merged = new ArrayList<ZoneEvent>();
                    merged.addAll(items);
                    merged.addAll(this.items1);
                    HashSet hash = new HashSet(merged);

                    this.items1 = new ArrayList<ZoneEvent>(hash);
                    Collections.sort(this.items1, comparator);
                } else if(type == 6) {
                    ArrayList<ZoneEvent> merged = new ArrayList<ZoneEvent>();
                    merged.addAll(items);
                    merged.addAll(this.items6);
                    HashSet hash = new HashSet(merged);

                    this.items6 = new ArrayList<ZoneEvent>(hash);
                    Collections.sort(this.items6, comparator);
                } else if (type == 10) {
                    ArrayList<ZoneEvent> merged = new ArrayList<ZoneEvent>();
                    merged.addAll(items);
                    merged.addAll(this.items10);
                    HashSet hash = new HashSet(merged);

                    this.items10 = new ArrayList<ZoneEvent>(hash);
                    Collections.sort(this.items10, comparator);
                } else if (type == 24) {
                    ArrayList<ZoneEvent> merged = new ArrayList<ZoneEvent>();
                    merged.addAll(items);
                    merged.addAll(this.items24);
                    HashSet hash = new HashSet(merged);

                    this.items24 = new ArrayList<ZoneEvent>(hash);
                    Collections.sort(this.items24, comparator);
                }
            }
        }
    }

    /**
     * Re-centers the view on now or playerTime, after toZonedTime, and keeps currentSpan. Example:
     * with a 3,600,000 ms span, the edges land 1,800,000 ms on either side. It bypasses
     * setVisibleRange, so there is no span check and no time-type switch.
     */
    public void moveToTime(boolean followCurrentTime, long playerTime) {
        autoFollow = followCurrentTime;
        long time;
        if (autoFollow)
        {
            time = new Date().getTime();
        }
        else
        {
            time = playerTime;
        }

        long center = toZonedTime(time);
        long start = center - ((long) currentSpan / 2);
        long end = center + ((long) currentSpan / 2);
        this.leftTime = start;
        this.rightTime = end;


        invalidate();
    }

    public boolean setVisibleRange(long seekStart, long seekEnd) {
        // The span is measured on the raw inputs, before toZonedTime. Example: 300,000 ms is
        // rejected, leaving the view unchanged and returning false.
        long span = seekEnd - seekStart;
        // accepted spans: 10 minutes up to 87,000,000 ms
        if(span < 600000L || span > 87000000L) {
            return false;
        } else {
            this.leftTime = toZonedTime(seekStart);
            this.rightTime = toZonedTime(seekEnd);
            this.currentSpan = this.rightTime - this.leftTime;

            // The time type is not re-evaluated while an animation runs.
            if(!isAnimating()) {
                applyTimeTypeChange();
            }

            invalidate();
            return true;
        }
    }

    /**
     * Public form of applyTimeTypeChange, with the same effect.
     */
    public void updateTimeType() {
        int type = getTimeType();

        if(type != this.dataType) {
            setDataType(type);
            setDrawType(type);
            notifyDataType(type);
        }
    }

    public void scrollBy(float scrollTicks) {
        // Converts a pixel drag to milliseconds and negates it, so dragging right moves the window
        // earlier. Example: 108 px with span 3,600,000 and width 1080 shifts by -360,000 ms.
        long scrollStep = 0 - (long)(scrollTicks * this.currentSpan / activeDataType);

        // An idle scroller means a finger drag and sets movingForward; a running scroller means a
        // fling step and sets movingBackward. ACTION_UP and computeScroll check these flags to
        // decide when to call finishScroll.
        if(this.scroller.isFinished()) {
            this.movingForward = true;
            this.movingBackward = false;
        } else {
            this.movingForward = false;
            this.movingBackward = true;
        }

        shiftRange(scrollStep);
    }

    @Override
    public void computeScroll() {
        // While the scroller animates, each frame scrolls a tenth of the remaining distance.
        // Example: startX 0, finalX 500 and currX 200 leave 300, so the step is 30 px.
        if(this.scroller.computeScrollOffset()) {
            int distance = this.scroller.getFinalX() - this.scroller.getStartX();
            int traveled = 0;
            float scroll = 0;

            traveled = (int)this.scroller.getCurrX();
            float next = distance - traveled;
            scroll = next / 10f;

            int finalStep = Math.abs((int)this.scroller.getCurrX() - (int)this.scroller.getFinalX());

            // Within 1 px of the target, a fling marked as touching is finished and the flag
            // cleared. Otherwise the step is applied and the touching flag is set, so the finish
            // branch runs once the fling nears its end.
            if(finalStep <= 1) {
                if(this.gestureListener.isTouching()) {
                    this.movingBackward = false;
                    finishScroll();
                    this.gestureListener.setTouching(false);
                }
                postInvalidate();
            } else {
                scrollBy(scroll);
                this.gestureListener.setTouching(true);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and the derived scales are recomputed on every draw: minSpan is pixels per ms, and
        // maxSpan, zoomScale, zoomStep and zoomOffset are pixels per second, minute, hour and day,
        // rounded up. drawTicks reads zoomStep.
        activeDataType = getWidth();

        this.minSpan = (((float)activeDataType / (float)this.currentSpan));
        maxSpan = (float)Math.ceil(1000 * this.minSpan);
        this.zoomScale = (float)Math.ceil(60000.0f * this.minSpan);
        this.zoomStep = (float)Math.ceil(3.6E06F * this.minSpan);
        this.zoomOffset = (float)Math.ceil(8.64E07F * this.minSpan);


        canvas.drawPaint(this.fillPaint);
        canvas.drawRect(new RectF(0, topPadding, activeDataType, this.contentBottom), this.backgroundPaint);

        // The shadow band below the baseline appears only when both CVR bounds set through
        // setCvrStartTime and setCvrEndTime are positive.
        if(this.lastTimeMin > 0 && this.lastTimeMax > 0) {
            float start = ((float) (this.lastTimeMin - leftTime) / (float) this.currentSpan) * activeDataType;
            float end = ((float) (this.lastTimeMax - leftTime) / (float) this.currentSpan) * activeDataType;
            canvas.drawRect(new RectF(start, this.contentBottom + 3, end, this.contentBottom + 37 * density), this.shadowPaint);
        }

        // Layer order matters: ticks, then event bars, then recorded ranges over the bars, then
        // the cursor and baseline, then icons and access markers on top.
        drawTicks(canvas);
        drawEventBars(canvas);
        drawCvrRanges(canvas);
        canvas.drawBitmap(cursorBitmap, getWidth()/2 - cursorBitmap.getWidth()/2, this.contentBottom - cursorBitmap.getHeight(), bitmapPaint);
        canvas.drawLine(0, this.contentBottom, activeDataType, this.contentBottom, this.minorTickPaint);

        drawIconEvents(canvas);
        drawAccessMarkers(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pointer state lives in reused fields: tickStep and labelCount hold the first and second
        // pointer ids, tickWidth/tickHeight and pixelsPerHour/pixelsPerDay their last positions,
        // and tickCount how many pointers are tracked (0, 1 or 2).
        boolean retval = true;

        int ptrId = 0;
        int index = 0;
        float x = 0;
        float y = 0;
        float xc2 = 0;
        float yc2 = 0;
        float deltaD = 0;
        double ratio = 0;

        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.gestureDetector.onTouchEvent(event);

                this.movingForward = false;
                this.movingBackward = false;

                // A touch on an idle timeline records the current center time in maxTimelineTime
                // for the drag-distance check in ACTION_MOVE. A touch during a fling aborts it and
                // finishes the scroll instead.
                if(scroller.isFinished()) {
                    this.maxTimelineTime = getCenterTime();
                    this.scrollEnabled = false;
                } else {
                    scroller.abortAnimation();
                    finishScroll();
                }

                tickCount = 1;
                float pivotY = event.getY();
                float pivotX = event.getX();

                // first pointer
                tickStep = event.getPointerId(event.getActionIndex());

                tickWidth = pivotX;
                tickHeight = pivotY;
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                this.gestureDetector.onTouchEvent(event);

                // A finger drag (movingForward) is finished on release, and fling is re-enabled
                // for the next gesture.
                if(this.movingForward) {
                    this.movingForward = false;
                    finishScroll();
                }

                if (getTimeineMoving() == 3) {
                    this.scrollEnabled = true;
                }

                tickCount = 0;
                this.gestureListener.setFlingEnabled(true);
                invalidate();
                return true;

            case MotionEvent.ACTION_CANCEL:
                // A cancel only re-enables scrolling and falls through to return true, without
                // resetting the pointer state.
                this.scrollEnabled = true;
                retval = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                this.scrollEnabled = false;

                // Only the first extra pointer starts a zoom, anchored on the current center time
                // saved in lastSeekTime. A third pointer goes to the superclass.
                if(tickCount != 2) {
                    this.zoomPending = true;
                    tickCount = 2;

                    try {
                        // second pointer
                        labelCount = event.getPointerId(event.getActionIndex());

                        pixelsPerHour = event.getX(event.getActionIndex());
                        pixelsPerDay = event.getY(event.getActionIndex());
                    } catch(Exception e) {}

                    this.lastSeekTime = getCenterTime();
                    invalidate();
                    return true;
                }
                retval = super.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                this.zoomPending = false;
                this.scrollEnabled= false;

                ptrId = event.getPointerId(event.getActionIndex());
                // When the first pointer lifts, the second takes over its id and position, so a
                // continuing one-finger drag doesn't jump. A pointer the view isn't tracking
                // returns false.
                if(ptrId == tickStep) {
                    // first pointer lifted: the second one takes its place
                    tickStep = labelCount;

                    tickWidth = pixelsPerHour;
                    tickHeight = pixelsPerDay;

                    // The count drops back to one only while the gesture listener reports
                    // touching; otherwise tickCount stays at its current value.
                    if(this.gestureListener.isTouching()) {
                        tickCount = 1;
                    }
                } else if(ptrId == labelCount) {
                    // second pointer
                    if(this.gestureListener.isTouching()) {
                        tickCount = 1;
                    }
                } else {
                    return false;
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                this.gestureDetector.onTouchEvent(event);
                this.scrollEnabled = false;

                // With no tracked pointer, moves are ignored.
                if(tickCount == 0) {
                    return false;
                }

                index = event.findPointerIndex(tickStep);
                // A pointer missing from this event falls back to its last stored position.
                if(index == -1) {
                    // first pointer
                    x = tickWidth;
                    y = tickHeight;
                } else {
                    x = event.getX(index);
                    y = event.getY(index);
                }

                index = event.findPointerIndex(labelCount);
                if(index == -1) {
                    // second pointer
                    xc2 = pixelsPerHour;
                    yc2 = pixelsPerDay;
                } else {
                    xc2 = event.getX(index);
                    yc2 = event.getY(index);
                }

                // one finger: scroll
                if(tickCount == 1) {
                    if(this.gestureListener.isTouching() && this.gestureListener.isFlingEnabled()) {
                        deltaD = x - tickWidth;

                        // A drag that has moved the center more than 10,000 ms from the time
                        // recorded at ACTION_DOWN sets stopPending; both branches still scroll by
                        // the pointer's x change.
                        if(this.maxTimelineTime != 0 && Math.abs(this.maxTimelineTime - getCenterTime()) > 10000) {
                            this.stopPending = true;
                            scrollBy(deltaD);
                        } else if(Math.abs(deltaD) > 0) {
                            this.stopPending = false;
                            scrollBy(deltaD);
                        } else {
                            this.stopPending = false;
                        }
                    }
                } else if(tickCount == 2) {
                    // two fingers: zoom
                    this.gestureListener.setTouching(false);
                    this.gestureListener.setFlingEnabled(false);

                    // Zoom frames are skipped while the pointers are within 100 px, or when the
                    // first pointer has crossed to the other side of the second since the last
                    // frame.
                    if (Math.abs(x - xc2) < 100) {
                        break;
                    }

                    if (((tickWidth > pixelsPerHour) && (x < xc2)) ||
                            ((tickWidth < pixelsPerHour) && (x > xc2))) {
                        break;
                    }

                    // times under the previous and current pointer positions
                    ratio = (double) this.currentSpan / (double) (activeDataType);
                    double firstPrevTime = tickWidth * ratio + this.leftTime;
                    double secondPrevTime = pixelsPerHour * ratio + this.leftTime;
                    double firstTime = x * ratio + this.leftTime;

                    // Frames where either pointer moved less than 600 ms of timeline time are
                    // ignored, which filters out jitter.
                    if ((Math.abs(firstPrevTime - firstTime) < 600) ||
                            (Math.abs(secondPrevTime - (ratio * xc2 + this.leftTime)) < 600)) {
                        break;
                    }

                    double weight;
                    // Pointers moving together give weight 0.975, which widens the span (zoom
                    // out); pointers moving apart give 1.025 (zoom in). Only the first pointer's
                    // movement decides the direction, so each frame changes the scale by about
                    // 2.5%.
                    if (firstPrevTime > secondPrevTime) {
                        weight = (firstPrevTime > firstTime) ? 0.975 : 1.025;
                    } else {
                        weight = (firstPrevTime > firstTime) ? 1.025 : 0.975;
                    }

                    ratio = ((double) this.currentSpan / (double) (activeDataType * weight));

                    double leftTimeScreen = (tickWidth) * ratio + this.leftTime;
                    double rightTimeScreen = (pixelsPerHour) * ratio + this.leftTime;

                    double deltaPosLeftOffset = rightTimeScreen - leftTimeScreen;
                    deltaD = xc2 - x;

                    // Extends the line through both pointers to the screen edges to get the new
                    // edge times, then applies them.
                    long leftTimeEdge = (long) (leftTimeScreen + ((0 - x) * (deltaPosLeftOffset) / deltaD));
                    long rightTimeEdge = (long) (leftTimeScreen + ((activeDataType - x) * (deltaPosLeftOffset) / deltaD));

                    setVisibleRange(leftTimeEdge, rightTimeEdge);
                    // Re-centers the range on the zoom anchor with whatever span the previous call
                    // left. If that call rejected the span, this keeps the old span.
                    setVisibleRange(lastSeekTime - Math.abs((long) this.currentSpan) / 2, lastSeekTime + (long) ((Math.abs(this.currentSpan) / 2)));
                }

                // The current positions become the reference for the next move event.
                tickWidth = x;
                tickHeight = y;

                pixelsPerHour = xc2;
                pixelsPerDay = yc2;

                invalidate();
                return true;

            default:
                retval = super.onTouchEvent(event);
                break;
        }
        return retval;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    /**
     * Centers the window on the zoned play time with the current span, redraws, and asks the
     * listener to load data; any exception is swallowed after the edges have already been updated.
     */
    public void setPlayTime(long milliseconds) {
        try {
            long centerTime = toZonedTime(milliseconds);
            long rightTime = centerTime + ((long) currentSpan / 2);
            long leftTime = centerTime - ((long) currentSpan / 2);
            this.leftTime = leftTime;
            this.rightTime = rightTime;
            invalidate();
            this.listener.onLoadRequested();
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * A null zone is ignored, and a zone with the same ID as the current one changes nothing.
     * Otherwise the formatter and date format are updated, and the current edges go back through
     * setVisibleRange, which converts them with toZonedTime and may switch the time type.
     */
    public void setTimeZone(TimeZone timeZone) {
        if(timeZone != null) {
            if(this.timeZone == null) {
                this.timeZone = timeZone;
                TimeFormatter.applyTimeFormat(this.context, timeZone, timeZone.getDisplayName(), true);
                dateTimeFormat.setTimeZone(this.timeZone);
                setVisibleRange(this.leftTime, this.rightTime);
            } else if(!timeZone.getID().equals(this.timeZone.getID())) {
                this.timeZone = timeZone;
                TimeFormatter.applyTimeFormat(this.context, timeZone, timeZone.getDisplayName(), true);
                dateTimeFormat.setTimeZone(this.timeZone);
                setVisibleRange(this.leftTime, this.rightTime);
            }
        }
    }

    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public  TimeLine(Context context) {
        super(context);
        init(context);
    }

    /**
     * onDraw draws the shadow band only when this and the start time are both positive.
     */
    public void setCvrEndTime(long seekEnd) {
        this.lastTimeMax = seekEnd;
    }

    public void setCvrStartTime(long seekStart) {
        this.lastTimeMin = seekStart;
    }

    /**
     * Appends the given ranges; once the list already holds more than 500, it is cleared first, so
     * only the new batch remains. Exceptions, such as a null argument, are swallowed.
     */
    public void setDrawCVRData(ArrayList<TimeRange> entries) {
        try {
            if (this.entries.size() > 500) {
                this.entries.clear();
            }

            this.entries.addAll(entries);
        } catch (Exception e){
        }
    }

    /**
     * The lookup maps are filled only while empty, so filters added after the first label, color
     * or id lookup never reach them.
     */
    public void addFilters(ArrayList<EventFilter5Data> filters) {
        this.filters.addAll(filters);
    }

    public void addFilter(EventFilter5Data item) {
        this.filters.add(item);
    }

    /**
     * Switches to the type only when its list has items and its range fits the view. When now is
     * visible, the type's end must lie strictly inside the view; otherwise, when minTimelineTime
     * is visible, its start must; otherwise its start and end must cover the whole view.
     */
    public void setDrawType(int type) {
        // the current time is visible
        if(new Date().getTime() > leftTime && new Date().getTime() < rightTime) {
            if(getTypeEnd(type) > leftTime && getTypeEnd(type) < rightTime) {
                if(itemsForType(type).size() > 0) {
                    setDrawType2(type);
                }
            }
        }
        // the timeline minimum is visible
        else if(this.minTimelineTime > leftTime && minTimelineTime < rightTime) {
            if(getTypeStart(type) > leftTime && getTypeStart(type) < rightTime) {
                if(itemsForType(type).size() > 0) {
                    setDrawType2(type);
                }
            }
        }else if(getTypeStart(type) <= leftTime && getTypeEnd(type) >= rightTime) {
            if(itemsForType(type).size() > 0) {
                setDrawType2(type);
            }
        }
    }

    /**
     * Clears all event items and recorded ranges.
     */
    public void clearItems() {
        // The lists are cleared in place; filters and lookup maps are kept.
        if(this.items10!=null) {
            this.items10.clear();
        }

        if(this.items1!=null) {
            this.items1.clear();
        }

        if(this.items6!=null) {
            this.items6.clear();
        }

        if(this.items24!=null) {
            this.items24.clear();
        }

        if(this.entries!=null) {
            this.entries.clear();
        }
    }

    /**
     * Orders events newest first by begin time, and equal begin times compare as 0.
     */
    static class DescendingTimeComparator implements Comparator<ZoneEvent> {
        @Override
        public int compare(final ZoneEvent o1, final ZoneEvent o2) {

            if(o1.getBeginTime() > o2.getBeginTime()) {
                return -1;
            } else if(o1.getBeginTime() < o2.getBeginTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Used by mergeItems to order events oldest first by begin time. The sort is stable, so events
     * with equal begin times stay in the order the HashSet produced.
     */
    static class AscendingTimeComparator implements Comparator<ZoneEvent> {
        @Override
        public int compare(final ZoneEvent o1, final ZoneEvent o2) {
            if(o1.getBeginTime() < o2.getBeginTime()) {
                return -1;
            } else if(o1.getBeginTime() > o2.getBeginTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
