/*
 * Sends stored access logs through api.insertLog in debounced passes. Each request restarts a
 * one-second delay; when the delay ends, the stored logs are grouped by shop and reduced to
 * alternating enter and exit transitions, and every other log is deleted. The logs that remain are
 * sent one by one on a background thread. A successful send deletes the log, saves the report time
 * and transition, and calls onAccessReportListener; a failed send leaves the log stored for a
 * later pass.
 */
package com.milevo.toastcamcore.access.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import androidx.annotation.Keep
import androidx.core.app.JobIntentService
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.api
import com.milevo.toastcamcore.access.onAccessReportListener
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.recever.saveTransition
import com.milevo.toastcamcore.access.store.AccessLog
import com.milevo.toastcamcore.access.store.AccessLogStore
import kotlin.concurrent.thread

@Keep
class ReportingService : JobIntentService() {
    private companion object {
        /** Keys of the logs that a report thread is still sending. */
        val sending = HashSet<String>()

        /**
         * Two logs that match on shop, time and direction share a key, so only one of them is sent
         * while the key is held.
         */
        fun sendingKey(log: AccessLog) = "${log.shopId}/${log.time}/${log.isEnter}"
    }

    override fun onHandleWork(intent: Intent) {
        // Debounce: the stored logs are handled one second after the last request
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * Default constructor, so the handler is bound to the looper of the thread that constructs the
     * service.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Drops any pass still queued, since the pass started here reads the store afresh.
            removeMessages(0)
            onHandleWork()
        }
    }

    private fun onHandleWork() {
        AccessLogStore.getAll(this) { list ->
            val map = linkedMapOf<String, MutableList<AccessLog>>()
            list.forEach { log ->
                map.getOrPut(log.shopId) { arrayListOf() }.add(log)
            }
            val recent = this
            map.keys.forEach lit@{
                val oldList = map[it] ?: return@lit

                // Collapse the shop's logs into alternating enter/exit transitions, keeping the
                // earliest log of each run; the other logs are deleted
                val newList = arrayListOf<AccessLog>()
                var recentNoSub: AccessLog? = null
                // The walk runs from the last index to the first. Example with logs 0 to 4 as
                // enter, enter, exit, exit (sub-trigger), enter: log 4 is held; log 3 pushes 4 and
                // clears the hold because it is a sub-trigger; log 2 is held; log 1 pushes 2 and
                // becomes held; log 0 replaces it; the final step pushes 0. The kept list is [0,
                // 2, 4], and logs 1 and 3 are deleted.
                for (i in oldList.size - 1 downTo 0) {
                    when {
                        recentNoSub == null -> if (!oldList[i].isSubTrigger) {
                            recentNoSub = oldList[i]
                        }
                        recentNoSub.isEnter == oldList[i].isEnter -> recentNoSub = oldList[i]
                        else -> {
                            // After a sub-trigger clears the hold, the next held log can match the
                            // front entry's direction; the later front entry is then dropped so
                            // that directions keep alternating.
                            if (newList.isNotEmpty() && newList[0].isEnter == recentNoSub.isEnter) {
                                newList.removeAt(0)
                            }
                            newList.add(0, recentNoSub)
                            recentNoSub = if (!oldList[i].isSubTrigger) {
                                oldList[i]
                            } else {
                                null
                            }
                        }
                    }
                }
                // Pushes the log still held, using the same replacement rule.
                recentNoSub?.also {
                    if (newList.isNotEmpty())
                        if (newList[0].isEnter == it.isEnter)
                            newList.removeAt(0)
                    newList.add(0, it)
                }
                // Logs that are kept stay stored until their own send succeeds.
                AccessLogStore.delete(recent, *oldList.minus(newList).toTypedArray())
                // report runs once per shop, so each shop gets its own sending thread.
                recent.report(recent, newList)
            }
        }
    }

    private fun report(context: Context, list: List<AccessLog>) {
        // Logs that an earlier pass is still sending are not sent again.
        val pending = synchronized(sending) { list.filter { sending.add(sendingKey(it)) } }
        // Sends in kept-list order with blocking execute calls; a failure on one log does not stop
        // the rest.
        thread {
            pending.forEach { accessLog ->
                logAccess(
                    context,
                    FirestoreLog(
                        "ReportingService",
                        "try",
                        custom = accessLog.toString(),
                        date = accessLog.time
                    )
                )
                try {
                    val response = api.insertLog(accessLog).execute()
                    // The HTTP status and the body's own flag must both succeed; a null body
                    // counts as failure.
                    if (response.isSuccessful && response.body()?.isSuccessful == true) {
                        AccessLogStore.delete(context, accessLog)
                        saveLastReportTime(context, accessLog.shopId, accessLog.time)
                        // Transition code 1 stands for enter and 2 for exit.
                        saveTransition(
                            context, accessLog.shopId,
                            if (accessLog.isEnter) 1 else 2
                        )
                        onAccessReportListener.invoke(accessLog)
                        logAccess(
                            context,
                            FirestoreLog(
                                "ReportingService",
                                "ok",
                                custom = accessLog.toString(),
                                date = accessLog.time
                            )
                        )
                        // Moves on to the next log, skipping the "nok" entry.
                        return@forEach
                    }
                    logAccess(
                        context, FirestoreLog(
                            "ReportingService",
                            "nok",
                            custom = accessLog.toString(),
                            date = accessLog.time
                        )
                    )
                } catch (e: Exception) {
                    logAccess(
                        context,
                        FirestoreLog(
                            "ReportingService",
                            "onFailure",
                            custom = e.localizedMessage,
                            date = accessLog.time
                        )
                    )
                }
            }
            // Keys are released for failed logs too, so a later pass can send them again.
            synchronized(sending) { sending.removeAll(pending.map { sendingKey(it) }) }
        }
    }
}
