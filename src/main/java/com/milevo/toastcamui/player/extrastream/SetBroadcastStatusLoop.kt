/*
 * Asks the service to move the broadcast to status. While replies are unsuccessful it retries
 * every 5 seconds, with no limit as long as the scope is active, and it stops after the first
 * successful reply by cancelling the receiver scope.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.youTubeLiveStreamService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.setBroadcastStatusLoop(
    token: String,
    clientId: String,
    broadcastId: String,
    status: String,
    onFailure: (Unit) -> Unit,
    onSuccess: (Unit) -> Unit
) {
    while (isActive) {
        val httpResponse =
            API.youTubeLiveStreamService.transitionBroadcast(
                ExtraStreamRepository.toBearerWithRepository(token),
                clientId,
                broadcastId,
                status
            ).execute()
        if (httpResponse.isSuccessful) {
            // A 204 reply counts as failure and any other successful code as success; either way,
            // no further request is made.
            if (httpResponse.code() == 204) onFailure(Unit)
            else onSuccess(Unit)
            cancel()
        } else delay(5_000)
    }
}
