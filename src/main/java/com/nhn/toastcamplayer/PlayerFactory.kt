/*
 * Picks the concrete player for a ToastCamUri and hands it the same host and listener.
 */
package com.nhn.toastcamplayer

import com.nhn.toastcamplayer.apprtc.AppRTCPlayer
import com.nhn.toastcamplayer.rtmps.RtmpsPlayer

class PlayerFactory {

    companion object {
        fun create(
            toastCamUri: ToastCamUri,
            playerContainer: PlayerHost,
            onPlayerListener: OnPlayerListener
        ): BasePlayer {
            // isRTMPS is true whenever appRTCInfo is null, so only URIs built with AppRTC info get
            // an AppRTCPlayer.
            return if (toastCamUri.isRTMPS())
                RtmpsPlayer(playerContainer, onPlayerListener)
            else
                AppRTCPlayer(playerContainer, onPlayerListener)
        }
    }
}
