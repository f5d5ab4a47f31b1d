/*
 * Wraps its SurfaceTexture in a Surface once it becomes available and hands that Surface to the
 * callback given to setSurfaceListener. The same Surface is what getSurface() returns. The
 * listener must be set before the texture becomes available, or the first surface is never
 * delivered. Brightness is only stored and reported.
 */
package com.nhn.toastcamplayer.aop

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.nhn.toastcamplayer.rtmps.render.RenderSurface

class TextureRenderView : TextureView,RenderSurface {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i)


    private var mSurface: Surface? = null
    private var brightness: Float = 1f
    override fun getView(): TextureRenderView = this
    override fun getSurface(): Surface? = mSurface
    override val hasBrightness: Boolean get() = true
    override fun getBrightness(): Float = brightness
    override fun setBrightness(brightness: Float) {
        this.brightness = brightness
    }

    override fun setSurfaceListener(onCallBack: (Surface) -> Unit) {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Any previous Surface is released before the new one replaces it, so only one
                // wrapper is held at a time.
                mSurface?.release()
                mSurface = Surface(surface)
                onCallBack.invoke(mSurface!!)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mSurface?.release()
                mSurface = null
                // Returning true lets the TextureView release the SurfaceTexture itself, after the
                // wrapper Surface has been released and cleared.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }
}
