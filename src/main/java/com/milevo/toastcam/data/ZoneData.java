package com.milevo.toastcam.data;

import java.io.Serializable;

/**
 * Serializable zone. An index of 9 forces the id to -1, which ContentData treats as its invalid
 * zone id.
 */
public class ZoneData implements Serializable
{
	private static final long serialVersionUID = 5368L;

	private int zoneId = 0;
	private String zoneColor = "";
	private String zoneName;
	private int zoneIndex = 0;
	private String cameraId;
	private String zoneType = "";

	boolean visible = false;
	private boolean zoneStatus = true;
	private boolean filterMark = false;

	private String[] zonePos = null;

	public ZoneData(int _id, int _index, String _camId, String _zName, String _zColor, boolean _zStatus, long _redDate, long _modDate, String _type, boolean _filterMark)
	{
		zoneId = _id; 
		zoneIndex = _index; 
		cameraId = _camId;
		zoneName = _zName; 
		zoneColor = _zColor;
		zoneStatus = _zStatus;
		zoneType = _type;
		filterMark = _filterMark;

		// zone index 9 marks a switched-off zone
		if(zoneIndex == 9) {
			zoneId = -1;
		}
	}

	/**
	 * Leaves id 0 and an empty color, and the position stays null until setZonePos.
	 */
	public ZoneData(int _index, String _camId, String _zName)
	{
		zoneIndex = _index; 
		cameraId = _camId;
		zoneName = _zName; 
	}

	public String getCameraID()
	{
		return cameraId;
	}

	public String getZoneColor()
	{
		return zoneColor;
	}
	public int getZoneId()
	{
		return zoneId;
	}

	public int getZoneIndex()
	{
		return zoneIndex;
	}

	public String getZoneName() {
		return zoneName;
	}

	public String[] getZonePos() {
		return zonePos;
	}

	public boolean isZoneStatus() {
		return zoneStatus;
	}

	public String getZoneType()
	{
		return zoneType;
	}

	public boolean isVisible() {
		return visible;
	}
	public boolean isFilterMark() {
		return filterMark;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setZoneName(String _name) {
		zoneName = _name;
	}

	public void setZonePos(String _posStr)
	{
		if(zonePos != null) {
			zonePos = null;
		}

		// "10,20,30" gives three strings. Values are not trimmed or parsed, and a null string
		// throws.
		zonePos = _posStr.split(",");
	}
}
