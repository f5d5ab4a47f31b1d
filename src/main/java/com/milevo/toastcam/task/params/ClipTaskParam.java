/*
 * Task parameter of type 56 that describes a clip of one camera: label, playback speed, start and
 * end time and camera type.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.task.common.TaskCodes;

public class ClipTaskParam extends TaskParam implements TaskCodes {
	
	public String	mCameraId = "";
	public String	mLableName = "";
	public String	mSpeed = "1.0";
	public long		mStartTime = 0;
	public long		mEndTimne = 0;
	
	public int		mCamType = 0;
	
	public ClipTaskParam(int fType) {
		super(56, fType);
	}
	
	/**
	 * Sets every clip field at once; the speed replaces the "1.0" default as given, even when it
	 * is null.
	 */
	public void setClipInfo(String _camId, String _name, long _start, long _end, int _type, String _speed) {
		mCameraId = _camId;
		mLableName = _name;
		mStartTime = _start;
		mEndTimne = _end;
		mCamType = _type;
		mSpeed = _speed;
	}
	
	

}
