/*
 * Entry points around ReportingService. recordAccess stores one AccessLog and enqueues a reporting
 * pass from the insert callback. enqueueReporting starts the service under a fixed job ID. Each
 * shop's last report time is kept in SharedPreferences named after the service class.
 */
@file:JvmName("ReportingServiceKt")

package com.milevo.toastcamcore.access.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.content.edit
import com.milevo.toastcamcore.access.store.AccessLog
import com.milevo.toastcamcore.access.store.AccessLogStore
import com.milevo.toastcamcore.net.AccessType

/**
 * JobIntentService needs the same job ID on every enqueue for the same service class.
 */
private const val REPORT_JOB_ID = 1024

fun recordAccess(
    context: Context,
    shopId: String,
    beaconUUID: String,
    time: Long,
    isEnter: Boolean,
    type: AccessType
) {
    AccessLogStore.insert(
        context, arrayOf(AccessLog(
            isEnter,
            time,
            shopId,
            type.value,
            beaconUUID
        ))
    ) {
        // Enqueues only from the insert callback, so the pass runs after the insert reports back.
        enqueueReporting(context)
    }
}

fun enqueueReporting(context: Context) {
    JobIntentService.enqueueWork(context, ReportingService::class.java, REPORT_JOB_ID, Intent())
}

/**
 * Returns 0 when no time has been saved for the shop.
 */
fun getLastReportTime(context: Context, shopId: String): Long {
    return context.getSharedPreferences(ReportingService::class.simpleName, Context.MODE_PRIVATE)
        .getLong(shopId, 0L)
}

fun saveLastReportTime(context: Context, shopId: String, time: Long) {
    context.getSharedPreferences(ReportingService::class.simpleName, Context.MODE_PRIVATE).edit {
        putLong(shopId, time)
    }
}
