package com.nhn.toastcamplayer.apprtc.socketio

import com.nhn.toastcamplayer.apprtc.socketio.model.AppRTCConnectData
import com.nhn.toastcamplayer.apprtc.socketio.model.AppRTCSignalingData
import com.nhn.toastcamplayer.apprtc.socketio.model.LoginData
import com.milevo.toastcamcore.util.logDebug
import io.socket.client.IO
import io.socket.client.Socket
import org.appspot.apprtc.AppRTCClient
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Signalling over socket.io. After connecting, the server asks for a login (user id, cookie and
 * app version); once logged in, the client asks for the room (camera) and gets the TURN servers,
 * then SDP and ICE candidates pass both ways as signalling messages; leaving the room sends bye.
 */
class SocketIORTCClient(
    private val userId: String,
    private val cookie: String,
    private val appVersion: String,
    private val events: AppRTCClient.SignalingEvents
) : AppRTCClient, OnSocketIOEvent {
    private val listener = SocketIOListener(this)
    private var socket: Socket? = null
    private var roomParams: AppRTCClient.RoomConnectionParameters? = null
    private var closed = false

    override fun connectToRoom(connectionParameters: AppRTCClient.RoomConnectionParameters) {
        roomParams = connectionParameters
        closed = false
        val options = IO.Options().apply {
            forceNew = true
            reconnection = false
        }
        val socket = IO.socket(connectionParameters.roomUrl, options)
        socket.on(Socket.EVENT_CONNECT, listener.getConnectListener())
        socket.on(Socket.EVENT_DISCONNECT, listener.getDisconnectListener())
        socket.on(Socket.EVENT_CONNECT_ERROR, listener.getErrorListener())
        socket.on(EVENT_LOGIN_REQUIRED, listener.getLoginRequiredListener())
        socket.on(EVENT_LOGGED_IN, listener.getLoggedInListener())
        socket.on(EVENT_WEBRTC_REQUEST, listener.getWebRtcRequestListener())
        socket.on(EVENT_SIGNALING, listener.getSignalingListener())
        this.socket = socket
        socket.connect()
    }

    override fun sendOfferSdp(sdp: SessionDescription) = sendSdp(sdp)

    override fun sendAnswerSdp(sdp: SessionDescription) = sendSdp(sdp)

    override fun sendLocalIceCandidate(candidate: IceCandidate) {
        val payload = JSONObject()
            .put("type", "candidate")
            .put("label", candidate.sdpMLineIndex)
            .put("id", candidate.sdpMid)
            .put("candidate", candidate.sdp)
        emitSignaling(JSONObject().put("command", "candidate").put("payload", payload))
    }

    override fun sendLocalIceCandidateRemovals(candidates: Array<IceCandidate>) {
        val array = JSONArray()
        for (candidate in candidates) {
            array.put(
                JSONObject()
                    .put("label", candidate.sdpMLineIndex)
                    .put("id", candidate.sdpMid)
                    .put("candidate", candidate.sdp)
            )
        }
        emitSignaling(
            JSONObject().put("command", "remove-candidates").put("payload", JSONObject()).put("candidates", array)
        )
    }

    override fun disconnectFromRoom() {
        closed = true
        emitSignaling(JSONObject().put("command", "bye").put("payload", JSONObject()))
        socket?.apply {
            off()
            disconnect()
        }
        socket = null
    }

    override fun onConnected() {
        logDebug("APPRTC :: socket connected")
    }

    override fun onLoginRequired() {
        socket?.emit(
            EVENT_LOGIN,
            JSONObject().put("userId", userId).put("cookie", cookie).put("appVersion", appVersion)
        )
    }

    override fun onLoggedIn(loginData: LoginData) {
        if (!loginData.success) {
            onLoginError(loginData.code?.toString() ?: "")
            return
        }
        val params = roomParams ?: return
        socket?.emit(
            EVENT_WEBRTC_REQUEST,
            JSONObject()
                .put("camId", params.roomId)
                .put("param", params.urlParameters ?: JSONObject.NULL)
                .put("index", params.index)
        )
    }

    override fun onLoginError(code: String) {
        events.onChannelError("login error: $code")
        onClose(OnSocketIOEvent.CloseType.LOGIN_ERROR)
    }

    override fun onWebRtcRequest(connectData: AppRTCConnectData) {
        val code = connectData.code ?: 0
        if (code != 0) {
            // A negative code names why the camera cannot stream; anything else is unknown.
            onClose(OnSocketIOEvent.CloseType.values().firstOrNull { it.code == code }
                ?: OnSocketIOEvent.CloseType.UNKNOWN_ERROR_FROM_SOCKETIO)
            return
        }
        val iceServers = connectData.turnserver.map {
            PeerConnection.IceServer.builder(it.url)
                .setUsername(it.username)
                .setPassword(it.credential)
                .createIceServer()
        }
        events.onConnectedToRoom(
            AppRTCClient.SignalingParameters(iceServers, true, userId, null, emptyList())
        )
    }

    override fun onSignaling(signalingData: AppRTCSignalingData) {
        when (signalingData.command) {
            "offer", "answer" -> events.onRemoteDescription(
                SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(signalingData.command),
                    signalingData.payload["sdp"] as String
                )
            )
            "candidate" -> events.onRemoteIceCandidate(signalingData.toIceCandidate())
            "remove-candidates" -> {
                val array = signalingData.candidates ?: return
                events.onRemoteIceCandidatesRemoved(Array(array.length()) {
                    val item = array.getJSONObject(it)
                    IceCandidate(item.getString("id"), item.getInt("label"), item.getString("candidate"))
                })
            }
            "bye" -> onClose(OnSocketIOEvent.CloseType.DISCONNECTED)
        }
    }

    override fun onClose(callTimeout: OnSocketIOEvent.CloseType) {
        if (closed) {
            return
        }
        disconnectFromRoom()
        events.onChannelClose(callTimeout)
    }

    private fun sendSdp(sdp: SessionDescription) {
        val payload = JSONObject()
            .put("type", sdp.type.canonicalForm())
            .put("sdp", sdp.description)
        emitSignaling(JSONObject().put("command", sdp.type.canonicalForm()).put("payload", payload))
    }

    private fun emitSignaling(message: JSONObject) {
        socket?.emit(EVENT_SIGNALING, message)
    }

    companion object {
        private const val EVENT_LOGIN_REQUIRED = "login_required"
        private const val EVENT_LOGIN = "login"
        private const val EVENT_LOGGED_IN = "logged_in"
        private const val EVENT_WEBRTC_REQUEST = "webrtc_request"
        private const val EVENT_SIGNALING = "webrtc_signaling"
    }
}
