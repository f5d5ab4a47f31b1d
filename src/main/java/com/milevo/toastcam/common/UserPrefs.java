package com.milevo.toastcam.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.milevo.toastcamcore.config.UserConfig;

/**
 * The app's own stored settings (first-run guide, notice state, user id registration), held in
 * memory by one instance and kept in shared preferences.
 */
public class UserPrefs
{
	private static final String PREFS_NAME = "user_prefs";
	private static final String KEY_INTRO_GUIDE = "intro_guide";
	private static final String KEY_NOTICE_ID = "notice_id";
	private static final String KEY_NOTICE_WEBVIEW_URL = "notice_webview_url";
	private static final String KEY_HIDE_NOTICE = "hide_notice";
	private static final String KEY_DONT_REMIND = "dont_remind";
	private static final String KEY_USER_ID_REGISTERED = "user_id_registered";

	private static UserPrefs instance;

	private boolean introGuide = false;
	private String noticeId = "";
	private String noticeWebViewUrl = "";
	private boolean hideNotice = false;
	private boolean dontRemind = false;
	private boolean userIdRegistered = false;
	private String userId = "";

	public static synchronized UserPrefs getInstance()
	{
		if (instance == null)
			instance = new UserPrefs();
		return instance;
	}

	/** Drops the in-memory values; the next getInstance starts empty until loadCameraData. */
	public static synchronized void releaseInstance()
	{
		instance = null;
	}

	private static SharedPreferences prefs(Context _ctx)
	{
		return _ctx.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void loadCameraData(Context _ctx)
	{
		SharedPreferences prefs = prefs(_ctx);
		introGuide = prefs.getBoolean(KEY_INTRO_GUIDE, false);
		noticeId = prefs.getString(KEY_NOTICE_ID, "");
		noticeWebViewUrl = prefs.getString(KEY_NOTICE_WEBVIEW_URL, "");
		hideNotice = prefs.getBoolean(KEY_HIDE_NOTICE, false);
		dontRemind = prefs.getBoolean(KEY_DONT_REMIND, false);
		userIdRegistered = prefs.getBoolean(KEY_USER_ID_REGISTERED, false);
		userId = UserConfig.INSTANCE.getUserId(_ctx);
	}

	public void saveCameraData(Context _ctx)
	{
		prefs(_ctx).edit()
				.putBoolean(KEY_INTRO_GUIDE, introGuide)
				.putString(KEY_NOTICE_ID, noticeId)
				.putString(KEY_NOTICE_WEBVIEW_URL, noticeWebViewUrl)
				.putBoolean(KEY_HIDE_NOTICE, hideNotice)
				.putBoolean(KEY_DONT_REMIND, dontRemind)
				.putBoolean(KEY_USER_ID_REGISTERED, userIdRegistered)
				.apply();
	}

	public void save(Context _ctx)
	{
		saveCameraData(_ctx);
	}

	public void saveConfig(Context _ctx)
	{
		saveCameraData(_ctx);
	}

	public void reload(Context _ctx)
	{
		loadCameraData(_ctx);
	}

	/** Picks up a user id that UserConfig has just stored. */
	public void refresh(Context _ctx)
	{
		userId = UserConfig.INSTANCE.getUserId(_ctx);
	}

	/** Wipes the account's values (the first-run guide stays seen). */
	public void clearAllPrefs(Context _ctx)
	{
		noticeId = "";
		noticeWebViewUrl = "";
		hideNotice = false;
		dontRemind = false;
		userIdRegistered = false;
		userId = "";
		prefs(_ctx).edit()
				.remove(KEY_NOTICE_ID)
				.remove(KEY_NOTICE_WEBVIEW_URL)
				.remove(KEY_HIDE_NOTICE)
				.remove(KEY_DONT_REMIND)
				.remove(KEY_USER_ID_REGISTERED)
				.apply();
	}

	public boolean getIntroGuide()
	{
		return introGuide;
	}

	public void setIntroGuide(Context _ctx, boolean _seen)
	{
		introGuide = _seen;
		prefs(_ctx).edit().putBoolean(KEY_INTRO_GUIDE, _seen).apply();
	}

	public String getNoticeId()
	{
		return noticeId;
	}

	public void setNoticeId(String _noticeId)
	{
		noticeId = _noticeId;
	}

	public String getNoticeWebViewUrl()
	{
		return noticeWebViewUrl;
	}

	public void setNoticeWebViewUrl(String _url)
	{
		noticeWebViewUrl = _url;
	}

	/** "Don't show this notice again", as the notice dialog's check box sets it. */
	public void setHideNotice(boolean _hide)
	{
		hideNotice = _hide;
	}

	/** The same flag as setHideNotice; cleared when a new notice arrives. */
	public void setCkNoSee(boolean _noSee)
	{
		hideNotice = _noSee;
	}

	public boolean isHideNotice()
	{
		return hideNotice;
	}

	public void saveDontRemind(Context _ctx, boolean _dontRemind)
	{
		dontRemind = _dontRemind;
		prefs(_ctx).edit().putBoolean(KEY_DONT_REMIND, _dontRemind).apply();
	}

	public String getSavedUserId()
	{
		return userId == null ? "" : userId;
	}

	public boolean isUserIdRegistered()
	{
		return userIdRegistered;
	}

	public void setUserIdRegistered(boolean _registered)
	{
		userIdRegistered = _registered;
	}

	/** A user counts as logged in once a user id is stored for the account. */
	public boolean isLogin()
	{
		return getSavedUserId().trim().length() > 0;
	}
}
