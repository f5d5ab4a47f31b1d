package com.milevo.toastcam.data;

import com.milevo.toastcam.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Serializable holder for one camera's state, plan and motion zones. Zone lookup maps are built
 * from mZoneArray on first use.
 */
public class ContentData implements Serializable
{
	private static final long serialVersionUID = 5327L;

	private String serialID = "";
	private String ipcamID	= "";
	private String ipcamNickName = "";
	private String thumbID = "";
	private String utcTimeKey = "";

	private boolean stateStream = false;
	private boolean stateContrl = false;  // controlStatus
	private boolean stateMedia = true; // mediaStatus

	private int contentType = 1;
	private boolean isOwner = false;
	private String serviceTypeStr = "";
	private int serviceType = 6;
	private int serviceTime = 30;
	private long cloudEndDate = 0;
	private Date cameraRegDate = null;
	private String _thumbnail = "/thumbnail/";

	private boolean canUsePush = true;
	private boolean isImp = false;
	private long camSortingId = 0;
	private boolean mNoti	= false;
	private boolean mAutoOff = false;

	private ArrayList<ZoneData>	mZoneArray = new ArrayList<ZoneData>();
	private Map<Integer, String> mFindColorByZoneId = new HashMap<Integer, String>();
	/**
	 * Zone id -1 is what ZoneData gives a zone with index 9, so this pairs with defaultZoneIndex
	 * below.
	 */
	private static int invalidZoneId = -1;
	private Map<Integer, Integer> mFindDeletedZoneIdByZoneId = new HashMap<Integer, Integer>();
	private static int defaultZoneIndex = 9;
	private Map<Integer, Integer> mFindDeletedZoneIndexByZoneId = new HashMap<Integer, Integer>();

	private int  iShareCnt = 0;
	private long lCameraReceveDate = 0;
	private boolean useAudio = true;
	private boolean _usesBLE = false;
	private boolean _setImpNoti = false;
	private String  _serialId = "";
	private boolean _eventMotion = true;
	private boolean _eventSound = true;

	private boolean _notiMotion = true;
	private boolean _notiSound = true;
	private String recType = "cvr";
	private String recType2 = "";
	private int _EnterRegCnt = 0;

	private boolean bBirdgeMode = false;
	private boolean bridgeModeEnabled = false;
	private boolean bridgeModeSupport = false;

	public ContentData(String _id, String _labelName, String _thumbID,
						boolean _ss, boolean _cs, boolean _ms,
						int _conType, boolean _owner, String _serviceTypeFull,
						long _serviceDate,
						Date _cameraRegDate)
	{
		ipcamID = _id;
		ipcamNickName = _labelName;
		thumbID = _thumbID.trim();
		stateStream = _ss;
		stateContrl = _cs;
		stateMedia  = _ms;

		contentType = _conType;
		isOwner = _owner;
		cameraRegDate = _cameraRegDate;

		cloudEndDate = _serviceDate;
		utcTimeKey = "Asia/Seoul";

		// A null service string throws here, and so does a null thumbnail id at the trim above.
		serviceTypeStr = _serviceTypeFull.toLowerCase().trim();

		if("n/a".equalsIgnoreCase(serviceTypeStr))
		{
			serviceType = -1;
			serviceTime = 0;
		}
		else
		{
			// Only epoch millis are compared below, so the time zone settings do not change
			// whether the plan counts as ended.
			Calendar myCal = Calendar.getInstance();
			myCal.setTimeZone(TimeZone.getDefault());
			myCal.setTimeInMillis(cloudEndDate);

			Calendar nowCal = Calendar.getInstance();
			nowCal.setTimeZone(TimeZone.getDefault());
			nowCal.setTimeInMillis( new Date().getTime() );

			// A plan that has ended, or one of "0d", is treated like "n/a": serviceType -1, which
			// isServiceExpired reads as expired.
			if ((myCal.getTimeInMillis() < nowCal.getTimeInMillis()) || serviceTypeStr.equalsIgnoreCase("0d"))
			{
				serviceType = -1;
				serviceTime = 0;
			}
			else
			{
				// The unit letter is read from the last character, so the string must not be
				// empty. If no letter matches, serviceType keeps its
				// default 6, which equals Calendar.DAY_OF_YEAR.
				String lastKey = serviceTypeStr.substring(serviceTypeStr.length()-1);
				if ("h".equalsIgnoreCase(lastKey))
				{
					serviceType = Calendar.HOUR_OF_DAY;
				}
				else if ("d".equalsIgnoreCase(lastKey))
				{
					serviceType = Calendar.DAY_OF_YEAR;
				}
				else if ("m".equalsIgnoreCase(lastKey))
				{
					serviceType = Calendar.MONTH;
				}
				else if ("y".equalsIgnoreCase(lastKey))
				{
					serviceType = Calendar.YEAR;
				}
				// Parses the untrimmed original, but only its digits count, so case and spaces
				// don't matter.
				serviceTime = parseServiceTime(_serviceTypeFull);
			}
		}
	}

