/*
 * Polls the broadcast's lifecycle status every 5 seconds until it equals status, then calls
 * onSuccess and cancels the receiver scope, so the while (isActive) check ends the loop.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.youTubeLiveStreamService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.pollBroadcastStatusLoop(
    token: String,
    clientId: String,
    broadcastId: String,
    onFailure: (Unit) -> Unit,
    status: String,
    onSuccess: (Unit) -> Unit
) {
    while (isActive) {
        val httpResponse = API.youTubeLiveStreamService
            .getBoradcastForStatus(
                ExtraStreamRepository.toBearerWithRepository(token),
                clientId,
                broadcastId
            )
            .execute()
        // A 204 reply counts as failure and stops polling. Unsuccessful HTTP replies are retried
        // after 5 seconds, and exceptions from execute() are not caught here.
        if (httpResponse.isSuccessful) {
            if (httpResponse.code() == 204) {
                onFailure(Unit)
                cancel()
            } else {
                httpResponse
                    .body()
                    ?.items
                    ?.getOrNull(0)
                    ?.status
                    ?.lifeCycleStatus
                    .also { lifeCycleStatus ->
                        if (lifeCycleStatus == status) {
                            onSuccess(Unit)
                            cancel()
                        } else delay(5_000)
                    }
            }
        } else delay(5_000)
    }
}
