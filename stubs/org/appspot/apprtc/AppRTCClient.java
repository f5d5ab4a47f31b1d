// A plain stand-in for the AppRTC signalling interface (org.appspot.apprtc.AppRTCClient), a
// library that no package registry serves. This app uses a variant whose channel-close event
// carries a close type and whose room parameters carry a start index. Only the members this app
// calls are here.
package org.appspot.apprtc;

import com.nhn.toastcamplayer.apprtc.socketio.OnSocketIOEvent;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;

public interface AppRTCClient {
    void connectToRoom(RoomConnectionParameters connectionParameters);

    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    void disconnectFromRoom();

    /** Where to connect and which room (camera) to join. */
    class RoomConnectionParameters {
        public final String roomUrl;
        public final String roomId;
        public final String urlParameters;
        public final long index;

        public RoomConnectionParameters(String roomUrl, String roomId, String urlParameters, long index) {
            this.roomUrl = roomUrl;
            this.roomId = roomId;
            this.urlParameters = urlParameters;
            this.index = index;
        }

        public RoomConnectionParameters(String roomUrl, String roomId, String urlParameters) {
            this(roomUrl, roomId, urlParameters, 0L);
        }
    }

    /** What the room gives once joined. */
    class SignalingParameters {
        public final List<PeerConnection.IceServer> iceServers;
        public final boolean initiator;
        public final String clientId;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator,
                String clientId, SessionDescription offerSdp, List<IceCandidate> iceCandidates) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.clientId = clientId;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }

    interface SignalingEvents {
        void onConnectedToRoom(SignalingParameters params);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        void onChannelClose(OnSocketIOEvent.CloseType type);

        void onChannelError(String description);
    }
}
