/*
 * Binds the first stream of a loaded stream list to the broadcast through
 * ExtraStreamRepository.bindWithRepository, using the stored auth, camera, client and broadcast
 * ids and the given callbacks.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.ExtraStream
import com.milevo.toastcamcore.net.model.YouTubeLiveStreams

internal class StreamsLoadedHandler(
    private val auth: String,
    private val cameraId: String,
    private val clientId: String,
    private val broadcastId: String,
    private val onSuccess: (ExtraStream) -> Unit,
    private val onFailure: (String) -> Unit
) : (YouTubeLiveStreams) -> Unit {
    fun onStreamsLoaded(streams: YouTubeLiveStreams) {
        // Expects at least one item, since first() throws NoSuchElementException on an empty list.
        val stream = streams.items.first()
        ExtraStreamRepository.bindWithRepository(auth, cameraId, clientId, broadcastId, stream, onSuccess, onFailure)
    }

    override fun invoke(p1: YouTubeLiveStreams) {
        onStreamsLoaded(p1)
    }
}
