package com.milevo.toastcam.data;

import java.io.Serializable;

public class PastPlayFilterData implements Serializable
{
	private static final long serialVersionUID = 5368L;

	private boolean filterMark;

	private String zoneId;
	private String zoneIndex;

	private String mFilterName;
	private String mZoneColor;
	private boolean isChecked;

	public PastPlayFilterData(String _name, String _zColor, boolean chk,
			String zindex, String zoneId, boolean fMark)
	{
		mFilterName = _name;
		mZoneColor = _zColor;
		isChecked = chk;
		zoneIndex = zindex;
		this.zoneId = zoneId;
		filterMark = fMark;
	}
	
	public String getFilterName()
	{
		return mFilterName;
	}

	public String getZoneColor()
	{
		// Colors under 4 characters after trimming, e.g. "" or "#ff", fall back to grey. "#fff"
		// passes. A null color throws.
		if(mZoneColor.trim().length() < 4) {
			return "#d3d3d3";
		}

		return mZoneColor;
	}

	public String getZoneId()
	{
		return zoneId;
	}

	public String getZoneIndex(){
		return zoneIndex;
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	public boolean isFilterMark()
	{
		return filterMark;
	}

	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public void setFilterName(String mFilterName)
	{
		this.mFilterName = mFilterName;
	}

	public void setZoneColor(String mZoneColor)
	{
		this.mZoneColor = mZoneColor;
	}

	public void setZoneIndex(String zoneIndex){
		this.zoneIndex = zoneIndex;
	}
}
