/*
 * Task parameter of type 59 with the query settings for one camera's event list: zone, filter mark
 * and code, page, time bounds, sort order, select-all flag and camera type.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.task.common.TaskCodes;

public class EventViewTaskParam extends TaskParam implements TaskCodes {
	
	public String	_camId = "";
	public String	_zone = "";
	public String	_filterMark = "";
	public int		_page = 0;
	public int		_filter = 0;
	public long		_endTime = 0;
	public long		_regDate = 0;
	public boolean	_sort = true;
	
	public boolean	_isAllCheck = false;
	
	public int		mCamType = 0;

	public EventViewTaskParam(int fType) {
		super(59, fType);
	}

}
