/*
 * Runs the status poll inside a 60-second timeout and turns expiry into an onTimeOut call. Only
 * TimeoutCancellationException is caught, so other errors reach the caller.
 */
package com.milevo.toastcamui.player.extrastream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun CoroutineScope.pollBroadcastStatusWithTimeout(
    onTimeOut: (Unit) -> Unit,
    token: String,
    clientId: String,
    broadcastId: String,
    onFailure: (Unit) -> Unit,
    status: String,
    onSuccess: (Unit) -> Unit
) {
    try {
        // With 5-second pauses between requests, this leaves room for roughly twelve tries.
        withTimeout(60_000) {
            pollBroadcastStatusLoop(
                token,
                clientId,
                broadcastId,
                onFailure,
                status,
                onSuccess
            )
        }
    } catch (e: TimeoutCancellationException) {
        onTimeOut(Unit)
    }
}
