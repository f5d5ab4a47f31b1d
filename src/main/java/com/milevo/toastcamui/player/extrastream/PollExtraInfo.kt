/*
 * Polls the camera service for a camera's media extra info every 500 ms, reporting success once a
 * successful response carries no extra info, or failure after 60 seconds.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraService
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

internal suspend fun pollExtraInfoUntilReady(
    onFailure: (String) -> Unit,
    cameraId: String,
    onSuccess: (Unit) -> Unit,
) {
    try {
        withTimeout(60000) {
            while (isActive) {
                // The blocking execute() call is not interrupted by the timeout, which is only
                // observed at the delay or the loop check.
                val response = API.cameraService.getMediaExtraInfo(cameraId).execute()
                // Any other answer, such as an error response or extra info that is still present,
                // just waits and retries.
                if ((response.isSuccessful &&
                            response.body()?.isSuccessful() == true &&
                            response.body()?.mediaExtraInfo == null)) {
                    onSuccess(Unit)
                    // Cancelling the scope makes isActive false, so continue skips the delay and
                    // ends the loop.
                    cancel()
                    continue
                }
                delay(500)
            }
        }
    } catch (e: TimeoutCancellationException) {
        onFailure(e.localizedMessage)
    }
}
