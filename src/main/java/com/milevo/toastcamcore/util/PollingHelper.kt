/*
 * Runs background threads that call looper at a fixed interval and onTimeOut once time runs out,
 * keeping each in a shared map under a nanoTime key so it can be stopped by key.
 */
package com.milevo.toastcamcore.util

import kotlin.concurrent.thread

object PollingHelper {
	private val workers: LinkedHashMap<String, Worker> = linkedMapOf()

	fun createWorker(intervalMillis: Long = -1L, timeoutMillis: Long, looper: (() -> Unit)? = null, onTimeOut: (() -> Unit)? = null): Worker {
		val key = System.nanoTime().toString()
		workers[key] = Worker(key, intervalMillis, timeoutMillis, looper, onTimeOut)
		return workers[key]!!
	}

	fun stopWorker(key: String) {
		workers.remove(key)?.stop()
	}

	class Worker(private val key: String, private val intervalMillis: Long = -1L, private val timeoutMillis: Long, looper: (() -> Unit)? = null, onTimeOut: (() -> Unit)? = null) {
		private val startTimeMillis: Long = System.currentTimeMillis()
		/**
		 * The thread starts inside the constructor, so it runs before createWorker stores the
		 * worker.
		 */
		private val thread: Thread = thread {
			try {
				while (!Thread.currentThread().isInterrupted) {
					// With intervalMillis of zero or less, looper never runs and the loop only
					// checks the timeout.
					if (intervalMillis > 0L) {
						Thread.sleep(intervalMillis)
						looper?.invoke()
					}
					// Example: interval 1000 and timeout 5000 give about five looper calls, then
					// onTimeOut once; stop ends the thread but leaves the map entry.
					if (timeoutMillis > 0L && System.currentTimeMillis() - startTimeMillis > timeoutMillis) {
						onTimeOut?.invoke()
						stop()
					}
				}
			} catch (ignore: InterruptedException) {
			}
		}

		fun stop() {
			thread.interrupt()
		}

		/**
		 * Unlike stop, this also removes the worker from the map.
		 */
		fun cancel() {
			stopWorker(key)
		}
	}
}
