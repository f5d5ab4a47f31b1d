/*
 * Sends a broadcast status update within a 60-second limit, passing the success and failure
 * callbacks straight through and calling onTimeOut if the limit is reached.
 */
package com.milevo.toastcamui.player.extrastream

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun setBroadcastStatusWithTimeout(
    onTimeOut: (Unit) -> Unit,
    token: String,
    clientId: String,
    broadcastId: String,
    status: String,
    onFailure: (Unit) -> Unit,
    onSuccess: (Unit) -> Unit,
) {
    try {
        withTimeout(60000) {
            sendBroadcastStatus(
                token = token,
                clientId = clientId,
                broadcastId = broadcastId,
                status = status,
                onFailure = onFailure,
                onSuccess = onSuccess
            )
        }
    } catch (e: TimeoutCancellationException) {
        // Only a timeout is caught here; any other exception propagates to the caller.
        onTimeOut(Unit)
    }
}
