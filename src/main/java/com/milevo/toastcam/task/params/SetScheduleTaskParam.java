/*
 * Task parameter of type 53 for one camera's schedule: on/off, the always flag, start and end time
 * strings, repeat days and notification type.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.task.common.TaskCodes;

public class SetScheduleTaskParam extends TaskParam implements TaskCodes {
	
	public String camId = "";
	public boolean onoff = false;
	public boolean isalways = true;
	public String stime = "";
	public String etime = "";
	public String repDay = "";
	public String notiType = "";
	
	public SetScheduleTaskParam(int fType) {
		super(53, fType);
	}

}
