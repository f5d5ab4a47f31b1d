package com.milevo.toastcam.data;

import java.io.Serializable;

/**
 * One clip of the clip list, or a section header of it (headers carry their title in the
 * camera id field and no clip id). Times are epoch milliseconds.
 */
public class ClipData2 implements Serializable
{
	private static final long serialVersionUID = 5328L;

	/** Status of a finished clip, the only one that may be deleted. */
	public static final int STATUS_DELETABLE = 2;

	/** Header label prefix of a camera shared with this user. */
	private static final String RECEIVED_PREFIX = "recevCam&&";

	private String labelName = "";
	private String clipId = "";
	private String cameraId = "";
	private long startTime = 0L;
	private long endTime = 0L;
	private long regDate = 0L;
	private long targetDuration = 0L;
	private long outputDuration = 0L;
	private String filePath = "";
	private String thumbnailPath = "";
	private int clipType = 0;
	private String status = "";
	private String progress = "";
	private boolean shared = false;

	private String timeZoneId = "";
	private String jsonString = "";
	private boolean checked = false;

	public ClipData2(String _labelName, String _clipId, String _cameraId, long _start, long _end, long _regDate,
					 long _targetDuration, long _outputDuration, String _filePath, String _thumbnailPath,
					 int _clipType, String _status, String _progress, boolean _shared)
	{
		labelName = _labelName;
		clipId = _clipId;
		cameraId = _cameraId;
		startTime = _start;
		endTime = _end;
		regDate = _regDate;
		targetDuration = _targetDuration;
		outputDuration = _outputDuration;
		filePath = _filePath;
		thumbnailPath = _thumbnailPath;
		clipType = _clipType;
		status = _status;
		progress = _progress;
		shared = _shared;
	}

	public String getLabelName() { return labelName; }

	public String getClipId() { return clipId; }

	public String getCameraId() { return cameraId; }

	public long getStartTime() { return startTime; }

	public long getEndTime() { return endTime; }

	public long getRegDate() { return regDate; }

	public long getTargetDuration() { return targetDuration; }

	public long getOutputDuration() { return outputDuration; }

	public String getFilePath() { return filePath; }

	public String getThumbnailPath() { return thumbnailPath; }

	public String getThumbnailUrl() { return thumbnailPath; }

	public int getClipType() { return clipType; }

	/** The icon kind: 0 for a finished (user-made) clip, else the clip type. */
	public int getEventType() { return clipType; }

	public String getTypeName() { return labelName; }

	public boolean isShared() { return shared; }

	/** The status as a number; -1 when the server sent none. */
	public int getStatus()
	{
		try
		{
			return Integer.parseInt(status.trim());
		} catch (Exception ex)
		{
			return -1;
		}
	}

	/** Shown while a clip is being made: its progress. */
	public String getStatusText() { return progress; }

	/** Clips shared by another user can be neither selected nor deleted. */
	public boolean isLocked() { return shared; }

	public boolean canDelete() { return clipId != null && clipId.length() > 0; }

	public int getFavoriteState() { return shared ? 1 : 0; }

	public String getHeaderTitle()
	{
		return cameraId.startsWith(RECEIVED_PREFIX) ? cameraId.substring(RECEIVED_PREFIX.length()) : cameraId;
	}

	public String getTimeZone() { return timeZoneId == null ? "" : timeZoneId; }

	public String getTimeZoneId() { return getTimeZone(); }

	public void setTimeZoneId(String _timeZoneId) { timeZoneId = _timeZoneId; }

	/** The clip's JSON as the server sent it; the clip player is opened with it. */
	public String getPlayInfo() { return jsonString; }

	public void setJsonString(String _json) { jsonString = _json; }

	public boolean isChecked() { return checked; }

	public void setChecked(boolean _checked) { checked = _checked; }
}
