/*
 * Serializable base for the task parameters. Each subclass passes its own fixed type code together
 * with a function type chosen by the caller, and shares a flag, a JSON string and three spare
 * strings.
 */
package com.milevo.toastcam.task.params;

import java.io.Serializable;

public abstract class TaskParam implements Serializable {
	
	private static final long serialVersionUID = 5321L;
	
	public int mType;
	public int mFuntinType;
	
	public boolean flag = false;
	public String jsonString = "";
	
	public String valString = "";
	public String valString2 = "";
	public String valString3 = "";
	
	TaskParam(int type, int fType) {
		mType = type;
		mFuntinType = fType;
	}
	
	public int getFuntinType() {
		return mFuntinType;
	}
	
	public int getType() {
		return mType;
	}
	
}
