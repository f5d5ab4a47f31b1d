/*
 * Runs one WebRTC session over a Socket.IO signalling client, either as publisher (startBroadcast)
 * or as viewer of a remote camera (startViewing). Each start method builds room and peer
 * connection parameters, initialises the PeerConnectionFactory and calls initAudio, which joins
 * the room. The onConnectedToRoom callback then leads to startConnection, which creates the peer
 * connection and either makes an offer or applies the room's offer and answers it. Every
 * signalling and peer-connection callback hands its work to appRTCOwner.addOnConnectedListener as
 * a lambda instead of acting directly. The nullable fields are shared state that release() tears
 * down and sets to null, and the disconnected flag lets only the first error through reportError.
 */
package com.nhn.toastcamplayer.apprtc

import android.content.res.Resources
import android.view.View

import com.nhn.toastcamplayer.AppResources
import com.nhn.toastcamplayer.apprtc.socketio.OnSocketIOEvent
import com.nhn.toastcamplayer.apprtc.socketio.SocketIORTCClient
import com.milevo.toastcamcore.util.logDebug
import com.milevo.toastcamcore.util.logInfo

import org.appspot.apprtc.AppRTCAudioManager
import org.appspot.apprtc.VideoTextureView
import org.appspot.apprtc.PeerConnectionClient
import org.appspot.apprtc.AppRTCClient as RoomClient
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription
import org.webrtc.StatsReport
import org.webrtc.VideoCapturer
import org.webrtc.VideoFileRenderer

/**
 * WebRTC
 */
