// A plain stand-in for org.webrtc.VideoRenderer, the frame-callback API of older libwebrtc
// releases. The served WebRTC package (io.github.webrtc-sdk:android) no longer has it. Only the
// members this app calls are here.
package org.webrtc;

public class VideoRenderer {
    /** Receives decoded frames; each frame must be handed back through renderFrameDone. */
    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /** One decoded frame. */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
        }
    }

    /** Hands a frame back once its receiver is done with it. */
    public static void renderFrameDone(I420Frame frame) {
    }
}
