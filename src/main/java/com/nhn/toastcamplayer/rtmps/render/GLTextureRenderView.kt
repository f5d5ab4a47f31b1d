/*
 * Shows video through its own EGL context and a dedicated render thread instead of the view's
 * built-in pipeline. Once setSurfaceListener registers this view as its texture listener, the
 * first available texture initializes EGL, creates a window surface on it and starts the thread.
 * The thread runs the renderer's setup once, which hands a producer Surface to the callback. It
 * then loops: under lock it binds the context, applies any size change, draws, swaps and unbinds,
 * pausing 1 ms or 10 ms. Size changes and teardown share that lock and stop flag with the loop.
 */
package com.nhn.toastcamplayer.rtmps.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.nhn.toastcamplayer.rtmps.render.gl.EglManager
import com.nhn.toastcamplayer.rtmps.render.gl.GLTextureRender
import java.util.concurrent.atomic.AtomicBoolean
import javax.microedition.khronos.opengles.GL11

class GLTextureRenderView : TextureView,
    TextureView.SurfaceTextureListener, RenderSurface {
    private var surface: Surface? = null
    /**
     * When true, the loop skips drawing entirely and only polls every 10 ms instead of every 1 ms.
     */
    var sleep = false
    /**
     * Size last reported by the texture callbacks; the render thread compares it with its own copy
     * to decide when to call onSurfaceChanged.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private val renderer = GLTextureRender()
    override fun getView(): TextureView = this

    override fun getSurface(): Surface? {
        return surface
    }

    override val hasBrightness: Boolean = true

    private var currentBrightness = 1.0f

    override fun getBrightness(): Float {
        return currentBrightness
    }

    override fun setBrightness(brightness: Float) {
        currentBrightness = brightness
        // Also pushed to the renderer, which rebuilds its fragment shader with the new value.
        renderer.brightness = brightness
    }

    /**
     * Checked by the loop and again before each swap, so no frame is posted once teardown has
     * begun.
     */
    private val stopRequested = AtomicBoolean(false)
    /**
     * A Thread can be started only once, so this single lazy instance is guarded by the started
     * flag.
     */
    private val renderThread by lazy { newRenderThread() }
    private val eglManager by lazy { EglManager() }
    /**
     * Held for a whole frame by the loop and by the resize callback, so the EGL window surface is
     * never replaced mid-frame.
     */
    private val lock = Any()
    private val started = AtomicBoolean(false)

    private fun newRenderThread() = object : Thread() {
        private var lastHeight = 0
        private var lastWidth = 0
        private var gl: GL11? = null
        override fun run() {
            // The context is bound only for setup and then released, since restorePrevious unbinds
            // it on this non-main thread; gl stays null throughout.
            eglManager.makeCurrent()
            renderer.onSurfaceCreated(gl,
                eglManager.getConfig())
            eglManager.restorePrevious()
            while (!stopRequested.get()) {
                val delay = if (sleep) 10L else {
                    synchronized(lock) {
                        eglManager.makeCurrent()

                        // lastWidth and lastHeight start at 0, so the first frame calls
                        // onSurfaceChanged with the start size unless that size is 0x0.
                        if (lastWidth != viewWidth || lastHeight != viewHeight) {
                            lastWidth = viewWidth
                            lastHeight = viewHeight
                            renderer.onSurfaceChanged(gl, lastWidth, lastHeight)
                        }

                        renderer.onDrawFrame(gl)
                        if (!stopRequested.get()) {
                            eglManager.swapBuffers()
                        }

                        eglManager.restorePrevious()
                    }

                    1L
                }
                try {
                    Thread.sleep(delay)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, systemStyle: Int) : super(
        context, attr, systemStyle)

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        synchronized(lock) {
            // Later availability events are ignored, because EGL setup and thread start happen
            // only once.
            if (!started.get()) {
                started.set(true)
                viewWidth = width
                viewHeight = height
                eglManager.initialize()
                eglManager.createWindowSurface(surfaceTexture)
                renderThread.start()
            }
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The loop is stopped and joined first, so EGL is released only after the last frame has
        // finished.
        stopRequested.set(true)
        try {
            renderThread.join()
        } catch (ignored: Exception) {
        }
        if (started.get()) {
            eglManager.release()
        }
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        synchronized(lock) {
            viewWidth = width
            viewHeight = height
            // The old window surface is destroyed inside createWindowSurface before the new one is
            // made for the resized texture.
            eglManager.createWindowSurface(surface)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    override fun setSurfaceListener(onCallBack: (Surface) -> Unit) {
        // The wrapper keeps the renderer's Surface for getSurface before passing it on.
        renderer.setOnSurfaceCallback {
            this.surface = it
            onCallBack(it)
        }
        setSurfaceTextureListener(this)
    }
}
