// A plain stand-in for the AppRTC TextureView video renderer (org.appspot.apprtc.VideoTextureView),
// a library that no package registry serves. It is a TextureView that accepts frames and keeps
// the display settings it is given; it draws nothing. Only the members this app calls are here.
package org.appspot.apprtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public class VideoTextureView extends TextureView implements VideoRenderer.Callbacks {
    private EglBase.Context eglContext;
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean hardwareScaler;
    private boolean mirror;
    private boolean firstFrameRendered;

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.eglContext = sharedContext;
        this.rendererEvents = rendererEvents;
        this.firstFrameRendered = false;
    }

    public void release() {
        eglContext = null;
        rendererEvents = null;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        this.hardwareScaler = enabled;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        if (!firstFrameRendered && rendererEvents != null) {
            firstFrameRendered = true;
            rendererEvents.onFirstFrameRendered();
            rendererEvents.onFrameResolutionChanged(frame.width, frame.height, frame.rotationDegree);
        }
        VideoRenderer.renderFrameDone(frame);
    }
}
