/*
 * Starts and stops a repeating AccessJob through WorkManager, keyed by the job class's canonical
 * name so that schedule and cancel address the same unique work.
 */
package app.schedule

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.scheduler.AccessJob
import java.util.concurrent.TimeUnit

object AccessScheduler {

    @JvmStatic
    fun scheduleAccessJob(context: Context) {
        // The access log entry is written on every call, even when the work already exists.
        logAccess(context, FirestoreLog("AccessScheduler", "addSchedule"))

        WorkManager.getInstance(context).run {
            val tag = AccessJob::class.java.canonicalName!!
            // KEEP leaves already enqueued work and its timing untouched, so repeated calls do not
            // restart the 30-minute period; each run also waits for a connected network.
            enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<AccessJob>(30L, TimeUnit.MINUTES)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
            )
        }
    }

    @JvmStatic
    fun cancelAccessJob(context: Context) {
        WorkManager.getInstance(context).run {
            cancelUniqueWork(AccessJob::class.java.canonicalName!!)
        }
    }
}
