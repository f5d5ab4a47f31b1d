/*
 * Draws a horizontal, zoomable timeline on an Android canvas: tick marks and time labels, coloured
 * event bars, recorded ranges, open/close markers and a centre marker bitmap. Every item is placed
 * by mapping milliseconds to pixels as (t - leftTime) / currentSpan * view width. Event groups
 * arrive through addItems into one of four lists keyed by time type 1, 6, 10 or 24. Each draw pass
 * picks the list that matches drawType and walks it from a binary-searched start index, so the
 * lists must stay sorted by start time. One-finger drags become scrollBy calls that shift the
 * visible range, two-finger drags rescale the span around the time captured when the second finger
 * went down, and setTimeRange accepts only spans from 10 minutes to 24 hours 10 minutes.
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

import com.milevo.toastcam.player.timeline.model.EventGroup;
import com.milevo.toastcam.player.timeline.model.TimeRange;
import com.milevo.toastcamui.AppResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimelineView4 extends TimelineView2 {

	/**
	 * Event groups per time type (1, 10, 6, 24). addItems replaces each list with a deduplicated
	 * copy sorted by start time, and the draw loops depend on that order to stop early.
	 */
	public ArrayList<EventGroup> itemsRange1 = new ArrayList<EventGroup>();
	public ArrayList<EventGroup> itemsRange10 = new ArrayList<EventGroup>();
	public ArrayList<EventGroup> itemsRange6 = new ArrayList<EventGroup>();
	public ArrayList<EventGroup> itemsRange24 = new ArrayList<EventGroup>();

	private Paint bitmapPaint;
	private Paint secondaryPaint;
	private Paint openPaint;
	private Paint closePaint;
	private Paint labelPaint;
	
	private Bitmap centerMarker = null;
	
	
	/**
	 * Marker sizes are in dp and are multiplied by density wherever they are used.
	 */
	private float markerThickness = 13f;
	private float markerLength = 13f;
	public TimelineGestureListener gestureHandler = null;


	public TimelineView4(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public TimelineView4(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimelineView4(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Runs the inherited initPaints first, then builds this class's paints. Stroke widths and text
	 * size are scaled by density, so the values here are dp. The open and close paints differ only
	 * in colour.
	 */
	private void initPaints3(){
		initPaints();
		this.bitmapPaint = new Paint();
		bitmapPaint.setColor(Color.WHITE);
		bitmapPaint.setStyle(Paint.Style.FILL);
		
		openPaint = new Paint();
		openPaint.setStyle(Paint.Style.FILL);
		openPaint.setColor(0xFF4B96E6);
		openPaint.setStrokeWidth(markerThickness*density);
		openPaint.setStrokeCap(Paint.Cap.ROUND);
		openPaint.setAntiAlias(true);
		closePaint = new Paint();
		closePaint.setStyle(Paint.Style.FILL);
		closePaint.setColor(0xFFEF351C);
		closePaint.setStrokeWidth(markerThickness*density);
		closePaint.setStrokeCap(Paint.Cap.ROUND);
		closePaint.setAntiAlias(true);
		
		labelPaint = new Paint();
		labelPaint.setColor(Color.WHITE);
		labelPaint.setStrokeWidth(0.5f*density);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setTextSize(8.0f * density);
		labelPaint.setTypeface(Typeface.SANS_SERIF);
	}
	

	
	/**
	 * Does nothing unless getTimeType() now differs from the stored dataType. Only then does it
	 * update the data type, attempt a draw-type switch and notify, so repeated calls at an
	 * unchanged zoom are cheap.
	 */
	private void refreshIfTypeChanged() {
		int tp = this.getTimeType();
		if (tp != this.dataType) {
			setDataType(tp);
			setDrawType(tp);
			notifyDataType(tp);
		}
	}

	private void init(Context context) {
		this.gestureHandler = new TimelineGestureListener(this);
		this.gestureDetector = new GestureDetector(context, gestureHandler);
		// A double tap reports onScrollStarted to the listener when one is set and consumes the
		// event. Single-tap callbacks return false and leave those events unhandled.
		this.doubleTapListener = new GestureDetector.OnDoubleTapListener() {
			

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (listener != null) {
					listener.onScrollStarted();

				}
				return true;

			}
		};
		// This detector replaces the one built above, and it is the one that gets the double-tap
		// listener.
		this.gestureDetector = new GestureDetector(context, gestureHandler);
		this.gestureDetector.setOnDoubleTapListener(doubleTapListener);
		this.scroller = new Scroller(context);
		// Decoded once here and drawn on every onDraw, centred horizontally with its bottom on
		// contentBottom.
		this.centerMarker = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.timelineCenterMarker);

		initPaints3();
		this.calendar = new GregorianCalendar();
		this.drawType = 6;

		// The initial window is 6 hours centred on now, which lies inside the span range
		// setTimeRange accepts.
		this.setTimeRange(new Date().getTime() - TimeUnit.HOURS.toMillis(3), (new Date().getTime() + TimeUnit.HOURS.toMillis(3)));
	}

	/**
	 * Returns the first entry of the comma-separated codes that also appears in filterString, or
	 * "" when none does. Arrays.binarySearch needs filterString's entries in natural string order,
	 * otherwise matches can be missed. Example: codes "5,7" with filter "3,7" searches ["3","7"],
	 * misses "5" and returns "7".
	 */
	private String firstMatchingCode(String codes) {
		String[] sarray = codes.split(",");
		String[] filterArray = this.filterString.split(",");

		for (int i = 0; i < sarray.length; i++) {
			if (Arrays.binarySearch(filterArray, sarray[i]) >= 0) {
				return sarray[i];
			}
		}
		return "";
	}

	/**
	 * Fills one rectangle per entry of entries, from baseline down to contentBottom, using
	 * cursorPaint. A range is skipped only when both its ends fall before minTimelineTime. A range
	 * straddling minTimelineTime is drawn from minTimelineTime onward. Off-screen parts are not
	 * clipped here and are left to the canvas.
	 */
	private void drawCvrRanges(Canvas canvas) {
		if (this.entries == null)
			return;
		TimeRange fu = null;
		float top = this.baseline;
		float bottom = this.contentBottom;

		for (int i = 0; i < this.entries.size(); i++) {
			fu = this.entries.get(i);
			long fuStart = fu.getStart(), fuEnd = fu.getEnd();
			if (!(fuStart < this.minTimelineTime && fuEnd < this.minTimelineTime)) {

				long start = this.minTimelineTime > fu.getStart() && this.minTimelineTime < fu.getEnd() ? this.minTimelineTime : fu.getStart();
				// Example: with leftTime at 0, a span of 6 h (21,600,000 ms) and a width of 1080
				// px, a start 3 h in maps to 10,800,000 / 21,600,000 * 1080 = 540 px.
				float left = (start - this.leftTime) / this.currentSpan * this.activeDataType;
				float right = (fu.getEnd() - this.leftTime) / this.currentSpan * this.activeDataType;
				RectF sizeRect = new RectF(left, top, right, bottom);
				canvas.drawRect(sizeRect, this.cursorPaint);
			}
		}
	}

	/**
	 * Draws the event bars for the list selected by drawType. Any other drawType leaves itemsX
	 * null, and nothing is drawn.
	 */
	private void drawDataBars(Canvas canvas) {
		ArrayList<EventGroup> itemsX = null;
		try {

			if (drawType == 10) {
				itemsX = this.itemsRange10;
			} else if (drawType == 1) {
				itemsX = this.itemsRange1;
			} else if (drawType == 6) {
				itemsX = this.itemsRange6;
			} else if (drawType == 24) {
				itemsX = this.itemsRange24;
			}
			if (itemsX == null)
				return;

			// The loop starts at the binary-searched index and still skips groups that end before
			// leftTime. It breaks at the first group starting after rightTime, which is correct
			// only because the list is sorted by start time.
			for (int i = lowerBoundIndex(itemsX); i < itemsX.size(); i++) {
				EventGroup b = itemsX.get(i);
				if (b.getEndMillis() < this.leftTime)
					continue;
				if (b.getStartMillis() > this.rightTime)
					break;
				// ignore items lying entirely before minTimelineTime
				if (b.getStartMillis() < this.minTimelineTime && b.getEndMillis() < this.minTimelineTime)
					continue;
				// An empty posFilterSetting disables this filter. Otherwise the setting is binary
				// searched among the comma-separated parts of the group id, so those parts must be
				// in sorted order.
				if (this.posFilterSetting.trim().length() > 0) {
					if (Arrays.binarySearch(b.getId().split(","), this.posFilterSetting) < 0)
						continue;
				}

				// The start is clipped to minTimelineTime when the group straddles it, otherwise
				// to leftTime when the group straddles the left edge. The end is clipped to
				// rightTime.
				long end = b.getEndMillis();
				long start = this.minTimelineTime > b.getStartMillis() && this.minTimelineTime < b.getEndMillis() ? this.minTimelineTime
						: (b.getStartMillis() < this.leftTime && b.getEndMillis() > this.leftTime ? this.leftTime : b.getStartMillis());
				end = b.getStartMillis() < this.rightTime ? (b.getEndMillis() > this.rightTime ? this.rightTime : b.getEndMillis())
						: b.getEndMillis();
				long diff = end - start;
				float barThickness = this.density * 4.0f;
				// Widths are rounded and then forced to at least 1 px, so very short events stay
				// visible. Example: a 5 s event at 6 h over 1080 px is 0.25 px, which rounds to 0
				// and is drawn 1 px wide.
				float x1 = Math.round((start - this.leftTime) / this.currentSpan * this.activeDataType);
				float x2 = Math.round((diff) / this.currentSpan * this.activeDataType);
				x2 = (x2 < 1.0f ? 1.0f : x2);
				x2 += x1;
				// Bars sit between topPadding and baseline, inset by 4 dp at the top and bottom.
				float y1 = topPadding + barThickness;
				float y2 = baseline - barThickness;
				try {
					// With the zone filter on and an empty filterList, nothing is drawn. A group
					// with several members is drawn when any member id appears in filterString. A
					// single-member group needs its whole memberIds string to match an entry.
					if (this.zoneFilterEnabled) {
						if (this.filterList.size() > 0) {
							if (b.getMemberCount() > 1) {
								if (!"".equalsIgnoreCase(firstMatchingCode(b.getMemberIds())))
									canvas.drawRect(x1, y1, x2, y2, createPaint(b.getColor()));
							} else {

								if (Arrays.binarySearch(filterString.split(","), b.getMemberIds()) >= 0) {
									canvas.drawRect(x1, y1, x2, y2, createPaint(b.getColor()));
								}
							}
						}
					} else {
						canvas.drawRect(x1, y1, x2, y2, createPaint(b.getColor()));
					}
				} catch (Exception e) {

				}
			}

		} catch (Exception ex) {
		}
	}
	
	/**
	 * Uses the same list selection, walk order and clipping as drawDataBars. It places one marker
	 * at the midpoint of each group's visible span, on the contentBottom line.
	 */
	private void drawOpenCloseMarkers(Canvas canvas) {
		ArrayList<EventGroup> itemsX = null;
		try {

			if (drawType == 10) {
				itemsX = this.itemsRange10;
			} else if (drawType == 1) {
				itemsX = this.itemsRange1;
			} else if (drawType == 6) {
				itemsX = this.itemsRange6;
			} else if (drawType == 24) {
				itemsX = this.itemsRange24;
			}
			if (itemsX == null)
				return;

			for (int i = lowerBoundIndex(itemsX); i < itemsX.size(); i++) {
				EventGroup b = itemsX.get(i);
				try {
					// Groups labelled "none" (any case, after trimming) get no marker, and this
					// check runs before the time checks.
					if (b.getLabel().trim().toLowerCase().equalsIgnoreCase("none"))
						continue;
					if (b.getEndMillis() < this.leftTime)
						continue;
					if (b.getStartMillis() > this.rightTime)
						break;
					if (b.getStartMillis() < this.minTimelineTime && b.getEndMillis() < this.minTimelineTime)
						continue;
					boolean isOpenValue = b.getLabel().trim().toLowerCase().equalsIgnoreCase("open");

					long start = this.minTimelineTime > b.getStartMillis() && this.minTimelineTime < b.getEndMillis() ? this.minTimelineTime
							: (b.getStartMillis() < this.leftTime && b.getEndMillis() > this.leftTime ? this.leftTime : b.getStartMillis());
					
					long end =
						b.getStartMillis() < this.rightTime ? (b.getEndMillis() > this.rightTime ? this.rightTime : b.getEndMillis()) : b.getEndMillis();

					float x1 = (start - this.leftTime) / this.currentSpan * this.activeDataType;
					float x2 =  (end - this.leftTime) / this.currentSpan * this.activeDataType;
					// With the zone filter on, the marker kind comes from the member ids matched
					// against filterString, not from the label. The "203" check runs first, so a
					// group matching both codes draws only an open marker, and a group matching
					// neither draws nothing.
					if (this.zoneFilterEnabled) {
					    // for OPEN
						if(Arrays.binarySearch(this.filterString.split(","), "203")>=0
								&& Arrays.binarySearch(b.getMemberIds().split(","), "203")>=0){
						    this.drawOpenMarker(canvas,x1+(x2 - x1)/2f , contentBottom,markerLength*density);
						}else if(Arrays.binarySearch(this.filterString.split(","), "204")>=0
								&& Arrays.binarySearch(b.getMemberIds().split(","), "204")>=0){
						    this.drawCloseMarker(canvas,x1+(x2 - x1)/2f ,contentBottom,markerLength*density);
						}
					} else {
					  // Without the zone filter, the label "open" gives an open marker and every
					  // other label gives a close marker.
					  if(isOpenValue){
					    this.drawOpenMarker(canvas,x1+(x2 - x1)/2f , contentBottom,markerLength*density);
					  }else{
					    this.drawCloseMarker(canvas,x1+(x2 - x1)/2f ,contentBottom,markerLength*density);
					  }
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception ex) {
		}
	}


	/**
	 * Zero-pads both fields to two digits. Example: hour 9 and minute 5 give "09:05".
	 */
	private void drawTimeLabel(Canvas canvas, float x, float y, int hour, int minute) {

		String hr = Integer.toString(hour);
		if (hr.length() <= 1)
			hr = "0" + hr;
		String min = Integer.toString(minute);
		if (min.length() <= 1)
			min = "0" + min;

		canvas.drawText(hr + ":" + min, x, y, this.timeLabelPaint);

	}

	/**
	 * Example: hour 7 gives "07:00".
	 */
	private void drawHourLabel(Canvas canvas, float x, float y, int hour) {
		String hourVal = Integer.toString(hour);
		if (hourVal.length() <= 1)
			hourVal = "0" + hour;

		canvas.drawText(hourVal + ":00", x, y, this.timeLabelPaint);

	}
	
	/**
	 * Starts from leftTime truncated to the whole hour, so ticks fall on exact multiples of the
	 * spacing, and the first few may land at negative x off-screen. The truncation uses
	 * this.calendar's zone, while each tick's fields are read in timeZone when one is set.
	 */
	private void drawTicks(Canvas canvas) {

		this.calendar.setTimeInMillis(leftTime);
		this.calendar.set(Calendar.MILLISECOND, 0);
		this.calendar.set(Calendar.SECOND, 0);
		this.calendar.set(Calendar.MINUTE, 0);

		long time = calendar.getTimeInMillis();

		float x;
		Calendar dateTime = null;
		// Type 10 steps every 30 s. zoomStep is pixels per hour, computed in onDraw.
		if (this.getTimeType() == 10) {
			int spacing = 30 * 1000;
			for (; time < rightTime; time += spacing) {

				x = (time - leftTime) / currentSpan * activeDataType;
				dateTime = Calendar.getInstance();
				dateTime.setTimeInMillis((long) time);
				if (this.timeZone != null) {
					dateTime.setTimeZone(this.timeZone);
				}

				final int hour = dateTime.get(Calendar.HOUR_OF_DAY);
				final int minute = dateTime.get(Calendar.MINUTE);
				int second = dateTime.get(Calendar.SECOND);

				// Above 1300 dp per hour, every minute gets a major tick. Minutes divisible by 10
				// get a label. Other even minutes ending in 6 (6, 16, 26…) get drawTimeMarker, the
				// remaining even minutes get a label, and odd minutes get no text. Half-minutes
				// get a minor tick.
				if (zoomStep > density * 1300) {

					if (second == 0) {
						canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
						if (minute % 10 == 0) {
							drawTimeLabel(canvas, x, contentBottom + rowHeight, hour, minute);
						} else {
							if (minute % 2 == 0) {
								if (minute % 10 == 6) {
									drawTimeMarker(canvas, x, contentBottom + rowHeight, dateTime);
								} else {
									drawTimeLabel(canvas, x, contentBottom + rowHeight, hour, minute);
								}

							}
						}
					}

					else if (second == 30) {
						canvas.drawLine(x, contentBottom, x, contentBottom + tinyTextSize, tickPaint);
					}

				} else {

					// At lower zoom, only whole minutes get ticks, with a major tick and a label
					// every 5 minutes.
					if (second == 0) {

						if (minute % 5 == 0) {
							canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
							drawTimeLabel(canvas, x, contentBottom + rowHeight, hour, minute);

						} else {

							canvas.drawLine(x, contentBottom, x, contentBottom + tinyTextSize, tickPaint);

						}
					}
				}

			}
		}

		else if (this.getTimeType() == 1) {
			int spacing = 5 * 60 * 1000;
			for (; time < rightTime; time += spacing) {

				x = (time - leftTime) / currentSpan * activeDataType;
				dateTime = Calendar.getInstance();
				dateTime.setTimeInMillis((long) time);
				if (this.timeZone != null) {
					dateTime.setTimeZone(this.timeZone);
				}
				final int hour = dateTime.get(Calendar.HOUR_OF_DAY);
				final int minute = dateTime.get(Calendar.MINUTE);

				if (zoomStep > density * 250) {

					if (minute == 0) {

						canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
						drawTimeLabel(canvas, x, contentBottom + rowHeight, hour, minute);
					} else if (minute % 10 == 0) {
						canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
						// At the highest tier the half hour gets drawTimeMarker instead of a plain
						// label.
						if (minute == 30) {
							drawTimeMarker(canvas, x, contentBottom + rowHeight, dateTime);
						} else {
							drawTimeLabel(canvas, x, contentBottom + rowHeight, hour, minute);
						}

					} else {

						canvas.drawLine(x, contentBottom, x, contentBottom + tinyTextSize, tickPaint);
					}
				} else if (zoomStep > density * 150) {

					if (minute % 20 == 0) {
						canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
						drawTimeLabel(canvas, x, contentBottom + rowHeight, hour, minute);

					} else if (minute % 10 == 0) {
						canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
					} else if (minute % 5 == 0) {
						canvas.drawLine(x, contentBottom, x, contentBottom + tinyTextSize, tickPaint);
					}
				} else {

					if (minute % 30 == 0) {

						canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
						drawTimeLabel(canvas, x, contentBottom + rowHeight, hour, minute);
					} else if (minute % 10 == 0) {

						canvas.drawLine(x, contentBottom, x, contentBottom + tinyTextSize, tickPaint);
					}
				}

			}
		}

		else if (this.getTimeType() == 6) {
			int spacing = 30 * 60 * 1000;
			for (; time < rightTime; time += spacing) {

				x = (time - leftTime) / currentSpan * activeDataType;
				dateTime = Calendar.getInstance();
				dateTime.setTimeInMillis((long) time);
				if (this.timeZone != null) {
					dateTime.setTimeZone(this.timeZone);
				}
				final int month = dateTime.get(Calendar.MONTH);
				final int dayOfMonth = dateTime.get(Calendar.DAY_OF_MONTH);
				final int hour = dateTime.get(Calendar.HOUR_OF_DAY);
				final int hour2 = dateTime.get(Calendar.HOUR);
				final int minute = dateTime.get(Calendar.MINUTE);
				int v = hour2 == 0 ? 12 : hour2;

				if (minute == 0) {
					canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
					if ((v == 2 || v == 6 || v == 10)) {
						drawTimeMarker(canvas, x, contentBottom + rowHeight, dateTime);
					} else {
						if (zoomStep > (56 * density))
							drawHourLabel(canvas, x, contentBottom + rowHeight, hour);
					}

				}

				else if (minute == 30) {
					canvas.drawLine(x, contentBottom, x, contentBottom + tinyTextSize, tickPaint);
				}

			}
		} else {

			// Type 24, and any other type, steps hourly. 04:00 and 16:00 get drawTimeMarker.
			// 00:00, 12:00, 08:00 and 20:00 get a major tick and label, and other hours get a
			// minor tick.
			int spacing = 60 * 60 * 1000;
			for (; time < rightTime; time += spacing) {
				x = (time - leftTime) / currentSpan * activeDataType;
				dateTime = Calendar.getInstance();
				dateTime.setTimeInMillis((long) time);
				if (this.timeZone != null) {
					dateTime.setTimeZone(this.timeZone);
				}

				final int month = dateTime.get(Calendar.MONTH);
				final int dayOfMonth = dateTime.get(Calendar.DAY_OF_MONTH);
				final int hour = dateTime.get(Calendar.HOUR_OF_DAY);
				final int hour2 = dateTime.get(Calendar.HOUR);

				if (hour2 == 4) {
					canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
					drawTimeMarker(canvas, x, contentBottom + rowHeight, dateTime);
				} else {
					if (hour == 0 || hour == 12 || hour2 == 8) {

						canvas.drawLine(x, contentBottom, x, contentBottom + smallTextSize, majorTickPaint);
						drawHourLabel(canvas, x, contentBottom + rowHeight, hour);
					} else {

						canvas.drawLine(x, contentBottom, x, contentBottom + tinyTextSize, tickPaint);
					}
				}
			}
		}

	}
	/**
	 * Draws a horizontal bar of the given length centred on x. The text goes 3 dp below it and is
	 * centred on x because labelPaint uses centre alignment.
	 */
	private void drawOpenMarker(Canvas canvas, float x, float baseline,float length) {
	  float center = length/2;
    canvas.drawLine(x-center, baseline, x+center, baseline, openPaint);
    canvas.drawText("OPEN", x, baseline+3*density, labelPaint);
    
	}
 
  private void drawCloseMarker(Canvas canvas, float x, float baseline,float length) {
    float center = length/2;
    canvas.drawLine(x-center, baseline, x+center, baseline, closePaint);
    canvas.drawText("CLOSE", x, baseline+3*density, labelPaint);
  }
	/**
	 * Recomputes the scales from the current width on every frame. minSpan is px per ms, maxSpan
	 * px per second, zoomScale px per minute, zoomStep px per hour and zoomOffset px per day.
	 * Example: 1080 px over 6 h gives minSpan 0.00005 and zoomStep 180.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.activeDataType = getWidth();
		this.minSpan = this.activeDataType / this.currentSpan;
		this.maxSpan = (float) Math.ceil(this.minSpan * 1000);

		this.zoomScale = (float) Math.ceil(minSpan * 60000.0f);
		this.zoomStep = (float) Math.ceil(minSpan * 3600000.0f);
		this.zoomOffset = (float) Math.ceil(minSpan * 86400000.0f);
		canvas.drawPaint(this.fillPaint);
		canvas.drawRect(new RectF(0, topPadding, activeDataType, contentBottom), backgroundPaint);
		// The shadow band for lastTimeMin…lastTimeMax is drawn only when both values are positive.
		if (lastTimeMin > 0 && lastTimeMax > 0) {
			canvas.drawRect(new RectF((lastTimeMin - leftTime) / currentSpan * activeDataType, contentBottom + 3, (lastTimeMax - leftTime) / currentSpan
					* activeDataType, contentBottom + density * 37.0f), shadowPaint);
		}

		// Order sets the layering: ticks, then bars, then recorded ranges, then the centre marker
		// and baseline line. Open/close markers are drawn last so they sit on top.
		this.drawTicks(canvas);
		this.drawDataBars(canvas);
		this.drawCvrRanges(canvas);

		canvas.drawBitmap(this.centerMarker, getWidth() / 2 - (this.centerMarker.getWidth() / 2), this.contentBottom - centerMarker.getHeight(), this.bitmapPaint);
		canvas.drawLine(0, contentBottom, activeDataType, contentBottom, minorTickPaint);
		this.drawOpenCloseMarkers(canvas);
	

	}

	/**
	 * Stores the caller's list itself, so setDrawCVRData and clearAllItems later modify that same
	 * object.
	 */
	public void setCvrList(ArrayList<TimeRange> arrayList) {
		this.entries = arrayList;
	}

	/**
	 * In this method tickCount is the number of tracked pointers (0, 1 or 2). tickStep, tickWidth
	 * and tickHeight hold the first pointer's id and last x/y. labelCount, pixelsPerHour and
	 * pixelsPerDay hold the second pointer's id and last x/y.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			this.gestureDetector.onTouchEvent(event);

			this.movingForward = false;
			this.movingBackward = false;
			// When no fling is running, the centre time at touch-down is recorded in
			// maxTimelineTime for the 10 s check during moves. Otherwise the running fling is
			// stopped and finished.
			if (this.scroller.isFinished()) {
				scrollEnabled = false;
				this.maxTimelineTime = this.getCenterTime();

			} else {
				this.scroller.abortAnimation();
				this.finishScroll();

			}

			this.tickCount = 1;
			this.tickStep = event.getPointerId(event.getActionIndex());
			this.tickWidth = event.getX();
			this.tickHeight = event.getY();

			invalidate();
			return true;

		case MotionEvent.ACTION_POINTER_DOWN:
			scrollEnabled = false;

			// Once two pointers are tracked, further pointers go to the superclass. For the second
			// pointer, the current centre time is saved in lastSeekTime, and every pinch step
			// re-centres on it.
			if (tickCount == 2) {
				return super.onTouchEvent(event);
			} else {
				zoomPending = true;
				tickCount = 2;
				try {
					labelCount = event.getPointerId(event.getActionIndex());
					this.pixelsPerHour = event.getX(event.getActionIndex());
					this.pixelsPerDay = event.getY(event.getActionIndex());
				} catch (Exception ex) {

				}

				lastSeekTime = this.getCenterTime();
				invalidate();
				return true;
			}

		case MotionEvent.ACTION_MOVE:
			this.gestureDetector.onTouchEvent(event);
			scrollEnabled = false;
			if (tickCount == 0)
				return false;

			// findPointerIndex returns -1 for a pointer that is no longer down.
			int firstIndex = event.findPointerIndex(tickStep), secondIndex = event.findPointerIndex(labelCount);

			// a pointer that is no longer found keeps its last known position
			float firstWidth = firstIndex == -1 ? tickWidth : event.getX(firstIndex), firstHeight = firstIndex == -1 ? tickHeight : event
					.getY(firstIndex);

			float secondWidth = secondIndex == -1 ? pixelsPerHour : event.getX(secondIndex), secondHeight = secondIndex == -1 ? pixelsPerDay : event
					.getY(secondIndex);

			 
			if (tickCount == 1) {

				// Dragging scrolls only while the gesture handler reports touching with fling
				// enabled. delta is the x change since the previous event. stopPending turns true
				// once the centre has moved more than 10 s from the time recorded at touch-down.
				if (gestureHandler.isTouching() && gestureHandler.isFlingEnabled()) {
					float delta = firstWidth - tickWidth;
					if (this.maxTimelineTime != 0 && Math.abs(this.maxTimelineTime - this.getCenterTime()) > 10000) {

						stopPending = true;
						scrollBy(delta);

					} else if (Math.abs(delta) > 0f) {
						stopPending = false;
						scrollBy(delta);

					} else {
						stopPending = false;
					}
					

				}
			}

			else if (tickCount == 2) {

				// Pinch steps are ignored when the fingers are under 100 px apart, when they have
				// crossed sides since the previous event, or when either finger moved less than
				// 600 ms of timeline.
				gestureHandler.setTouching(false);
				gestureHandler.setFlingEnabled(false);
				if (Math.abs(firstWidth - secondWidth) < 100)
					return true;
				if (tickWidth > pixelsPerHour && firstWidth < secondWidth)
					return true;
				if (tickWidth < pixelsPerHour && firstWidth > secondWidth)
					return true;
				double msPerPixelPrior = this.currentSpan / (double) activeDataType;
				double timePriorSource = tickWidth * msPerPixelPrior + this.leftTime;
				double timePriorTarget = pixelsPerHour * msPerPixelPrior + this.leftTime;
				double timeSource = firstWidth * msPerPixelPrior + this.leftTime;
				double timeTarget = secondWidth * msPerPixelPrior + this.leftTime;
				if (Math.abs(timePriorSource - timeSource) < 600 || Math.abs(timePriorTarget - timeTarget) < 600)
					return true;
				// zoomingIn is true when the first finger moved toward the second. A rate of 0.975
				// multiplies ms per pixel by about 1.026, and 1.025 multiplies it by about 0.976.
				boolean zoomingIn = timePriorSource > timePriorTarget ? timePriorSource > timeSource : !(timePriorSource > timeSource);
				double chRate = zoomingIn ? 0.975 : 1.025;
				double newMsPerPixel = this.currentSpan / (activeDataType * chRate);
				double timeToBe = this.leftTime + tickWidth * newMsPerPixel;
				double timeToBe2 = this.leftTime + pixelsPerHour * newMsPerPixel;

				double newTimePerDP = timeToBe2 - timeToBe;
				double newTimePerDPSource = secondWidth - firstWidth;
				// The requested span works out to currentSpan / chRate * previousSeparation /
				// currentSeparation. Example: a 6 h span with fingers steady at 400 px and rate
				// 0.975 asks for about 6.15 h. The second call then re-centres that span on
				// lastSeekTime. If the first call is rejected, the span is unchanged and only the
				// re-centring happens.
				this.setTimeRange((long) (timeToBe + (newTimePerDP * (-firstWidth) / newTimePerDPSource)), (long) (timeToBe + (newTimePerDP * (activeDataType - firstWidth) / newTimePerDPSource)));
				this.setTimeRange(lastSeekTime - Math.abs((long) this.currentSpan) / 2, lastSeekTime + (long) (Math.abs(this.currentSpan) / 2));
			}
			tickWidth = firstWidth;
			tickHeight = firstHeight;
			pixelsPerHour = secondWidth;
			pixelsPerDay = secondHeight;
			invalidate();

			return true;
		case MotionEvent.ACTION_UP:
			this.gestureDetector.onTouchEvent(event);
			// A one-finger drag sets movingForward in scrollBy, so lifting the finger ends that
			// scroll here.
			if (movingForward) {
				movingForward = false;
				finishScroll();
			}
			if (this.getTimeineMoving() == 3) {
				scrollEnabled = true;
			}
			// Resetting tickCount to 0 makes later ACTION_MOVE events return false until a new
			// ACTION_DOWN.
			this.tickCount = 0;
			gestureHandler.setFlingEnabled(true);
			this.invalidate();
			return true;

		case MotionEvent.ACTION_CANCEL:
			scrollEnabled = true;
			return true;

		case MotionEvent.ACTION_POINTER_UP:
			zoomPending = false;
			scrollEnabled = false;
			int pointerId = event.getPointerId(event.getActionIndex());
			// When the first finger lifts, the second takes over its id and position. The count
			// drops back to 1 only while the gesture handler reports touching. Pointer ids that
			// are not tracked return false.
			if (pointerId == this.tickStep) {
				this.tickStep = this.labelCount;
				this.tickWidth = this.pixelsPerHour;
				this.tickHeight = this.pixelsPerDay;
				if (this.gestureHandler.isTouching())
					this.tickCount = 1;
			} else if (pointerId == this.labelCount) {
				if (this.gestureHandler.isTouching())
					this.tickCount = 1;
			} else {
				return false;
			}
			invalidate();
			return true;

		}

		return super.onTouchEvent(event);

	}

	/**
	 * Compares instead of subtracting, because the difference of two long times could overflow an
	 * int result. Ascending start order is what addItems sorts by.
	 */
	static class TimeAscComparator implements Comparator<EventGroup> {

		@Override
		public int compare(EventGroup x, EventGroup y) {
			return x.getStartMillis() < y.getStartMillis() ? -1 : (x.getStartMillis() > y.getStartMillis() ? 1 : 0);
		}
	}

	/**
	 * Orders by start time, latest first.
	 */
	static class TimeDescComparator implements Comparator<EventGroup> {

		@Override
		public int compare(EventGroup x, EventGroup y) {
			return x.getStartMillis() > y.getStartMillis() ? -1 : (x.getStartMillis() < y.getStartMillis() ? 1 : 0);
		}
	}

	/**
	 * Callers must pass 1, 6, 10 or 24, because any other value leaves itemsX null and the loop
	 * throws. The scan is linear and returns the first group whose span, widened by 1 s on each
	 * side, contains time, or "" when none does.
	 */
	public String getItemTextAt(int sourceTimeType, long time) {
		ArrayList<EventGroup> itemsX = null;
		if (sourceTimeType == 10) {
			itemsX = this.itemsRange10;
		} else if (sourceTimeType == 1) {
			itemsX = this.itemsRange1;
		} else if (sourceTimeType == 6) {
			itemsX = this.itemsRange6;
		} else if (sourceTimeType == 24) {
			itemsX = this.itemsRange24;
		}

		for (EventGroup b : itemsX) {
			if (b.getStartMillis() - 1000 <= time && b.getEndMillis() + 1000 >= time)
				return b.getGroupName();
		}
		return "";
	}

	/**
	 * Binary search over end times that narrows st and ed until they meet. An empty list gives 0,
	 * and a negative result is clamped to 0. The index can land before the first group ending at
	 * or after leftTime, which the draw loops tolerate because they skip such groups. Example:
	 * ends [10,20,30] with leftTime 25 returns 1.
	 */
	private int lowerBoundIndex(ArrayList<EventGroup> itemsX) {
		if (itemsX.size() <= 0)
			return 0;
		int index = 0;
		boolean notFinnished = true;
		int st = 0, ed = itemsX.size();
		while (notFinnished) {
			index = (st + ed) / 2;

			if (st >= ed) {
				if (st == ed) {
					index = st;
				} else {
					index = Math.min(st, ed);
				}
				notFinnished = false;
			} else if (itemsX.get(index).getEndMillis() < leftTime) {
				st = index + 1;
			} else {
				ed = index - 1;
			}
		}
		return index >= 0 ? index : 0;
	}

	/**
	 * A null colour, or one shorter than 6 characters after trimming, becomes black. A string that
	 * Color.parseColor rejects makes this return null. A new Paint is built for each call.
	 */
	private Paint createPaint(String col2) {
		if (col2 == null || col2.trim().length() < 6)
			col2 = "#000000";
		try {
			Paint paint = new Paint();
			paint.setColor(Color.parseColor(col2));
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			return paint;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Once entries holds more than 500 ranges, it is emptied before the new batch is appended. The
	 * list therefore holds at most 500 plus one batch. If entries is null, the exception is
	 * swallowed and nothing is added.
	 */
	public void setDrawCVRData(ArrayList<TimeRange> list) {
		try {
			final int limit = 500;
			if (this.entries.size() > limit) {

				this.entries.clear();
			}

			this.entries.addAll(list);

		} catch (Exception ex) {
		}
	}
	/**
	 * Calls setDrawType2 only when the type has items and one of three cases holds. In the first,
	 * now is visible and getTypeEnd lies strictly inside the view. In the second, now is not
	 * visible, and minTimelineTime and getTypeStart are both inside. In the third, getTypeStart ≤
	 * leftTime and getTypeEnd ≥ rightTime. In every other case drawType keeps its old value.
	 */
	public void setDrawType(int sourceTimeType) {
	if (new Date().getTime() > leftTime && new Date().getTime() < rightTime) {
			// current is in view range
			if (getTypeEnd(sourceTimeType) > leftTime && getTypeEnd(sourceTimeType) < rightTime) {

				if (this.itemsForType(sourceTimeType).size() > 0)
					setDrawType2(sourceTimeType);
			}

		} else {
			// current is not in view range
			if (minTimelineTime > leftTime && minTimelineTime < rightTime) {
				if (getTypeStart(sourceTimeType) > leftTime && getTypeStart(sourceTimeType) < rightTime) {
					if (this.itemsForType(sourceTimeType).size() > 0)
						setDrawType2(sourceTimeType);
				}
			} else if (getTypeStart(sourceTimeType) <= leftTime) {//외곽위치에 교차하고 있는 경우
				if (getTypeEnd(sourceTimeType) >= rightTime) {
					if (this.itemsForType(sourceTimeType).size() > 0)
						setDrawType2(sourceTimeType);
				}
			}
		}

	}


	/**
	 * Re-centres on the zoned server time while keeping the current span. It bypasses
	 * setTimeRange, so no span check or type refresh runs, and then asks the listener to load
	 * data.
	 */
	public void setPlayTime(long serverTime) {
		try {
			long st = toZonedTime(serverTime);
			this.leftTime = (st - (long) this.currentSpan / 2);
			this.rightTime = (st + (long) this.currentSpan / 2);
			invalidate();
			listener.onLoadRequested();
		} catch (Exception ex) {
		}
	}

	/**
	 * Unlike the draw methods, an unknown type falls back to itemsRange1 instead of returning
	 * null.
	 */
	private ArrayList<EventGroup> itemsForType(int sourceTimeType) {
		ArrayList<EventGroup> list = null;
		if (sourceTimeType == 24)
			list = this.itemsRange24;
		else if (sourceTimeType == 1)
			list = this.itemsRange1;
		else if (sourceTimeType == 10)
			list = this.itemsRange10;
		else if (sourceTimeType == 6)
			list = this.itemsRange6;
		if (list == null) {

			list = this.itemsRange1;
		}
		return list;
	}

	/**
	 * Acts only when the zone id changes. Afterwards it re-runs setTimeRange on the current
	 * bounds, so they pass through toZonedTime again and the type check runs.
	 */
	public void setTimeZone(TimeZone timeZone) {
		if (timeZone != null) {
			if (this.timeZone == null || !timeZone.getID().equals(this.timeZone.getID())) {
				this.timeZone = timeZone;

				TimeFormatter.applyTimeFormat(this.context, timeZone, timeZone.getDisplayName(), true);
				dateTimeFormat.setTimeZone(this.timeZone);
				setTimeRange(leftTime, rightTime);
			}
		}
	}

	/**
	 * Merges the new groups, drops duplicates through a HashSet (which relies on EventGroup's
	 * equals and hashCode), then re-sorts by start time because the set loses order. Each case
	 * assigns a new list object to the public field. A null list, an empty list or an unknown type
	 * changes nothing.
	 */
	public void addItems(int sourceTimeType, ArrayList<EventGroup> list) {
		if (list == null)
			return;
		if (list.size() > 0) {
			switch (sourceTimeType) {
			case 1:
				itemsRange1.addAll(list);

				HashSet<EventGroup> hashSet = new HashSet(itemsRange1);

				itemsRange1 = new ArrayList<EventGroup>(hashSet);

				Collections.sort(itemsRange1, new TimeAscComparator());

				break;
			case 6:
				itemsRange6.addAll(list);
				HashSet<EventGroup> h6 = new HashSet(itemsRange6);
				itemsRange6 = new ArrayList<EventGroup>(h6);

				Collections.sort(itemsRange6, new TimeAscComparator());

				break;
			case 10:
				itemsRange10.addAll(list);
				HashSet<EventGroup> h10 = new HashSet(itemsRange10);
				itemsRange10 = new ArrayList<EventGroup>(h10);
				Collections.sort(itemsRange10, new TimeAscComparator());

				break;
			case 24:
				itemsRange24.addAll(list);
				HashSet<EventGroup> h24 = new HashSet(itemsRange24);
				itemsRange24 = new ArrayList<EventGroup>(h24);
				Collections.sort(itemsRange24, new TimeAscComparator());

				break;
			}
		}
	}
	/**
	 * Centres on now when today is true, otherwise on time, keeping the current span. No span
	 * check or type refresh runs.
	 */
	public void moveToTime(boolean today, long time) {
		this.followCurrentTime = today;
		long stz = toZonedTime(today ? (new Date()).getTime() : time);
		leftTime = stz - (long) currentSpan / 2;
		rightTime = stz + (long) currentSpan / 2;
		invalidate();

	}

	public void clearAllItems() {
		if (this.itemsRange10 != null)
			this.itemsRange10.clear();
		if (this.itemsRange1 != null)
			this.itemsRange1.clear();
		if (this.itemsRange6 != null)
			this.itemsRange6.clear();
		if (this.itemsRange24 != null)
			this.itemsRange24.clear();
		if (this.entries != null)
			this.entries.clear();
	}

	/**
	 * posFilterSetting starts empty, which leaves the position filter in drawDataBars off.
	 */
	private boolean followCurrentTime = true;
	private String posFilterSetting = "";

	/**
	 * The span is checked before zoning. Example: a 6 h span is accepted, while a 5 min span
	 * returns false and leaves the range untouched. The time-type refresh is skipped while
	 * isAnimating() is true.
	 */
	public boolean setTimeRange(long startTime, long endTime) {
		long span = endTime - startTime;
		// accepted span: 10 minutes to 24 hours 10 minutes
		if (span >= TimeUnit.MINUTES.toMillis(10) && span <= TimeUnit.HOURS.toMillis(24) + TimeUnit.MINUTES.toMillis(10)) {
			long stz = toZonedTime(startTime), etz = toZonedTime(endTime);
			this.leftTime = stz;
			this.rightTime = etz;
			this.currentSpan = (etz - stz);
			if (!isAnimating()) {
				this.refreshIfTypeChanged();

			}
			invalidate();
			return true;
		}
		return false;
	}

	/**
	 * Public form of refreshIfTypeChanged, with the same compare-then-update steps.
	 */
	public void refreshTimeType() {
		int tp = this.getTimeType();
		if (tp != this.dataType) {
			setDataType(tp);
			setDrawType(tp);
			notifyDataType(tp);
		}

	}

	/**
	 * Converts a pixel delta to milliseconds and negates it, so dragging right moves toward
	 * earlier times. Example: 1080 px over 6 h is 20,000 ms per px, so a 54 px drag shifts the
	 * range by -18 minutes. movingForward marks a finger drag with the scroller idle, and
	 * movingBackward marks a step during a fling.
	 */
	public void scrollBy(float delta) {

		long delta2 = 0 - (long) (delta * currentSpan / activeDataType);
		boolean scrollHasOverrun = this.scroller.isFinished();
		if (scrollHasOverrun) {

			movingForward = true;
			movingBackward = false;
		} else {
			movingForward = false;
			movingBackward = true;
		}
		shiftRange(delta2);
	}

	/**
	 * Each frame scrolls a tenth of the remaining distance. Once the current x is within 1 px of
	 * the final x, the scroll is finished once, if the handler still reports touching, and a
	 * redraw is posted.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			float dest = (float) (scroller.getFinalX() - scroller.getStartX());
			float curr = (float) scroller.getCurrX();
			float a = dest - curr;
			if (Math.abs(scroller.getCurrX() - scroller.getFinalX()) <= 1) {
				if (gestureHandler.isTouching()) {

					movingBackward = false;
					finishScroll();
					gestureHandler.setTouching(false);
				}
				postInvalidate();
			} else {
				scrollBy(a / 10);

				gestureHandler.setTouching(true);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * The value is binary searched among the comma-separated parts of each group id, so a single
	 * code matches one part exactly.
	 */
	public void setPosFilterSetting(String posFilterSetting) {
		this.posFilterSetting = posFilterSetting;
	}
}
