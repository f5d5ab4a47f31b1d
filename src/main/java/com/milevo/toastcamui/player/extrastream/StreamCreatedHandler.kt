/*
 * Continues after stream creation by handing the created pair, together with auth, camera id and
 * client id, to the repository's bind step.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.ExtraStream
import com.milevo.toastcamcore.net.model.YouTubeLiveStream

internal class StreamCreatedHandler(
    private val auth: String,
    private val cameraId: String,
    private val clientId: String,
    private val onSuccess: (ExtraStream) -> Unit,
    private val onFailure: (String) -> Unit
) : (Pair<String, YouTubeLiveStream>) -> Unit {
    override fun invoke(pair: Pair<String, YouTubeLiveStream>) {
        // The pair's string and stream are passed as separate arguments, after clientId and before
        // the two callbacks.
        ExtraStreamRepository.instance.bindWithRepository(
            auth,
            cameraId,
            clientId,
            pair.first,
            pair.second,
            onSuccess,
            onFailure
        )
    }
}
