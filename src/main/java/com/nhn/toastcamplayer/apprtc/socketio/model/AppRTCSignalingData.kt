/*
 * Carries one signaling message as a command, a payload map and an optional candidate array, and
 * turns the payload into a WebRTC IceCandidate.
 */
package com.nhn.toastcamplayer.apprtc.socketio.model

import androidx.annotation.Keep
import org.json.JSONArray
import org.webrtc.IceCandidate

/**
 * Signaling Server 로 주고받는 데이터들
 */
@Keep
data class AppRTCSignalingData(
    val command: String,
    val payload: Map<String, Any>,
    val candidates: JSONArray?,
) {

    fun toIceCandidate(): IceCandidate {
        // Each of id, label and candidate must be present with exactly that type; a missing key,
        // or a label parsed as some other number type, makes the cast throw.
        val id = payload["id"] as String
        val label = payload["label"] as Int
        val candidate = payload["candidate"] as String
        return IceCandidate(id, label, candidate)
    }
}
