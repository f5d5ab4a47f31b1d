/*
 * Holds a connect response: an optional code and a list of TURN servers, each with url, username
 * and credential.
 */
package com.nhn.toastcamplayer.apprtc.socketio.model

import androidx.annotation.Keep

@Keep
data class AppRTCConnectData(
    val code: Int?,
    val turnserver: List<TurnServer>,
) {

    @Keep
    data class TurnServer(
        val url: String,
        val username: String,
        val credential: String,
    )
}
