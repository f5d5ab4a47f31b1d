/*
 * Picks an EGL config for an OpenGL ES 2 window surface. It asks EGL for up to 32 configs that
 * meet the fixed color spec with a 16-bit depth buffer. It then scans them for one whose color
 * channels match exactly and falls back to EGL's first result.
 */
package com.nhn.toastcamplayer.rtmps.render.gl

import android.opengl.EGL14
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

class EglConfigChooser {
    /**
     * Fixed to RGB565, so the search wants 5/6/5 color bits and accepts any alpha size.
     */
    private val colorSpec: ColorSpec = ColorSpec.RGB565

    private fun getConfigAttrib(
        egl: EGL10,
        display: EGLDisplay,
        config: EGLConfig,
        attribute: Int
    ): Int {
        // EGL writes the result into a one-element array; if the query fails, the array keeps its
        // initial 0.
        val value = IntArray(1)
        egl.eglGetConfigAttrib(display, config, attribute, value)
        return value[0]
    }

    /**
     * Builds attribute/value pairs ending in EGL_NONE, the form eglChooseConfig expects; EGL
     * treats the sizes here as minimums.
     */
    private fun buildAttribList(): IntArray {
        val list = ArrayList<Int>().apply {
            add(EGL10.EGL_RENDERABLE_TYPE)
            add(EGL14.EGL_OPENGL_ES2_BIT)
            add(EGL10.EGL_RED_SIZE)
            add(colorSpec.redSize)
            add(EGL10.EGL_GREEN_SIZE)
            add(colorSpec.greenSize)
            add(EGL10.EGL_BLUE_SIZE)
            add(colorSpec.blueSize)
            add(EGL10.EGL_ALPHA_SIZE)
            add(colorSpec.alphaSize)
            add(EGL10.EGL_DEPTH_SIZE)
            add(16)
            add(EGL10.EGL_NONE)
        }
        val attribs = IntArray(list.size)
        run {
            var i = 0
            val len = list.size
            while (i < len) {
                attribs[i] = list[i]
                ++i
            }
        }
        return attribs
    }

    fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
        val configs = arrayOfNulls<EGLConfig>(32)
        val numConfig = IntArray(1)
        // numConfig receives how many of the 32 slots were filled; a false return is the only
        // error raised here.
        if (!egl.eglChooseConfig(display, buildAttribList(), configs, 32, numConfig)) {
            throw RuntimeException("eglChooseConfig")
        }
        var itemNr = 0
        while (itemNr < numConfig[0]) {
            val config = configs[itemNr]!!
            // Color sizes must match exactly, because EGL's minimum matching also admits deeper
            // formats; alpha and depth only need to reach the requested size.
            if (
                getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE) == colorSpec.redSize
                &&
                getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE) == colorSpec.greenSize
                &&
                getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE) == colorSpec.blueSize
                &&
                getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE) >= colorSpec.alphaSize
                &&
                getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE) >= 16
                &&
                getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE) >= 0
            ) {
                return config
            }
            itemNr++
        }
        // With no exact match, the first config EGL returned is used.
        return configs[0]!!
    }
}
