/*
 * Static helpers that write to the Android log under a tag made from a fixed prefix and the
 * caller's class name, with a separator line before each message. Only debug output is gated, by a
 * flag taken from AuthSettings. Error, info and warning messages are written whenever they are
 * called.
 */
package com.pridalio.android.paycoid.log;

import android.util.Log;

import com.pridalio.android.paycoid.auth.AuthSettings;

/**
 * 로그에 대한 supporter class
 *
 */
public class Logger {
	public static String TAG = "PaycoIdSDK";
	
	/**
	 * Read once when the class is initialised, so a later change to the debug setting is not seen
	 * unless this field is reassigned.
	 */
	public static boolean debugEnabled = AuthSettings.isDebugMode();
	
	public enum LogType {
		DEBUG, INFO, WARNING, ERROR
	};
	
	public static void debug(String className, String s) {
		if (debugEnabled) {
			Log.d(Logger.formatTag(className), "-------------------");
			Log.d(Logger.formatTag(className), LogType.DEBUG + ":"+ s);
		}
	}

	public static void error(String className, String s) {
		Log.e(Logger.formatTag(className), "-------------------");
		Log.e(Logger.formatTag(className), LogType.ERROR + ":" + s);
	}

	public static void errorWithException(String className, String s, Throwable t) {
		Log.e(Logger.formatTag(className), "-------------------");
		// The throwable is passed to Log.e, which appends its stack trace after the message.
		Log.e(Logger.formatTag(className), LogType.ERROR + ":" + s, t);
	}
	
	public static String stackTraceOf(Throwable t) {
		return Log.getStackTraceString(t);
	}

	/**
	 * For example, a class name "Foo" gives "[PaycoIdSDK:Foo]" while TAG keeps its initial value.
	 */
	private static String formatTag(String className) {
        return String.format("[%s:%s]", TAG, className);
    }

    public static void info(String className, String s) {
    	Log.i(Logger.formatTag(className), "-------------------");
        Log.i(Logger.formatTag(className), LogType.INFO + ":" + s);
    }

    public static void warn(String className, String s) {
    	Log.w(Logger.formatTag(className), "-------------------");
        Log.w(Logger.formatTag(className), LogType.WARNING + ":" + s);
    }
}
