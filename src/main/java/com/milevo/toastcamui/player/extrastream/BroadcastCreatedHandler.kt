/*
 * Wraps the binding step as a function value for a newly created broadcast and stream pair. Only
 * the stream in pair.second is handed on, with the stored auth, camera, client and broadcast ids,
 * to ExtraStreamRepository.bindWithRepository, which reports through onSuccess or onFailure.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.ExtraStream
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcast
import com.milevo.toastcamcore.net.model.YouTubeLiveStream

internal class BroadcastCreatedHandler(
    private val auth: String,
    private val cameraId: String,
    private val clientId: String,
    private val broadcastId: String,
    private val onSuccess: (ExtraStream) -> Unit,
    private val onFailure: (String) -> Unit
) : (Pair<YouTubeLiveBroadcast, YouTubeLiveStream>) -> Unit {
    fun onBroadcastCreated(pair: Pair<YouTubeLiveBroadcast, YouTubeLiveStream>) {
        ExtraStreamRepository.bindWithRepository(auth, cameraId, clientId, broadcastId, pair.second, onSuccess, onFailure)
    }

    override fun invoke(p1: Pair<YouTubeLiveBroadcast, YouTubeLiveStream>) {
        onBroadcastCreated(p1)
    }
}
