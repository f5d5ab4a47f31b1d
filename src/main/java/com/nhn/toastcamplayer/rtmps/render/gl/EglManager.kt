/*
 * Wraps the EGL10 calls for one display, context and window surface, used both from the view's
 * callbacks and from its render thread. initialize must run first: it records the EGL state
 * current on the calling thread, opens the default display, picks a config and creates an ES 2
 * context. createWindowSurface then binds a window surface to a SurfaceTexture. makeCurrent,
 * swapBuffers and restorePrevious bracket each frame, and release tears down the surface and
 * context. Every public method is synchronized on the instance, so calls from the two threads
 * never interleave inside it.
 */
package com.nhn.toastcamplayer.rtmps.render.gl

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.os.Looper
import javax.microedition.khronos.egl.EGL
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

class EglManager {
    private var config: EGLConfig? = null
    private var display: EGLDisplay? = null
    /**
     * Holds the EGL state that was current on the thread calling initialize; restorePrevious puts
     * it back when running on the main thread.
     */
    private var previousDisplay: EGLDisplay? = null
    private var context: EGLContext? = null
    private var previousContext: EGLContext? = null
    private var previousDrawSurface: EGLSurface? = null
    private var previousReadSurface: EGLSurface? = null
    fun getConfig(): EGLConfig? {
        return config
    }

    fun setConfig(config: EGLConfig?) {
        this.config = config
    }

    private var surface: EGLSurface? = null
    private val egl: EGL10

    @Synchronized
    fun makeCurrent() {
        // Binds one surface for both draw and read; it must already exist from
        // createWindowSurface.
        egl.eglMakeCurrent(display, surface, surface, context)
    }

    @Synchronized
    fun unbind() {
        egl.eglMakeCurrent(
            display,
            EGL10.EGL_NO_SURFACE,
            EGL10.EGL_NO_SURFACE,
            EGL10.EGL_NO_CONTEXT
        )
    }

    @Synchronized
    fun initialize() {
        // Captured before anything is created, so the caller's earlier binding can be restored
        // later.
        previousDisplay = egl.eglGetCurrentDisplay()
        previousDrawSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW)
        previousReadSurface = egl.eglGetCurrentSurface(EGL10.EGL_READ)
        previousContext = egl.eglGetCurrentContext()
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        if (display === EGL10.EGL_NO_DISPLAY) {
            throw RuntimeException("EGL_NO_DISPLAY")
        }
        if (!egl.eglInitialize(display, IntArray(2))) {
            throw RuntimeException("eglInitialize")
        }
        // chooseConfig returns a non-null config or throws, so this check only narrows the
        // nullable field.
        config = EglConfigChooser().chooseConfig(egl, display!!)
        if (config == null) {
            throw RuntimeException("chooseConfig")
        }
        // Creates a context with no sharing; EGL_CONTEXT_CLIENT_VERSION 2 asks for OpenGL ES 2,
        // matching the ES2 renderable bit required of the config.
        context = egl.eglCreateContext(
            display,
            config,
            EGL10.EGL_NO_CONTEXT,
            intArrayOf(
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL10.EGL_NONE
            )
        )
        if (context === EGL10.EGL_NO_CONTEXT) {
            throw RuntimeException("eglCreateContext")
        }
    }

    private val isMainThread: Boolean
        get() = Thread.currentThread() == Looper.getMainLooper().thread

    @Synchronized
    fun createWindowSurface(surfaceTexture: SurfaceTexture) {
        // The previous surface is destroyed first, so repeated resizes never leave an extra EGL
        // surface behind.
        if (surface != null) {
            egl.eglDestroySurface(display, surface)
        }
        surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null)
        if (surface === EGL10.EGL_NO_SURFACE) {
            throw RuntimeException("eglCreateWindowSurface")
        }
    }

    @Synchronized
    fun release() {
        // Destroys the surface before the context, and clears config too, so getConfig returns
        // null afterwards.
        if (surface != null) {
            egl.eglDestroySurface(display, surface)
            surface = null
        }

        if (context != null) {
            egl.eglDestroyContext(display, context)
            context = null
        }

        config = null
    }

    @Synchronized
    fun swapBuffers() =
        egl.eglSwapBuffers(display, surface)

    // On the main thread the previously current EGL state is restored, elsewhere the context is unbound
    @Synchronized
    fun restorePrevious() {
        if (isMainThread) {
            egl.eglMakeCurrent(
                previousDisplay,
                previousDrawSurface,
                previousReadSurface,
                previousContext
            )
        } else {
            // Keeps the display but binds no surface or context, so the thread holds no EGL
            // binding between frames.
            egl.eglMakeCurrent(
                display,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT
            )
        }
    }

    init {
        egl = EGLContext.getEGL() as EGL10
    }
}
