/*
 * Function object that ignores its Empty argument and starts the given polling Job when invoked.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.Empty
import kotlinx.coroutines.Job

internal class StopUploadPollingStarter(
    private val polling: Job
) : ((Empty) -> Unit) {
    /**
     * Starts the polling job.
     */
    fun startPolling(empty: Empty) {
        // Job.start has no effect if the job has already been started or has finished.
        polling.start()
    }

    override fun invoke(empty: Empty) {
        startPolling(empty)
    }
}
