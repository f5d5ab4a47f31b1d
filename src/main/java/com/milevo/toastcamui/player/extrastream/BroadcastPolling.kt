/*
 * Waits up to 60 seconds for the camera's media extra info to name the expected broadcast id. A
 * blocking request runs every 500 ms. On a match, onSuccess gets the passed-in extraStream and the
 * loop's scope is cancelled. A timeout is reported through onFailure.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.ExtraStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

internal suspend fun CoroutineScope.pollWithTimeout(
    onFailure: (String) -> Unit,
    cameraId: String,
    broadcastId: String,
    onSuccess: (ExtraStream) -> Unit,
    extraStream: ExtraStream
) {
    try {
        withTimeout(60000L) {
            pollBroadcastStatus(cameraId, broadcastId, onSuccess, extraStream)
        }
    } catch (e: TimeoutCancellationException) {
        onFailure(e.localizedMessage)
    }
}

// Polls the camera's media extra info until it reports the given broadcast id.
private suspend fun CoroutineScope.pollBroadcastStatus(
    cameraId: String,
    broadcastId: String,
    onSuccess: (ExtraStream) -> Unit,
    extraStream: ExtraStream
) {
    while (isActive) {
        val broadcastInfo =
            API.cameraService.getMediaExtraInfo(cameraId).execute().body()
        // A non-2xx response has a null body, so the comparison is false and polling goes on.
        if (broadcastInfo?.mediaExtraInfo?.mediaExtraBroadcastId == broadcastId) {
            onSuccess(extraStream)
            this.cancel()
            // After cancel, isActive is false, so continue ends the loop instead of waiting
            // another 500 ms.
            continue
        }
        delay(500L)
    }
}
