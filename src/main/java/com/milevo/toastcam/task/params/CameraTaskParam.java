/*
 * Task parameter of type 52 that names one camera by id and camera type, with an optional content
 * item; both setters only assign a field.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.common.TaskCodes;

public class CameraTaskParam extends TaskParam implements TaskCodes {
	
	public ContentData		mCamera = null;
	public String			mId = "";
	public int				mCamType = 0;

	public CameraTaskParam(int fType) {
		super(52, fType);
	}
	
	public void setId(String _id) {
		mId = _id;
	}
	
	public void setCamType(int _type) {
		mCamType = _type;
	}

}
