/*
 * Serializable task parameter of type 41 that holds an API error: two codes that default to -1, a
 * message, a time and an id.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.task.common.TaskCodes;

import java.io.Serializable;

public class ApiErrParam extends TaskParam implements TaskCodes, Serializable {
	
	private static final long serialVersionUID = 5356L;
	
	public int		vCode = -1;
	public int		wCode = -1;
	public String	eMsg = "";
	public long		lTime = 0;
	public String	sId = "";
	

	public ApiErrParam(int fType) {
		super(41, fType);
	}

}
