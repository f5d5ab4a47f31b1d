/*
 * Turns Socket.IO emitter events into OnSocketIOEvent calls, parsing JSON payloads into model
 * objects with Jackson. A small state machine gates the events: connect moves to CONNECTED, a
 * login-required event moves CONNECTED to REGISTERED, disconnect moves to CLOSED and errors to
 * ERROR, and events that arrive in the wrong state are dropped without notice. Each handler is
 * wrapped in an Emitter.Listener field that a getter hands out for registration on a socket.
 */
package com.nhn.toastcamplayer.apprtc.socketio

import com.nhn.toastcamplayer.apprtc.socketio.model.AppRTCConnectData
import com.nhn.toastcamplayer.apprtc.socketio.model.AppRTCSignalingData
import com.nhn.toastcamplayer.apprtc.socketio.model.LoginData
import com.milevo.toastcamcore.util.JacksonHelper
import com.milevo.toastcamcore.util.logDebug
import io.socket.emitter.Emitter
import org.json.JSONObject

class SocketIOListener(private val listener: OnSocketIOEvent) {
    enum class SocketIOConnectionState {
        NEW, CONNECTED, REGISTERED, CLOSED, ERROR
    }

    private var state = SocketIOConnectionState.NEW
    /**
     * Setters replace these fields, which changes only what later getters return, and a
     * replacement skips the built-in handler along with its state change.
     */
    private var connectListener: Emitter.Listener = Emitter.Listener { args -> onConnected(args) }
    private var unusedListener: Emitter.Listener = Emitter.Listener { args -> ignore(args) }
    private var disconnectListener: Emitter.Listener =
        Emitter.Listener { args -> onDisconnected(args) }
    private var errorListener: Emitter.Listener = Emitter.Listener { args -> onError(args) }
    private var loginRequiredListener: Emitter.Listener =
        Emitter.Listener { args -> onLoginRequired(args) }
    private var loggedInListener: Emitter.Listener = Emitter.Listener { args -> onLoggedIn(args) }
    private var webRtcRequestListener: Emitter.Listener =
        Emitter.Listener { args -> onWebRtcRequest(args) }
    private var signalingListener: Emitter.Listener =
        Emitter.Listener { args -> onWebRtcSignaling(args) }
    private fun onConnected(args: Array<Any?>?) {
        logDebug("APPRTC :: onConnected")
        // Set without a check, so a new connect reopens the gate even after CLOSED or ERROR.
        state = SocketIOConnectionState.CONNECTED
        listener.onConnected()
    }
    private fun onDisconnected(args: Array<Any?>?) {
        logDebug("APPRTC :: onDisconnected")
        // Stops a repeated disconnect from reporting twice; after ERROR a disconnect still
        // reports, so an error followed by a disconnect gives two onClose calls.
        if (state != SocketIOConnectionState.CLOSED) {
            state = SocketIOConnectionState.CLOSED
            listener.onClose(OnSocketIOEvent.CloseType.DISCONNECTED)
        }
    }
    private fun onError(args: Array<Any?>?) {
        logDebug("APPRTC :: onError")
        state = SocketIOConnectionState.ERROR
        listener.onClose(OnSocketIOEvent.CloseType.UNKNOWN_ERROR_INTERNAL)
    }
    private fun onLoggedIn(args: Array<Any?>?) {
        logDebug("APPRTC :: onLoggedIn")
        if (state != SocketIOConnectionState.CONNECTED && state != SocketIOConnectionState.REGISTERED) {
            return
        }
        // The first argument must be a JSONObject; unlike onWebRtcRequest, a failed parse here is
        // not caught.
        val jsonObject = args!![0] as JSONObject
        logDebug("APPRTC :: onLoggedIn : $jsonObject")
        listener.onLoggedIn(JacksonHelper.mapper.readValue(jsonObject.toString(), LoginData::class.java))
    }
    private fun onLoginRequired(args: Array<Any?>?) {
        logDebug("APPRTC :: onLoginRequired")
        // Passes only in CONNECTED; once REGISTERED, repeats are dropped until a new connect.
        if (state != SocketIOConnectionState.CONNECTED) {
            return
        }
        state = SocketIOConnectionState.REGISTERED
        listener.onLoginRequired()
    }

    /**
     * Discards its arguments.
     */
    private fun ignore(args: Array<Any?>?) {}

    private fun onWebRtcRequest(args: Array<Any?>?) {
        logDebug("APPRTC :: onWEBRTCRequest")
        if (state != SocketIOConnectionState.CONNECTED && state != SocketIOConnectionState.REGISTERED) {
            return
        }
        val jsonObject = args!![0] as JSONObject
        logDebug("APPRTC :: onWEBRTCRequest : $jsonObject")
        // The try also covers the listener call, so an exception thrown by the receiver ends up
        // here too.
        try {
            listener.onWebRtcRequest(
                JacksonHelper.mapper.readValue(jsonObject.toString(), AppRTCConnectData::class.java)
            )
        } catch (e: Exception) {
            // ERROR blocks every gated event until the next connect; the reported code is the
            // payload's code field, or an empty string when absent.
            state = SocketIOConnectionState.ERROR
            listener.onLoginError(if (jsonObject.has("code")) jsonObject.getString("code") else "")
        }
    }

    private fun onWebRtcSignaling(args: Array<Any?>?) {
        logDebug("APPRTC :: onWEBRTCSignaling")
        // Signaling passes only in REGISTERED, so it is dropped until a login-required event has
        // been seen.
        if (state != SocketIOConnectionState.REGISTERED) {
            return
        }
        val jsonObject = args!![0] as JSONObject
        logDebug("APPRTC :: onWEBRTCSignaling : $jsonObject")
        listener.onSignaling(JacksonHelper.mapper.readValue(jsonObject.toString(), AppRTCSignalingData::class.java))
    }

    fun setDisconnectListener(disconnectListener: Emitter.Listener) {
        this.disconnectListener = disconnectListener
    }

    fun setErrorListener(errorListener: Emitter.Listener) {
        this.errorListener = errorListener
    }

    fun setLoggedInListener(loggedInListener: Emitter.Listener) {
        this.loggedInListener = loggedInListener
    }

    fun setLoginRequiredListener(loginRequiredListener: Emitter.Listener) {
        this.loginRequiredListener = loginRequiredListener
    }

    fun setUnusedListener(unusedListener: Emitter.Listener) {
        this.unusedListener = unusedListener
    }

    fun setWebRtcRequestListener(webRtcRequestListener: Emitter.Listener) {
        this.webRtcRequestListener = webRtcRequestListener
    }

    fun setSignalingListener(signalingListener: Emitter.Listener) {
        this.signalingListener = signalingListener
    }

    fun getConnectListener(): Emitter.Listener {
        return connectListener
    }

    fun getDisconnectListener(): Emitter.Listener {
        return disconnectListener
    }

    fun getErrorListener(): Emitter.Listener {
        return errorListener
    }

    fun getLoggedInListener(): Emitter.Listener {
        return loggedInListener
    }

    fun getLoginRequiredListener(): Emitter.Listener {
        return loginRequiredListener
    }

    fun getUnusedListener(): Emitter.Listener {
        return unusedListener
    }

    fun getWebRtcRequestListener(): Emitter.Listener {
        return webRtcRequestListener
    }

    fun getSignalingListener(): Emitter.Listener {
        return signalingListener
    }

    /**
     * Current gate state, e.g. REGISTERED after a connect then a login-required event.
     */
    fun getState(): SocketIOConnectionState {
        return state
    }

    fun setConnectListener(connectListener: Emitter.Listener) {
        this.connectListener = connectListener
    }
}
