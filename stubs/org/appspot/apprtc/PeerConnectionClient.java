// A plain stand-in for the AppRTC peer-connection helper (org.appspot.apprtc.PeerConnectionClient),
// a library that no package registry serves. It opens no media connection: it reports through its
// events what a peer connection reports to the app: a local description for an offer or answer (an
// SDP with the parameters' codecs) and a host candidate for each of its media, ICE connected once
// both descriptions are set, closed on close. Only the members this app calls are here.
package org.appspot.apprtc;

import android.content.Context;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

public class PeerConnectionClient {
    private static final PeerConnectionClient INSTANCE = new PeerConnectionClient();

    private PeerConnectionFactory.Options options;
    private PeerConnectionParameters parameters;
    private PeerConnectionEvents events;
    private AppRTCClient.SignalingParameters signalingParameters;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean connected;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private boolean statsEnabled;

    public static PeerConnectionClient getInstance() {
        return INSTANCE;
    }

    public void setPeerConnectionFactoryOptions(PeerConnectionFactory.Options options) {
        this.options = options;
    }

    public void createPeerConnectionFactory(Context context, PeerConnectionParameters parameters,
            PeerConnectionEvents events) {
        this.parameters = parameters;
        this.events = events;
    }

    public void createPeerConnection(EglBase.Context renderEglContext,
            List<? extends VideoRenderer.Callbacks> remoteRenders, VideoCapturer videoCapturer,
            AppRTCClient.SignalingParameters signalingParameters) {
        this.signalingParameters = signalingParameters;
        localDescription = null;
        remoteDescription = null;
        connected = false;
        remoteCandidates.clear();
    }

    public void createOffer() {
        describe(SessionDescription.Type.OFFER);
    }

    public void createAnswer() {
        if (remoteDescription != null) describe(SessionDescription.Type.ANSWER);
    }

    public void setRemoteDescription(SessionDescription sdp) {
        this.remoteDescription = sdp;
        connectIfDescribed();
    }

    /** The local description of the parameters' media (audio, and video for a video call), then their candidates. */
    private void describe(SessionDescription.Type type) {
        if (events == null) return;
        List<String> media = new ArrayList<>();
        media.add("audio " + parameters.audioCodec + "/48000/2");
        if (parameters.videoCallEnabled) media.add("video " + parameters.videoCodec + "/90000");
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.identityHashCode(this) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < media.size(); i++) {
            String[] kind = media.get(i).split(" ");
            sdp.append("m=").append(kind[0]).append(" 9 UDP/TLS/RTP/SAVPF ").append(96 + i).append("\r\nc=IN IP4 0.0.0.0\r\na=mid:")
                    .append(i).append("\r\na=sendrecv\r\na=rtpmap:").append(96 + i).append(' ').append(kind[1]).append("\r\n");
        }
        localDescription = new SessionDescription(type, sdp.toString());
        events.onLocalDescription(localDescription);
        for (int i = 0; i < media.size() && events != null; i++) {
            events.onIceCandidate(new IceCandidate(String.valueOf(i), i, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        }
        connectIfDescribed();
    }

    /** ICE connects once both sides' descriptions are set. */
    private void connectIfDescribed() {
        if (!connected && events != null && localDescription != null && remoteDescription != null) {
            connected = true;
            events.onIceConnected();
        }
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.remove(candidate);
        }
    }

    public void enableStatsEvents(boolean enable, int periodMs) {
        this.statsEnabled = enable;
    }

    public void close() {
        remoteCandidates.clear();
        localDescription = null;
        remoteDescription = null;
        connected = false;
        PeerConnectionEvents closed = events;
        events = null;
        if (closed != null) {
            closed.onPeerConnectionClosed();
        }
    }

    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean enableLevelControl;
        public final boolean disableWebRtcAGCAndHPF;
        public final Object dataChannelParameters;

        /** Video and audio. */
        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, int videoWidth,
                int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean useOpenSLES,
                boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                boolean enableLevelControl, boolean disableWebRtcAGCAndHPF) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.enableLevelControl = enableLevelControl;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.dataChannelParameters = null;
        }

        /** Audio only. */
        public PeerConnectionParameters(int audioStartBitrate, String audioCodec,
                boolean noAudioProcessing, boolean aecDump, boolean useOpenSLES,
                boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                boolean enableLevelControl, boolean disableWebRtcAGCAndHPF,
                Object dataChannelParameters) {
            this.videoCallEnabled = false;
            this.loopback = false;
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.videoFps = 0;
            this.videoMaxBitrate = 0;
            this.videoCodec = null;
            this.videoCodecHwAcceleration = false;
            this.videoFlexfecEnabled = false;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.enableLevelControl = enableLevelControl;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.dataChannelParameters = dataChannelParameters;
        }
    }
}
