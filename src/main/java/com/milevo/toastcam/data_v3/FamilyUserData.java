/*
 * Holds one entry of the family user list: the camera owner (type 1), a member (type 0) or a
 * record built with a thumbnail and new flag (type -1). The type is set by whichever constructor
 * or updater ran last, so setCameraInfo and updateMember can switch a record between owner and
 * member. String fields start as empty strings so length checks work before any update, while
 * cameraId, name and thumbImg stay null unless a constructor fills them. nowState is derived from
 * the raw state string by updateNowState and read by FamilyUserAdapter.
 */
package com.milevo.toastcam.data_v3;

import com.milevo.toastcam.data.AccessData;

import java.io.Serializable;

public class FamilyUserData implements Serializable {

	/**
	 * Changing this value makes records serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 5353L;
	
	private String beaconId = "";
	private String cameraId;
	private String paycoId = "";
	private String name;
	private String userId = "";
	private long regDate = 0;
	private String thumbImg;
	private boolean bNew = false;
	private int type = -1;
	private int nowState = 0;
	private String nowStateStr = "";
	private String bcUuid = "";
	private String _payIdFull = "";
	private boolean mAgreeGeo = false;
	private String mBluetoothStatus = "";
	/**
	 * Stored by reference in setAccessData; FamilyUserAdapter reads the Bluetooth status through
	 * this object rather than from mBluetoothStatus.
	 */
	private AccessData mAccessData;
	
	public FamilyUserData(String _camId, String _camName) {
		type = 1; // now is owner
		this.cameraId = _camId;
		this.name = _camName;
	}
	
	public AccessData getAccessData() {
		return mAccessData;
	}
	
	public boolean getAgreeGeo() {
		return mAgreeGeo;
	}
	
	public String getBeaconId() {
		return beaconId;
	}
	
	public String getBcUuid() {
		return bcUuid;
	}
	
	public String getCameraId() {
		return cameraId;
	}
	
	public String getName() {
		return name;
	}
	
	public int getNowState() {
		return nowState;
	}
	
	public String getNowStateStr() {
		return nowStateStr;
	}
	
	public String getPaycoId() {
		return paycoId;
	}
	
	public String getPayIdFull() {
		return _payIdFull;
	}
	
	public long getRegDate() {
		return regDate;
	}
	
	public String getThumbImageUrl() {
		if(this.thumbImg.startsWith("http")) {
			return this.thumbImg;
		} else {
			return "https://" + this.thumbImg;
		}
	}
	
	public int getType() {
		return type;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getBluetoothStatus() {
		return mBluetoothStatus;
	}
	
	public boolean isNew() {
		return bNew;
	}
	
	public boolean isOwner() {
		return (type == 1);
	}

	/** A registered family member of the camera (not the owner, not a PAYCO contact). */
	public boolean isFamilyMember() {
		return (type == 0);
	}

	/** How home/away is detected for this user: 2 by location (wide), 1 by Bluetooth (narrow), else 0. */
	public int getAccessType() {
		if (mAgreeGeo) {
			return 2;
		}
		// equalsIgnoreCase lets "ON" count as on, and a null status yields 0 because it is the
		// argument, not the receiver.
		return "on".equalsIgnoreCase(mBluetoothStatus) ? 1 : 0;
	}

	/** The name this record was made with: the camera's name for the owner record. */
	public String getCameraName() {
		return name;
	}

	/** The user's login id, which is the PAYCO id. */
	public String getLoginId() {
		return paycoId;
	}

	/** When the user was last registered with the camera, in epoch milliseconds. */
	public long getLastConnectedTime() {
		return regDate;
	}
	
	public void setAccessData(AccessData _mAccessData) {
		mAccessData = _mAccessData;
	}
	
	public void setAgreeGeo(boolean _onoff) {
		mAgreeGeo = _onoff;
	}
	
	public void setBcUuid(String bcUuid) {
		this.bcUuid = bcUuid;
	}
	
	/**
	 * Turns any record into the owner record; paycoId, userId, regDate and the other member fields
	 * keep their previous values.
	 */
	public void setCameraInfo(String _camId, String _name) {
		type = 1; // now is owner
		this.cameraId = _camId;
		this.name = _name;
	}
	/**
	 * Maps the raw state to nowState by substring: blank gives 0, and "er" is tested before "et",
	 * so "meter" gives 1. A string with neither keeps the previous nowState, and a null state
	 * throws inside the try and resets it to 0.
	 */
	public void updateNowState(String _state) {
		this.nowStateStr = _state;
		try {
			if(this.nowStateStr.trim().length() <= 0) {
				this.nowState = 0;
			} else {
				if(this.nowStateStr.toLowerCase().contains("er")) {
					this.nowState = 1;
				} else if(this.nowStateStr.toLowerCase().contains("et")) {
					this.nowState = 2;
				}
			}
		} catch(Exception e) {
			this.nowState = 0;
		}
	}

	public void setPayIdFull(String _name) {
		this._payIdFull = _name;
	}
	
	/**
	 * Turns the record into a member; thumbImg, bNew and the state fields are left as they were.
	 */
	public void updateMember(String _bleId, String _camId, String _payId, String _name, String _userId, long _date) {
		type = 0; // member
		this.beaconId = _bleId;
		this.cameraId = _camId;
		this.paycoId = _payId;
		this.userId = _userId;
		this.name = _name;
		this.regDate = _date;
	}
	
	public void setBluetoothStatus(String mBluetoothStatus) {
		this.mBluetoothStatus = mBluetoothStatus;
	}
	
	/**
	 * Records built here are neither owner nor member, so isOwner and isFamilyMember both return
	 * false for them.
	 */
	public FamilyUserData(String _camId, String _payId, String _userId, String _name, String _thumb, boolean _new, long _date) {
		type = -1;
		
		this.cameraId = _camId;
		this.paycoId = _payId;
		this.userId = _userId;
		this.name = _name;
		this.thumbImg = _thumb;
		this.bNew = _new;
		
		this.regDate = _date;
	}
	
	// member
	public FamilyUserData(String _beaconId, String _camId, String _payId, String _name, String _userId, long _date) {
		type = 0; // member
		
		this.beaconId = _beaconId;
		this.cameraId = _camId;
		this.paycoId = _payId;
		this.userId = _userId;
		this.name = _name;
		this.regDate = _date;
	}
}
