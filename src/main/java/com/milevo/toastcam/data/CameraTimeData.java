package com.milevo.toastcam.data;

/**
 * One entry of the camera time zone list: the zone's id, its area name (e.g. "Asia/Seoul"), an
 * extra description and its GMT offset (e.g. "+09:00").
 */
public class CameraTimeData
{
	private final String id;
	private final String area;
	private final String extra;
	private final String time;
	private boolean checked = false;

	public CameraTimeData(String _id, String _area, String _extra, String _time)
	{
		id = _id;
		area = _area;
		extra = _extra;
		time = _time;
	}

	public String getId() { return id; }

	public String getArea() { return area; }

	public String getExtra() { return extra; }

	public String getTime() { return time; }

	public boolean isChecked() { return checked; }

	public void setChecked(boolean _checked) { checked = _checked; }
}
