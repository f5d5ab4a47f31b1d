/*
 * General serializable task parameter of type 10, with numbered string and int slots, a flag, a
 * coordinate pair, an on/off switch and an untyped object.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.task.common.TaskCodes;

import java.io.Serializable;

public class NormalTaskParam extends TaskParam implements TaskCodes, Serializable {
	
	private static final long serialVersionUID = 5322L;
	
	public String valStr1 = "";
	public String valStr2 = "";
	public String valStr3 = "";
	public boolean bool1 = false;
	
	public int valInt1 = 0;
	public int valInt2 = 0;
	
	public double latitude = 0.0;
	public double longitude = 0.0;
	
	public boolean onoff = false;
	
	/**
	 * Serialization throws if this holds a value that is not serializable.
	 */
	public Object varObj = null;

	public NormalTaskParam(int fType) {
		super(10, fType);
	}

}
