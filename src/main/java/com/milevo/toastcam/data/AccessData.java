package com.milevo.toastcam.data;

import com.milevo.toastcam.data_v3.FamilyUserData;

import java.io.Serializable;

/**
 * A family user's home/away detection state for one camera, handed to the access dialog.
 */
public class AccessData implements Serializable
{
	private static final long serialVersionUID = 5354L;

	private FamilyUserData familyUserData;
	private boolean join = false;
	private int accessStatus = 0;
	private boolean agreeGeo = false;
	private boolean bleEnabled = false;
	private String cameraId = "";
	private String beaconId = "";

	public FamilyUserData getFamilyUserData() { return familyUserData; }

	public void setFamilyUserData(FamilyUserData _data) { familyUserData = _data; }

	/** Joined: the user has registered with the camera. */
	public boolean isJoin() { return join; }

	public void setJoin(boolean _join) { join = _join; }

	/** 0 unknown, 1 at home, 2 away (FamilyUserData.getNowState). */
	public int getAccessStatus() { return accessStatus; }

	public void setAccessStatus(int _status) { accessStatus = _status; }

	public boolean isAgreeGeo() { return agreeGeo; }

	public void setAgreeGeo(boolean _agree) { agreeGeo = _agree; }

	public boolean isBleEnabled() { return bleEnabled; }

	public void setBleEnabled(boolean _enabled) { bleEnabled = _enabled; }

	public String getCameraId() { return cameraId; }

	public void setCameraId(String _cameraId) { cameraId = _cameraId; }

	public String getBeaconId() { return beaconId; }

	public void setBeaconId(String _beaconId) { beaconId = _beaconId; }
}
