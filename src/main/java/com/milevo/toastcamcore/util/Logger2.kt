/*
 * Writes values to the Android log under one tag, with one function per level and Logger2 as named
 * aliases for them. Each function first asks isLoggingDisabled, which returns true
 * unconditionally, so every call returns before writing. When it proceeds, toString turns the
 * value into text, which is written in pieces, and a null value writes nothing.
 */
package com.milevo.toastcamcore.util

import android.util.Log

private const val TAG = "TC_CORE"

private const val flavorReal = "real"
private const val buildTypeRelease = "release"

private fun isLoggingDisabled(): Boolean {
	return true
}

// Log entries are limited in length, so the text is written in pieces of 2048 characters.
private inline fun Any?.splitChunks(crossinline function: (String) -> Unit) {
	if (this != null) {
		// For example, 5000 characters become pieces of 2048, 2048 and 904, each a separate entry
		// with the same tag.
		val chunks = toString().chunked(2048)
		for (chunk in chunks) function(chunk)
	}
}

fun logError(o: Any?) {
	if (isLoggingDisabled()) {
		return
	}

	o.splitChunks {
		Log.e(TAG, it)
	}
}

fun logWarn(o: Any?) {
	if (isLoggingDisabled()) {
		return
	}

	o.splitChunks {
		Log.w(TAG, it)
	}
}

fun logInfo(o: Any?) {
	if (isLoggingDisabled()) {
		return
	}

	o.splitChunks {
		Log.i(TAG, it)
	}
}

fun logDebug(o: Any?) {
	if (isLoggingDisabled()) {
		return
	}

	o.splitChunks {
		Log.d(TAG, it)
	}
}

fun logVerbose(o: Any?) {
	if (isLoggingDisabled()) {
		return
	}

	o.splitChunks {
		Log.v(TAG, it)
	}
}

fun logWtf(o: Any?) {
	if (isLoggingDisabled()) {
		return
	}

	o.splitChunks {
		Log.wtf(TAG, it)
	}
}

/**
 * The name callers log through; each level goes to the matching function above.
 */
object Logger2 {
	/**
	 * log, debug, d and f all go to debug level, and g goes to verbose.
	 */
	@JvmStatic fun log(o: Any?) = logDebug(o)
	@JvmStatic fun verbose(o: Any?) = logVerbose(o)
	@JvmStatic fun debug(o: Any?) = logDebug(o)
	@JvmStatic fun info(o: Any?) = logInfo(o)
	@JvmStatic fun warn(o: Any?) = logWarn(o)
	@JvmStatic fun error(o: Any?) = logError(o)
	@JvmStatic fun d(o: Any?) = logDebug(o)
	@JvmStatic fun e(o: Any?) = logError(o)
	@JvmStatic fun f(o: Any?) = logDebug(o)
	@JvmStatic fun g(o: Any?) = logVerbose(o)
}
