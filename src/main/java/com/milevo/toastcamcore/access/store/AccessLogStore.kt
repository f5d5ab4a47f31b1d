/*
 * Runs each access_log read or write as a task on BaseStore's executor, fetching the DAO from
 * LocalDB inside that task, and passes results back through sendResult.
 */
package com.milevo.toastcamcore.access.store

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import com.milevo.toastcamcore.store.BaseStore
import com.milevo.toastcamcore.store.LocalDB

@Keep
object AccessLogStore : BaseStore() {

    @WorkerThread
    fun delete(context: Context, vararg items: AccessLog) {
        // This method returns before the rows are deleted, and no callback reports when the delete
        // finishes.
        executor {
            val dao = LocalDB.getInstance(context).getAccessLogDAO()
            dao.delete(*items)
        }
    }

    @WorkerThread
    fun getAll(context: Context, callback: (List<AccessLog>) -> Unit) {
        executor {
            val dao = LocalDB.getInstance(context).getAccessLogDAO()
            val items = dao.getAll()
            // The callback receives the rows sorted by time, oldest first.
            sendResult(context, callback, items)
        }
    }

    @WorkerThread
    fun insert(context: Context, items: Array<AccessLog>, callback: () -> Unit) {
        executor {
            val dao = LocalDB.getInstance(context).getAccessLogDAO()
            dao.add(*items)
            // The callback runs after the insert, so it is reached only if add does not throw.
            sendResult(context, callback)
        }
    }
}
