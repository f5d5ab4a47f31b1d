package com.milevo.toastcam.activity_v2;

import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcam.task.common.TaskDispatcher;
import com.pridalio.android.logger.ToastLogger;

/**
 * The settings and account requests of the legacy screens. Each one is queued on the
 * TaskDispatcher; its result comes back to the screen on the event bus under the task code noted.
 */
public class SettingsHelper
{
	private static TaskDispatcher dispatcher()
	{
		return TaskDispatcher.getInstance();
	}

	/** User info of the logged-in account (13). */
	public static void initialize()
	{
		dispatcher().requestNormal13();
	}

	/** The current notice (151), unless the user chose not to see it again. */
	public static void load()
	{
		UserPrefs prefs = UserPrefs.getInstance();
		if (prefs.getNoticeId().trim().length() > 0 && !prefs.isHideNotice())
			dispatcher().requestNoticeRead(prefs.getNoticeId().trim());
	}

	/** Tags the logger with the saved user id, once per account. */
	public static void registerUserId(String _userId)
	{
		ToastLogger.setUserField("usersid", _userId);
		UserPrefs.getInstance().setUserIdRegistered(true);
	}

	/** Ends the session on the server (521); the reply logs out. */
	public static void clearSession()
	{
		dispatcher().requestNormal521();
	}

	/** Push setup changed and the account is not configured: log in again through PAYCO (52). */
	public static void onSetupRequired()
	{
		dispatcher().requestNormal52();
	}

	/** Push setup done: reload the camera summary (15). */
	public static void onSetupCompleted()
	{
		dispatcher().requestCameraListRefresh();
	}

	/** The settings screen is up: load the camera summary it shows (15). */
	public static void onSettingsShown()
	{
		dispatcher().requestCameraListRefresh();
	}

	/** The account changed on the web: end the session so the app starts again (521). */
	public static void onRestartRequested()
	{
		dispatcher().requestNormal521();
	}

	/** Cloud storage info of one camera (100). */
	public static void setCameraId(String _cameraId)
	{
		dispatcher().requestCamera100(_cameraId);
	}

	/** Time zone list (66). */
	public static void requestTimezoneList()
	{
		dispatcher().requestNormal66();
	}

	/** Cameras shared with this user (17). */
	public static void requestShareList()
	{
		dispatcher().requestCameraListAll();
	}
}
