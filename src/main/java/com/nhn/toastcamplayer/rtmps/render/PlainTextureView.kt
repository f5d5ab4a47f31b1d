/*
 * Gives a producer a plain Surface that wraps this view's SurfaceTexture, with no GL stage in
 * between. Brightness is only recorded, and hasBrightness reports false because nothing applies
 * it.
 */
package com.nhn.toastcamplayer.rtmps.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

class PlainTextureView : TextureView, RenderSurface {
    private var surface: Surface? = null
    override fun getView(): TextureView = this

    override fun getSurface(): Surface? {
        return surface
    }

    override val hasBrightness: Boolean = false

    private var currentBrightness = 1.0f

    override fun getBrightness(): Float {
        return currentBrightness
    }

    override fun setBrightness(brightness: Float) {
        currentBrightness = brightness
    }

    /**
     * The listener is installed only here, so no Surface exists until this is called.
     */
    override fun setSurfaceListener(onCallBack: (Surface) -> Unit) {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Any earlier Surface is released before wrapping the new texture, so at most one
                // is held at a time.
                surface?.release()
                surface = Surface(surfaceTexture)
                onCallBack(surface!!)
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true lets the TextureView release its SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, systemStyle: Int) : super(
        context, attr, systemStyle)
}
