/*
 * Task parameter of type 31 that gathers content items for one camera id into a list.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.common.TaskCodes;

import java.util.ArrayList;

public class CameraListTaskParam extends TaskParam implements TaskCodes {
	
	public String camId = "";
	public ArrayList<ContentData> dataArray = new ArrayList<>();
	
	public CameraListTaskParam(int fType) {
		super(31, fType);
	}
	
	public void addContent(ContentData _data) {
		// The list is public and can be set to null, so it is created again here, which keeps add
		// from failing.
		if (dataArray == null)
			dataArray = new ArrayList<ContentData>();
		
		dataArray.add(_data);
	}

}
