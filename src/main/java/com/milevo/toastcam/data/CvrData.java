package com.milevo.toastcam.data;

import java.io.Serializable;
import java.util.Date;

/**
 * One recorded span. Times are epoch millis, as used by Date.
 */
public class CvrData implements Serializable
{
	private static final long serialVersionUID = 5362L;

	int index = 0;

	long startTime;
	long endTime;

	Date sDate = null;
	Date eDate = null;

	public CvrData(String _id, long st, long et)
	{
		startTime = st;
		endTime = et;

		sDate = new Date(startTime);
		eDate = new Date(endTime);
	}

	/**
	 * Same unit as the times. It is negative if the end comes before the start.
	 */
	public long getDuration()
	{
		return Long.valueOf(endTime-startTime);
	}

	public long getEndTime() {
		return endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * The setters keep the Date copies in step with the millis.
	 */
	public void setEndTime(long _time) {
		endTime = _time;
		eDate = new Date(endTime);
	}

	public void setStartTime(long _time) {
		startTime = _time;
		sDate = new Date(startTime);
	}
}
