/*
 * Gives stores a simple background-to-main-thread pattern. executor starts a new plain Thread for
 * each call, with no pooling or queueing. sendResult builds a fresh Handler on the context's main
 * looper and sends it an empty message, so the callback runs later on the main thread. The value
 * to deliver is captured when the handler is constructed.
 */
package com.milevo.toastcamcore.store

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.Keep

@Keep
open class BaseStore protected constructor() {

    protected fun executor(runnable: () -> Unit) {
        ExecutorThread(runnable).start()
    }

    fun sendResult(context: Context, callback: () -> Unit) {
        UnitCallbackHandler(callback, context.mainLooper).sendEmptyMessage(0)
    }

    /**
     * value is stored in the handler now, so the callback receives it even if the caller's state
     * changes before the message is handled.
     */
    fun <T> sendResult(context: Context, callback: (T) -> Unit, value: T) {
        CallbackHandler(callback, value, context.mainLooper).sendEmptyMessage(0)
    }

    class ExecutorThread(private val runnable: () -> Unit) : Thread() {
        override fun run() {
            runnable.invoke()
        }
    }

    class CallbackHandler<T>(
        private val callback: (T) -> Unit,
        private val value: T,
        looper: Looper
    ) : Handler(looper) {
        /**
         * The message contents are ignored; the only purpose of the message is to hop onto the
         * looper's thread.
         */
        override fun handleMessage(msg: Message) {
            callback.invoke(value)
        }
    }

    class UnitCallbackHandler(
        private val callback: () -> Unit,
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            callback.invoke()
        }
    }
}
