/*
 * WorkManager worker that records a start entry through logAccess, runs init on the application
 * context and then reports success.
 */
package com.milevo.toastcamcore.access.scheduler

import android.content.Context
import androidx.annotation.Keep
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.init
import com.milevo.toastcamcore.access.logAccess

@Keep
class AccessJob(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        logAccess(applicationContext, FirestoreLog("AccessJob", "start"))
        init(applicationContext)
        // The future is completed inside the adapter callback, before startWork returns, so this
        // worker never reports failure or asks for a retry.
        return CallbackToFutureAdapter.getFuture<ListenableWorker.Result> { completer ->
            completer.set(ListenableWorker.Result.success())
        }
    }
}
