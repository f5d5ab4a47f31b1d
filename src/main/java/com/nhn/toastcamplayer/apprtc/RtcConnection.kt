package com.nhn.toastcamplayer.apprtc

import android.content.Context
import com.nhn.toastcamplayer.apprtc.socketio.OnSocketIOEvent

/**
 * The owner of an AppRTCClient: gives it a context and a thread to run on, and hears how the
 * connection goes.
 */
interface RtcConnection {
    val context: Context
    fun addOnConnectedListener(runnable: () -> Unit)
    fun connect(message: String)
    fun disconnect()
    fun closeWithType(type: OnSocketIOEvent.CloseType)
}
