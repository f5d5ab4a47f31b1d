package webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.PeerConnectionFactory;

/**
 * Stand-in for the WebRTC engine's native part (a Robolectric shadow of the PeerConnectionFactory
 * static calls that two-way audio makes): the served library loads libjingle_peerconnection_so,
 * which it ships built only for Android, so the JVM can't load it. Here the engine starts and
 * stops with nothing to load; the peer connection itself is the AppRTC stand-in
 * (stubs/org/appspot/apprtc/PeerConnectionClient), which carries no media.
 * Tests that open the talk screen name it in {@code @Config(shadows = ...)}.
 */
@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {
    @Implementation
    protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
    }

    @Implementation
    protected static void shutdownInternalTracer() {
    }
}
