package com.milevo.toastcam.data;

import com.milevo.toastcam.task.params.TaskParam;

import java.io.Serializable;

/**
 * One queued event. isSuccess starts true unless given otherwise.
 */
public class IOEventData  implements Serializable
{
	private static final long serialVersionUID = 5328L;

	int eventType = 0;
	int eventStep = 0;
	boolean isSuccess = true;
	boolean stepComplite = false;
	boolean tempBool = false;
	String cameraID = "";
	long eventTime = 0;

	TaskParam taskParams = null;

	public IOEventData(int _type)
	{
		eventType = _type;
	}

	public IOEventData(int _type, boolean _success)
	{
		eventType = _type;
		isSuccess = _success;
	}

	public boolean isTemp() {
		return tempBool;
	}

	public String getCameraID() {
		return cameraID;
	}
	
	public long getEventTime() {
		return eventTime;
	}

	public int getEventType()
	{
		return eventType;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public TaskParam getTaskParams() {
		return taskParams;
	}

	public boolean isStepComplete() {
		return stepComplite;
	}

	public void setTemp(boolean _type) {
		tempBool = _type;
	}
	
	public void setCameraID(String _id){
		cameraID = _id;
	}

	public void setEventTime(long _time) {
		eventTime = _time;
	}

	public void setStepComplete(boolean _comp) {
		stepComplite = _comp;
	}

	public void setSuccess(boolean _success) {
		isSuccess = _success;
	}

	public void setTaskParams(TaskParam _param) {
		taskParams = _param;
	}

	/**
	 * Label for logging. Codes not listed come back as their number, e.g. 7 gives "7".
	 */
	public String getEventTypeName() {
		switch (eventType) {

			case -1:
				return "OTHER_UI";

			case 13:
				return "USER_INFO";

			case 0:
				return "FUNTION_BASIC";

			case 1315:
				return "NETWORK_CHANGE";

			case 52:
				return "USER_LOGOUT";

			case 53:
				return "USER_EXIT";

			case 301:
				return "GET_GEOFENCE_INFO";

			case 302:
				return "SET_CAM_GEOFENCE_INFO";

			case 311:
				return "GEOFENCE_ER_ET";

			case 122:
				return "TARGET_CAMERA";

			case 230:
				return "SET_AGREE_GEO";

			case 304:
				return "GET_CAM_BLE_STATUS";

			case 309:
				return "BLUETOOTH_ON";

			case 310:
				return "BLUETOOTH_OFF";

			case 1309:
				return "BLUETOOTH_ENTER";

			case 1310:
				return "BLUETOOTH_EXIT";

			case 1311:
				return "BLUETOOTH_REG_CHANGE";

			case 1312:
				return "GPS_CHANGE_CHECK";

			case 330:
				return "LOCATION_STATUS_ON";

			case 509:
				return "Install start = stop scan";

			case 510:
				return "Install stop - start scan";

			case 308:
				return "RESEND_ACCESS_DETECT_PUSH";

			default:
				return String.valueOf(eventType);

		}
	}
}