	/**
	 * Keeps only the digits, so "30d" gives 30. No digits, or a number too big for an int, gives
	 * 0.
	 */
	private int parseServiceTime(String str)
	{
		try
		{
			String temp = str.replaceAll("[^0-9]", "");
			return Integer.parseInt(temp);
		}
		catch (Exception ex)
		{
			return 0;
		}
	}

	// 1: stopped, 2: online without stream, 3: online, 4: suspended
	private int getStateType()
	{
		// expired and event-only cameras are treated as streaming
		if (isServiceExpired()) {
			// Side effect: this overwrites stateStream, so a value from setStateStream(false) is
			// lost for expired or event cameras on the next state query.
			this.stateStream = true;
		}
		if ("event".equalsIgnoreCase(getRecType2())) {
			this.stateStream = true;
		}

		// Order matters: media off reports 1 before any expiry or event check.
		if(!stateMedia)
		{
			return 1;
		}

		if( isServiceExpired() && !stateContrl)
		{
			return 4;
		}

		if( "event".equalsIgnoreCase(getRecType2()) && !stateContrl)
		{
			return 4;
		}

		if(!stateStream && stateContrl)
		{
			return 2;
		}

		if(stateContrl || stateStream)
		{
			return 3;
		}

		return 4;
	}

	/**
	 * Filled only while the map is empty. Zones added to mZoneArray after the first lookup are not
	 * picked up.
	 */
	private void initColorMap() {
		try {
			if (mFindColorByZoneId.size() == 0) {
				for (int i = 0; i < mZoneArray.size(); i++) {
					mFindColorByZoneId.put(mZoneArray.get(i).getZoneId(), mZoneArray.get(i).getZoneColor());
				}
			}
		} catch (Exception e) {
		}
	}

	private void initDeletedZoneIdMap() {
		try {
			if (mFindDeletedZoneIdByZoneId.size() == 0) {
				for (int i = 0; i < mZoneArray.size(); i++) {
					// Id maps to itself, so a lookup only tells whether the id still exists among
					// the zones.
					mFindDeletedZoneIdByZoneId.put(mZoneArray.get(i).getZoneId(), mZoneArray.get(i).getZoneId());
				}
			}
		} catch (Exception e) {
		}
	}

	private void initDeletedZoneIndexMap() {
		try {
			if (mFindDeletedZoneIndexByZoneId.size() == 0) {
				for (int i = 0; i < mZoneArray.size(); i++) {
					mFindDeletedZoneIndexByZoneId.put(mZoneArray.get(i).getZoneId(), mZoneArray.get(i).getZoneIndex());
				}
			}
		} catch (Exception e) {
		}
	}

	public String getZoneColor(int _zone_id)
	{
		// Zone 0 is checked before the empty-array test, so it keeps its color even with no zones.
		if(_zone_id == 0)
			return "#18b57b";
		else if( mZoneArray == null || mZoneArray.size() <= 0)
			return "#d3d3d3";
		else if (_zone_id == 10000 || _zone_id == 20000)
			return "#ff1e00";
		else
		{
			initColorMap();
			try {
				if (mFindColorByZoneId.get(_zone_id) != null)
					return mFindColorByZoneId.get(_zone_id);
			} catch (Exception e) {
			}
		}

		return "#d3d3d3";
	}


