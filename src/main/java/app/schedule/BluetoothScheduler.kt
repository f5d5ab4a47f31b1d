/*
 * Schedules and cancels a one-time BluetoothJob in WorkManager under a unique name taken from the
 * job class's canonical name. Each schedule call logs an access entry and then replaces any
 * pending job, so the job runs once, about ten minutes after the latest call, after a network is
 * connected.
 */
package app.schedule

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.scheduler.BluetoothJob
import java.util.concurrent.TimeUnit

object BluetoothScheduler {

    @JvmStatic
    fun scheduleBluetoothJob(context: Context) {
        logAccess(context, FirestoreLog("BluetoothScheduler", "addSchedule"))

        WorkManager.getInstance(context).run {
            val bluetoothTag = BluetoothJob::class.java.canonicalName!!
            // Dropping the existing work first means a pending run never survives a reschedule,
            // and the delay counts from this call.
            cancelUniqueWork(bluetoothTag)

            // One-time request under this name with REPLACE, a connected-network constraint and
            // the 10-minute initial delay.
            enqueueUniqueWork(
                bluetoothTag,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<BluetoothJob>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInitialDelay(10L, TimeUnit.MINUTES)
                    .build())
        }
    }

    @JvmStatic
    fun cancelBluetoothJob(context: Context) {
        WorkManager.getInstance(context).run {
            cancelUniqueWork(BluetoothJob::class.java.canonicalName!!)
        }
    }
}
