/*
 * Forwards WebRTC frames to a replaceable callback under a lock; with no callback set, each frame
 * is handed straight back via renderFrameDone so it is not held.
 */
package com.nhn.toastcamplayer.apprtc

import org.webrtc.VideoRenderer

internal class RenderCallbackProxy : VideoRenderer.Callbacks {
    private var callbacks: VideoRenderer.Callbacks? = null

    @Synchronized override fun renderFrame(frame: VideoRenderer.I420Frame) {
        if (callbacks != null) {
            callbacks?.renderFrame(frame)
        } else {
            VideoRenderer.renderFrameDone(frame)
        }
    }

    fun getCallbacks(): VideoRenderer.Callbacks? = callbacks

    @Synchronized fun setCallbacks(callbacks:VideoRenderer.Callbacks?) {
        this.callbacks = callbacks
    }
}