	/**
	 * Returns the id if it is 0, -1, 10000, 20000 or a current zone id. Otherwise it returns -1.
	 */
	public int getDeletedZoneId(int _zone_id) {
		int ret = _zone_id;

		if (_zone_id == 0) {
			return ret;
		} else if (_zone_id == invalidZoneId) {
			return ret;
		} else if (_zone_id == 10000 || _zone_id == 20000) {
			return ret;
		} else if (mZoneArray == null || mZoneArray.size() <= 0) {
			return invalidZoneId;
		} else {
			initDeletedZoneIdMap();
			ret = invalidZoneId;
			try {
				if (mFindDeletedZoneIdByZoneId.get(_zone_id) != null)
					ret = mFindDeletedZoneIdByZoneId.get(_zone_id);
			} catch (Exception e) {
			}
		}

		return ret;
	}

	/**
	 * Same cases as getDeletedZoneId, but unknown or -1 ids give index 9 (defaultZoneIndex).
	 */
	public int getDeletedZoneIndex(int _zone_id) {
		int ret = _zone_id;

		if (_zone_id == 0) {
			return ret;
		} else if (_zone_id == invalidZoneId) {
			return defaultZoneIndex;
		} else if (_zone_id == 10000 || _zone_id == 20000) {
			return ret;
		} else if (mZoneArray == null || mZoneArray.size() <= 0) {
			return defaultZoneIndex;
		} else {
			initDeletedZoneIndexMap();
			ret = defaultZoneIndex;
			try {
				if (mFindDeletedZoneIndexByZoneId.get(_zone_id) != null)
					ret = mFindDeletedZoneIndexByZoneId.get(_zone_id);
			} catch (Exception e) {
			}
		}

		return ret;
	}


	////////////////////// get/set ///////////////////
	public ArrayList<ZoneData> getZoneArray()
	{
		return mZoneArray;
	}

	public String getUtcTimeKey() {
		return utcTimeKey;
	}
	public String getIpcamID()
	{
		return ipcamID.trim();
	}
	public String getSerialID()
	{
		return serialID;
	}

	public String getThumbnailUrl()
	{
		String url = thumbID;
		// A CVR camera whose thumbnail id is under 5 characters gets a path built from its camera
		// id.
		if(isCvr() && thumbID.length() < 5)
		{
			url = _thumbnail + ipcamID + ".jpg";
		}

		// Any url starting with "http", including "https", is kept as is. Recording types get
		// https and others get http.
		if(url.startsWith("http") == false)
		{
			if (isCvr() || isRecorder() || isGateway()) {
				return ("https://" + url.trim());
			} else {
				return ("http://" + url.trim());
			}
		}

		return url.trim();
	}

	public String getNickName()
	{
		return ipcamNickName;
	}

	public int getShareCount() {
		return iShareCnt;
	}

	/**
	 * Share state of an own camera as the share list shows it: 4 (shared) once it is shared with
	 * anyone, else 0 (not shared).
	 */
	public int getShareStatus() {
		return iShareCnt > 0 ? 4 : 0;
	}

	public int getContentType()
	{
		return contentType;
	}

	public int getCameraState()
	{
		return getStateType();
	}

	public boolean isNoti() {
		return mNoti;
	}

	public boolean isOwner()
	{
		return isOwner;
	}

	public boolean isAutoOff() {
		return mAutoOff;
	}

	public void setAutoOff(boolean _autoOff) {
		mAutoOff = _autoOff;
	}

	public boolean isCvr() {
		return "cvr".equalsIgnoreCase(recType);
	}

	public boolean isRecorder() {
		return "recorder".equalsIgnoreCase(recType);
	}

	public boolean isGateway() {
		return "gateway".equalsIgnoreCase(recType);
	}

	public boolean isUseAudio() {
		return useAudio;
	}

	public boolean isServiceExpired()
	{
		// Only cvr, recorder and gateway types can expire. Other types never report expired.
		if( (isCvr() || isRecorder() || isGateway()) && serviceType == -1 )
		{
			return true;
		}

		return false;
	}

	public boolean isBridgeMode() {
		return bBirdgeMode;
	}

	public void setBridgeMode(boolean _mode) {
		bBirdgeMode = _mode;
	}

	public boolean isBridgeModeEnabled() {
		return bridgeModeEnabled;
	}

	public void setBridgeModeEnabled(boolean _reged) { bridgeModeEnabled = _reged; }

	public boolean isBridgeModeSupport() {
		return bridgeModeSupport;
	}

