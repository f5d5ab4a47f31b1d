/*
 * Writes access events to the log as a flat map that adds the device model, the SDK level and a
 * composed event name. It also keeps a UUID in shared preferences, with an in-memory copy in
 * front.
 */
package com.milevo.toastcamcore.access

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import com.milevo.toastcamcore.access.service.ReportingService
import com.milevo.toastcamcore.util.Logger2
import java.text.SimpleDateFormat
import java.util.Date

fun logAccess(context: Context, item: FirestoreLog) {
    Logger2.log("ACCESS :: ${item.map()}")
}

private val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")

private const val PREF_UUID = "UUID"

private var cachedUuid :String? = null

/**
 * Returns the cached value when set. Otherwise it reads the preference, falling back to "none"
 * when unset, and caches whatever it read.
 */
private fun loadUuid(context: Context): String {
    cachedUuid?.let { return it }
    val value = context
        .getSharedPreferences(ReportingService::class.simpleName, Context.MODE_PRIVATE)
        .getString(PREF_UUID, "none")!!
    cachedUuid = value
    return value
}

fun setUuid(context: Context, uuid: String) {
    persistUuid(context, uuid)
}

private fun persistUuid(context: Context, uuid: String) {
    // The cache is set before the write, so reads see the new value at once, and commit writes
    // synchronously.
    cachedUuid = uuid
    context
        .getSharedPreferences(ReportingService::class.simpleName, Context.MODE_PRIVATE)
        .edit()
        .also { it.putString(PREF_UUID, uuid) }
        .commit()
}

/**
 * eventName joins the formatted date, action and event with underscores.
 */
@Keep
private fun FirestoreLog.map(): Map<String, Any?> = mapOf(
    "deviceModel" to Build.MODEL,
    "deviceVersion" to Build.VERSION.SDK,
    "action" to action,
    "cameraId" to cameraId,
    "groupId" to groupId,
    "date" to date.toString(),
    "eventName" to dateFormat.format(Date(date)) + "_" + action + '_' + event,
    "custom" to custom,
    "platform" to platform,
    "timestamp" to timestamp.toString()
)
