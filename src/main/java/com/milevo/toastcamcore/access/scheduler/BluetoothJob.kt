/*
 * WorkManager worker that records a start entry, cancels unique work named after its own class,
 * then runs init and reports success, in the same way as AccessJob.
 */
package com.milevo.toastcamcore.access.scheduler

import android.content.Context
import androidx.annotation.Keep
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.init
import com.milevo.toastcamcore.access.logAccess

@Keep
class BluetoothJob(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        logAccess(applicationContext, FirestoreLog("BluetoothJob", "start"))
        // Cancels whatever unique work was enqueued under this class's canonical name before init
        // runs. The !! holds because a named top-level class always has a canonical name.
        WorkManager.getInstance(applicationContext).cancelUniqueWork(BluetoothJob::class.java.canonicalName!!)

        init(applicationContext)
        return CallbackToFutureAdapter.getFuture<ListenableWorker.Result> { completer ->
            completer.set(ListenableWorker.Result.success())
        }
    }
}