	public void setBridgeModeSupport(boolean _reged) { bridgeModeSupport = _reged; }

	public void setImp(boolean _isImp) {
		isImp = _isImp;
	}

	public long getCamSortingId() {
		return camSortingId;
	}

	public void setCamSortingId(long id) {
		camSortingId = id;
	}

	public void setNoti(boolean _noti) {
		mNoti = _noti;
	}

	public void setCameraReceiveDate(long _time) {
		lCameraReceveDate = _time;
	}

	public long getCameraReceiveDate() {
		return lCameraReceveDate;
	}

	public void setRecType(String _type, String _new_type) {
		recType = _type;
		// An empty second type becomes "24h". A null one throws.
		recType2 = _new_type.isEmpty() ? "24h" : _new_type;
	}

	public Date getCameraRegDate() {
		return cameraRegDate;
	}

	public boolean isCanUsePush() {
		return canUsePush;
	}

	public void setCanUsePush(boolean canUsePush) {
		this.canUsePush = canUsePush;
	}

	public void setCloudEndDate(long _date)
	{
		cloudEndDate = _date;
	}

	public void setSerialID(String _contentID)
	{
		serialID = _contentID.trim();
	}

	public void setShareCount(int _cnt) {
		iShareCnt = _cnt;
	}

	public void setStateStream(boolean _status)
	{
		stateStream = _status;
	}

	public void setUsesBLE(boolean _type) {
		_usesBLE = _type;
	}

	public boolean isUsesBLE() {
		return _usesBLE;
	}

	public void setImpNoti(boolean _type) {
		_setImpNoti = _type;
	}

	public boolean isSetImpNoti() {
		return _setImpNoti;
	}

	public long getCloudEndDate() {
		return cloudEndDate;
	}

	public String getRecType2() {
		return recType2;
	}

	public int getServiceType()
	{
		// Non-recording types always report Calendar.YEAR, whatever was parsed.
		if (isCvr() || isRecorder() || isGateway()) {
			return serviceType;
		}

		return Calendar.YEAR;
	}

	public int getTypeNameResId()
	{
		{
			// Recorder wins before the event check, so an event recorder still gets the recorder
			// name.
			if (isRecorder()) {
				return R.string.recorder_name;
			}

			// An event type whose service type matches none of the four units falls through to the
			// CVR/gateway branch.
			if ("event".equalsIgnoreCase(getRecType2())) {
				if (getServiceType() == Calendar.HOUR_OF_DAY)
					return R.string.plan_hour_event_desc;
				else if (getServiceType() == Calendar.DAY_OF_YEAR)
					return R.string.plan_week_event_desc;
				else if (getServiceType() == Calendar.MONTH)
					return R.string.plan_month_event_desc;
				else if (getServiceType() == Calendar.YEAR)
					return R.string.plan_year_event_desc;
			}

			if (isCvr() || isGateway()) {
				{
					if (isServiceExpired())
						return R.string.service_expired;
					else if (getServiceType() == Calendar.HOUR_OF_DAY)
						return R.string.plan_hour_cvr_desc;
					else if (getServiceType() == Calendar.DAY_OF_YEAR)
						return R.string.plan_week_cvr_desc;
					else if (getServiceType() == Calendar.MONTH)
						return R.string.plan_month_cvr_desc;
					else if (getServiceType() == Calendar.YEAR)
						return R.string.plan_year_cvr_desc;
					else
						return R.string.service_expired;
				}
			} else {
				return R.string.normal_cam_desc;
			}
		}
	}

	public int getServiceTime() {
		return serviceTime;
	}

	public int getEnterRegCount() {
		// Reports 0 while expired. getEnterRegCountRaw returns the stored count.
		if(isServiceExpired()) {
			return 0;
		}

		return _EnterRegCnt;
	}

	public int getEnterRegCountRaw() {
		return _EnterRegCnt;
	}

	public void setEnterRegCount(int _cnt) {
		_EnterRegCnt = _cnt;
	}

	public void setSerialId(String _id) {
		_serialId = _id;
	}

	public boolean isEventMotion() {
		return _eventMotion;
	}

	public boolean isEventSound() {
		return _eventSound;
	}

	public boolean isNotiMotion() {
		return _notiMotion;
	}

	public boolean isNotiSound() {
		return _notiSound;
	}
}