class AppRTCClient
/**
 * Creates a AppRTCClient for the given constants.
 *
 * @param connectUri  URI of the room to join.
 * @param appRTCOwner RtcConnection client owner.
 */
    (private val connectUri: String,
     private val appRTCOwner: RtcConnection) : RoomClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents {
    /**
     * General
     */
    private var disconnected: Boolean = false

    /**
     * Signaling
     */
    private var roomConnectionParams: RoomClient.RoomConnectionParameters? = null
    // Created by each start method with this class as its event receiver and set to null by
    // release(); the callbacks below check it so that events arriving after release() send
    // nothing.
    private var signalingClient: RoomClient? = null
    // Reset to null by each start method and set only by startConnection; its initiator flag
    // decides offer versus answer in startConnection, onLocalDescription and onRemoteDescription.
    private var roomParams: RoomClient.SignalingParameters? = null

    /**
     * peer connection
     */
    private var isPublisher: Boolean = false
    // Filled by position in each start method; startConnection reads videoCallEnabled from it on
    // the viewer path.
    private var peerConnectionParams: PeerConnectionClient.PeerConnectionParameters? = null
    // Holds the instance from PeerConnectionClient.getInstance(); the remote-description and
    // remote-candidate callbacks do nothing while it is null.
    private var peerConnectionClient: PeerConnectionClient? = null

    // Video
    private var eglBase: EglBase? = null

    /**
     * VideoTextureView
     */
    private var remoteView: VideoTextureView? = null
    // Given remoteView as its target in startViewing and cleared first in release(), before the
    // view itself is released.
    private val viewHolder = RenderCallbackProxy()
    private var fileRenderer: VideoFileRenderer? = null

    /**
     * Sound
     */
    private var audioManager: AppRTCAudioManager? = null

    /**
     * Reports an error.
     */
    private fun reportError(description: String) {
        // The disconnected flag makes this one-shot: the first error sets it and passes its
        // description to appRTCOwner.connect, and later errors are dropped; stopPeerConnection
        // also stops enabling stats once it is set.
        appRTCOwner.addOnConnectedListener {
            if (!disconnected) {
                disconnected = true
                appRTCOwner.connect(description)
            }
        }
    }

    // Audio device changes are ignored.
    private fun onAudioDeviceChanged(
            selectedAudioDevice: AppRTCAudioManager.AudioDevice, availableAudioDevices: Set<*>) {
    }

    private fun initAudio() {
        // Called only after peerConnectionClient is assigned in both start methods, because
        // signaling callbacks such as onConnectedToRoom() lead to startConnection, which needs the client.
        signalingClient?.connectToRoom(roomConnectionParams)
        /**
         * Set up the audio manager for the publisher.
         */
        if (isPublisher) {
            // Only the publisher gets an audio manager; on the viewer path audioManager stays null
            // and release() skips it.
            audioManager = AppRTCAudioManager.create(appRTCOwner.context)
            audioManager?.start { audioDevice, availableAudioDevices ->
                onAudioDeviceChanged(audioDevice, availableAudioDevices)
            }
        }
    }

    /**
     * Start broadcast.
     */
    fun startBroadcast(camId: String, userId: String, cookie: String, appVersion: String) {
        // Any exception is passed to reportError; a failed start leaves whatever fields were already set. A
        // blank camId returns before any state changes.
        try {
            if (camId.isBlank()) {
                return
            }
            isPublisher = true

            /**
             * For publisher
             */
            roomParams = null
            // The publisher path creates an EGL context but no view; startConnection passes its
            // context, or null, to createPeerConnection.
            eglBase = EglBase.create()

            // The arguments are positional, so each value's meaning depends on the parameter order
            // of this PeerConnectionParameters constructor.
            peerConnectionParams = PeerConnectionClient.PeerConnectionParameters(
                    16,
                    "opus",
                    true, false,
                    false, false,
                    false,
                    false, false,
                    false, null)

            logInfo("AppRTCClient : " + connectUri)
            // Passing this makes the signalling client deliver its events to the SignalingEvents
            // overrides below.
            signalingClient = SocketIORTCClient(userId, cookie, appVersion, this)
            // The publisher passes camId whole as the room id, unlike startViewing, which splits
            // it.
            roomConnectionParams = RoomClient.RoomConnectionParameters(connectUri, camId, null)

            // The factory must be initialised with the application context before the
            // PeerConnectionClient instance is given its options and its factory.
            PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(appRTCOwner.context).createInitializationOptions())
            // Follows initialize, so the factory is set up before the shared client gets its
            // options and factory.
            PeerConnectionFactory.shutdownInternalTracer()
            val client = PeerConnectionClient.getInstance()
            client.setPeerConnectionFactoryOptions(PeerConnectionFactory.Options())
            client.createPeerConnectionFactory(appRTCOwner.context, peerConnectionParams, this)
            peerConnectionClient = client
            initAudio()
        } catch (e: Exception) {
            // Falls back to toString() when the exception has no message, so reportError always
            // gets a non-null description.
            reportError(e.message ?: e.toString())
        }
    }

    /**
     * Start to view selected cam id.
     */
    fun startViewing(camId: String, userId: String, cookie: String, appVersion: String, index: Long, viewer: View) {
        try {
            if (camId.isBlank()) {
                return
            }

            isPublisher = false

            /**
             * For subscriber
             */
            roomParams = null
            eglBase = EglBase.create()
            // A View that is not a VideoTextureView makes this cast throw, and the outer catch
            // reports it.
            this.remoteView = viewer as VideoTextureView

            if (this.remoteView != null) {
                // Releasing first lets a view kept from an earlier session be initialised again
                // with the new EGL context; a failure here is swallowed so that init still runs.
                try {
                    this.remoteView!!.release()
                } catch (e: Exception) {

                }

                this.remoteView!!.init(eglBase!!.getEglBaseContext(), null)
                this.remoteView!!.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                this.remoteView!!.setEnableHardwareScaler(true)
                viewHolder.setCallbacks(this.remoteView)
                this.remoteView!!.setMirror(false)
            }

            // Positional viewer parameters; the first value is read back as videoCallEnabled in
            // startConnection.
            peerConnectionParams = PeerConnectionClient.PeerConnectionParameters(
                    true, false,
                    1280, 720,
                    32, 128, "H264", true,
                    true, 16, "opus",
                    false, false, false,
                    false, false, false, false, false)

            signalingClient = SocketIORTCClient(userId, cookie, appVersion, this)

            // camId must have the form "x@y". Without an '@', urlParams[1] throws, and the outer
            // catch ends startViewing and reports the error.
            val urlParams = camId.split("@")
            // For example, camId "a@b" gives the parts "a" and "b"; with "a@b@c" the third part is
            // never read.
            roomConnectionParams = RoomClient.RoomConnectionParameters(
                    connectUri, urlParams[0], urlParams[1], index)

            peerConnectionClient = PeerConnectionClient.getInstance()
            if (roomConnectionParams != null && peerConnectionClient != null) {
                /**
                 * Create peer connection factory.
                 */
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(appRTCOwner.context).createInitializationOptions())
                PeerConnectionFactory.shutdownInternalTracer()
                peerConnectionClient!!.setPeerConnectionFactoryOptions(PeerConnectionFactory.Options())

                peerConnectionClient!!.createPeerConnectionFactory(appRTCOwner.context, peerConnectionParams, this)
                initAudio()
            }
        } catch (e: Exception) {
            reportError(e.message ?: e.toString())
        }
    }

    // Each step runs in try/finally, so its field is nulled even if the teardown throws, but the
    // exception still leaves release() and the later steps are skipped. The EGL context goes last
    // because the view and the peer connection were set up with it.
    fun release() {
        viewHolder.setCallbacks(null)

        try {
            if (signalingClient != null) {
                // Signalling is disconnected first, before the peer connection it carries messages
                // for is closed.
                signalingClient!!.disconnectFromRoom()
            }
        } finally {
            signalingClient = null
        }
        try {
            if (peerConnectionClient != null) {
                peerConnectionClient!!.close()
            }
        } finally {
            peerConnectionClient = null
        }
        try {
            if (remoteView != null) {
                remoteView!!.release()
            }
        } finally {
            remoteView = null
        }
        try {
            if (fileRenderer != null) {
                fileRenderer!!.release()
            }
        } finally {
            fileRenderer = null
        }
        try {
            if (audioManager != null) {
                audioManager!!.stop()
            }
        } finally {
            audioManager = null
        }
        try {
            if (eglBase != null) {
                eglBase!!.release()
            }
        } finally {
            eglBase = null
        }
    }

    // Room parameters from signalling are the only route into startConnection.
    override fun onConnectedToRoom(params: RoomClient.SignalingParameters) {
        appRTCOwner.addOnConnectedListener {
            startConnection(params)
        }
    }

    // Signalling errors share reportError's one-shot handling with peer-connection errors.
    override fun onChannelError(description: String) {
        reportError(description)
    }

    // A local description produced before startConnection has set roomParams is dropped.
    // roomParams.initiator chooses between sending it as offer or answer. startConnection uses the
    // same flag to choose createOffer() over applying a remote description.
    override fun onLocalDescription(sdp: SessionDescription) {
        appRTCOwner.addOnConnectedListener {
            if (signalingClient != null && roomParams != null) {
                if (roomParams!!.initiator) {
                    if (signalingClient != null) {
                        signalingClient!!.sendOfferSdp(sdp)
                    }
                } else {
                    if (signalingClient != null) {
                        signalingClient!!.sendAnswerSdp(sdp)
                    }
                }
            }
        }
    }

    // Tears everything down, then passes the close type from signalling on to the owner.
    override fun onChannelClose(type: OnSocketIOEvent.CloseType) {
        appRTCOwner.addOnConnectedListener {
            release()
            appRTCOwner.closeWithType(type)
        }
    }

    // Local candidates travel to the peer through signalling; after release() they are only
    // logged.
    override fun onIceCandidate(candidate: IceCandidate) {
        logDebug("APPRTC :: onIceCandidate  : " + candidate.sdp)
        appRTCOwner.addOnConnectedListener {
            if (signalingClient != null) {
                if (signalingClient != null) {
                    signalingClient!!.sendLocalIceCandidate(candidate)
                }
            } else {
                logDebug("APPRTC :: onIceCandidate  : appRtcClient is null")
            }
        }
    }

    // Removals are dropped without a log once signalling has been released.
    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
        appRTCOwner.addOnConnectedListener {
            if (signalingClient != null) {
                if (signalingClient != null) {
                    signalingClient!!.sendLocalIceCandidateRemovals(candidates)
                }
            }
        }
    }

    // When ICE connects, the owner's disconnect() is called, then stopPeerConnection turns on
    // stats events.
    override fun onIceConnected() {
        appRTCOwner.addOnConnectedListener {
            appRTCOwner.disconnect()
            stopPeerConnection()
        }
    }

    // Releases resources but, unlike onPeerConnectionClosed and onChannelClose, does not call
    // appRTCOwner.closeWithType.
    override fun onIceDisconnected() {
        appRTCOwner.addOnConnectedListener {
            release()
        }
    }

    // The owner is told DISCONNECTED after local teardown, as on a signalling close.
    override fun onPeerConnectionClosed() {
        appRTCOwner.addOnConnectedListener {
            release()
            appRTCOwner.closeWithType(OnSocketIOEvent.CloseType.DISCONNECTED)
        }
    }

    // Peer-connection errors go through the same one-shot reportError path.
    override fun onPeerConnectionError(description: String) {
        reportError(description)
    }

    // After release(), peerConnectionClient is null and the description is ignored. When initiator
    // is false, createAnswer() follows setRemoteDescription here, the same order startConnection uses.
    override fun onRemoteDescription(sdp: SessionDescription) {
        appRTCOwner.addOnConnectedListener {
            if (peerConnectionClient == null) {
                return@addOnConnectedListener
            }
            peerConnectionClient!!.setRemoteDescription(sdp)
            if (!roomParams!!.initiator) {
                peerConnectionClient!!.createAnswer()
            }
        }
    }

    // Remote candidates are applied only while a peer connection client exists; after release()
    // they are dropped.
    override fun onRemoteIceCandidate(candidate: IceCandidate) {
        appRTCOwner.addOnConnectedListener {
            if (peerConnectionClient != null) {
                peerConnectionClient!!.addRemoteIceCandidate(candidate)
            }
        }
    }

    override fun onRemoteIceCandidatesRemoved(candidates: Array<IceCandidate>) {
        appRTCOwner.addOnConnectedListener {
            if (peerConnectionClient != null) {
                peerConnectionClient!!.removeRemoteIceCandidates(candidates)
            }
        }
    }

    // Stats reports are received but not used.
    override fun onPeerConnectionStatsReady(reports: Array<StatsReport>) {}

    // Asks the client for stats events every 1000 ms, skipped after release() or once an error has
    // set disconnected.
    private fun stopPeerConnection() {
        if (peerConnectionClient != null && !disconnected) {
            peerConnectionClient!!.enableStatsEvents(true, 1000)
        }
    }

    // Makes two passes over the device names: front-facing cameras first, then the rest. For
    // example, with devices [back0, front1], front1 is tried first, and back0 only if creating a
    // capturer for front1 returns null. Returns null when no device yields a capturer.
    private fun findCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.getDeviceNames()

        // First, try to find front facing camera
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                val videoCapturer = enumerator.createCapturer(deviceName, null as CameraVideoCapturer.CameraEventsHandler?)

                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        // Front facing camera not found, try something else
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                val videoCapturer = enumerator.createCapturer(deviceName, null as CameraVideoCapturer.CameraEventsHandler?)

                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        return null
    }

    // Uses the Camera1 API with captureToTexture false; on failure it reports "Failed to open
    // camera" and returns null, and startConnection still goes on with a null capturer.
    private fun createCameraCapturer(): VideoCapturer? {
        var videoCapturer: VideoCapturer? = null

        videoCapturer = findCapturer(Camera1Enumerator(false))

        if (videoCapturer == null) {
            reportError("Failed to open camera")
            return null
        }

        return videoCapturer
    }

    // Stores the room parameters for the SDP callbacks, then creates the peer connection: the
    // publisher passes no renderers and no capturer, while the viewer renders into remoteView and
    // may pass a camera capturer.
    private fun startConnection(params: RoomClient.SignalingParameters) {
        roomParams = params

        var videoCapturer: VideoCapturer? = null

        if (isPublisher) {
            if (peerConnectionClient != null) {
                peerConnectionClient!!.createPeerConnection(eglBase?.getEglBaseContext(), null, null, roomParams)
            }
        } else {
            // The camera is opened only when the viewer parameters enable video calls; the
            // capturer is created before the null check on the client below.
            if (peerConnectionParams!!.videoCallEnabled) {
                videoCapturer = createCameraCapturer()
            }

            if (peerConnectionClient == null) {
                return
            }

            // remoteView is the only renderer; if startViewing never set it, the list holds a
            // single null.
            peerConnectionClient!!.createPeerConnection(eglBase!!.getEglBaseContext(), listOf(remoteView), videoCapturer, roomParams)
        }

        // When initiator is false, the remote description from params.offerSdp is applied before the candidates
        // in params.iceCandidates are added, so they are added to a connection that already has it.
        if (roomParams!!.initiator) {
            // The offer comes back through onLocalDescription, which sends it as an offer because
            // initiator is true.
            peerConnectionClient!!.createOffer()
        } else {
            if (params.offerSdp != null) {
                // The offer delivered with the room parameters is applied and answered at once;
                // the answer goes out through onLocalDescription.
                peerConnectionClient!!.setRemoteDescription(params.offerSdp)
                peerConnectionClient!!.createAnswer()
            }
            if (params.iceCandidates != null) {
                for (iceCandidate in params.iceCandidates) {
                    if (peerConnectionClient != null) {
                        peerConnectionClient!!.addRemoteIceCandidate(iceCandidate)
                    }
                }
            }
        }
    }

    // Builds connectUri from the base string (or the setting SIGNALING_SETTING, which points a run at
    // another signalling server) followed by either the front path or the default path.
    constructor(isFront: Boolean, resources: Resources, appRTCOwner: RtcConnection) : this(
            System.getProperty(SIGNALING_SETTING, resources.getString(AppResources.StringIds.connectUriBase)) + if (isFront) resources.getString(AppResources.StringIds.connectUriFrontPath) else resources.getString(
                    AppResources.StringIds.connectUriDefaultPath), appRTCOwner
    ) {
    }

    companion object {
        /** A run may point the signalling at another server (one on this machine) with this setting. */
        const val SIGNALING_SETTING = "toastcam.signaling"
    }
}
