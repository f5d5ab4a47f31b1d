/*
 * Reacts to the bind result by reading only the second element's success flag: it either starts
 * polling or reports failure.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcast
import kotlinx.coroutines.Job

internal class BindResultHandler(
    private val polling: Job,
    private val onFailure: (String) -> Unit
) : (Pair<YouTubeLiveBroadcast, Empty>) -> Unit {
    override fun invoke(result: Pair<YouTubeLiveBroadcast, Empty>) {
        if (result.second.isSuccessful) {
            // Job.start has no effect if this job has already been started or has finished.
            polling.start()
        } else {
            onFailure(
                "bindingExtraStream::startExtraStream"
            )
        }
    }
}
