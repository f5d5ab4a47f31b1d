/*
 * Serializable task parameter of type 55 that carries a user's identity for one camera with
 * beacon, location and Wi-Fi data. setUserInfo fills the camera, pay and user ids, and
 * setBeaconInfo fills the beacon UUID, major, minor, in/out flag and time. The remaining fields
 * are assigned directly.
 */
package com.milevo.toastcam.task.params;

import com.milevo.toastcam.task.common.TaskCodes;

import java.io.Serializable;

import org.altbeacon.beacon.Region;

public class FamilyTaskParam extends TaskParam implements TaskCodes, Serializable {
	
	private static final long serialVersionUID = 5357L;
	
	public String mCameraId = "";
	public String mPaycoId = "";
	public String mUserId = "";
	public String mUUID = "";
	public String mMajor = "";
	public String mMinor = "";
	public boolean mInout = true;
	public boolean bool1 = false;
	public boolean bool2 = false;
	public boolean bool3 = false;
	public long mTime = 0;
	
	public boolean isBle = true;
	public boolean isGPS = true;
	
	/**
	 * The region type comes from the AltBeacon library; Java serialization of this object throws
	 * if a non-null value here is not serializable.
	 */
	public Region region = null;
	
	public String mWifiMac = "";
	public String mWifiSSID = "";

	public FamilyTaskParam(int fType) {
		super(55, fType);
	}
	
	public void setUserInfo(String _camId, String _payId, String _userId) {
		mCameraId = _camId;
		mPaycoId = _payId;
		mUserId = _userId;
	}
	
	public void setBeaconInfo(String _uuid, String _maj, String _min, boolean _inout, long _time) {
		mUUID = _uuid;
		mMajor = _maj;
		mMinor = _min;
		mInout = _inout;
		mTime = _time;
	}
	
	

}
