/*
 * Renders video frames that arrive on an external OES texture. onSurfaceCreated sets up the GL
 * program, builds a SurfaceTexture on the program's texture and passes a Surface for it to the
 * registered callback, so a producer can write frames into it. Each onDrawFrame hands that
 * SurfaceTexture to the program to draw. onSurfaceChanged letterboxes a 16:9 viewport, and
 * brightness is baked into the fragment shader source.
 */
package com.nhn.toastcamplayer.rtmps.render.gl

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.Surface
import com.nhn.toastcamplayer.BrightnessControl
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GLTextureRender : GLSurfaceView.Renderer, BrightnessControl {

    fun getOnSurfaceCallback(): ((Surface) -> Unit)? {
        return onSurfaceCallback
    }

    fun setOnSurfaceCallback(onSurfaceCallback: ((Surface) -> Unit)?) {
        this.onSurfaceCallback = onSurfaceCallback
    }

    private var onSurfaceCallback: ((Surface) -> Unit)? = null
    private val program = GlProgram()
    /**
     * It is first read in onSurfaceCreated, after program.setup, so it is created on the GL
     * thread.
     */
    private val surfaceTextureLazy = lazy { SurfaceTexture(program.getTextureId()) }

    override val hasBrightness: Boolean = true

    private val surfaceTexture: SurfaceTexture
        get() = surfaceTextureLazy.value

    override var brightness: Float = 1f
        set(value) {
            field = value
            // The value is spliced in as a Kotlin float string, so 0.5 yields brightness=0.5;
            // every fragment color, alpha included, is scaled by it.
            program.setFragmentShader(
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "uniform samplerExternalOES sTexture;\n"
                        + "float brightness;\n"
                        + "void main() {\n"
                        + "  brightness=" + value + ";\n"
                        + "  vec4 color = texture2D(sTexture, vTextureCoord);\n"
                        + "  gl_FragColor = brightness * color;\n"
                        + "}\n"
            )
        }

    override fun onDrawFrame(gl: GL10?) {
        try {
            // Exceptions from drawing are swallowed, so they never reach the render thread's loop.
            program.draw(surfaceTexture)
        } catch (e: Exception) {
        }
    }

    // Fits a 16:9 viewport into the surface and centers it
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        var vpw: Int
        var vph: Int
        // For a 1080x1920 surface, 1080*9/16=607 fits, so the viewport is 1080x607 at
        // y=(1920-607)/2=656. For 1920x1000, 1080 exceeds 1000, so the width becomes
        // 1000*16/9=1777 at x=71.
        val srcAspectHeight = (width * 9f / 16f).toInt()
        if (srcAspectHeight > height) {
            vpw = (height * 16f / 9f).toInt()
            vph = height
        } else {
            vpw = width
            vph = srcAspectHeight
        }
        GLES20.glViewport(
            ((width - vpw) * 0.5f).toInt(),
            ((height - vph) * 0.5f).toInt(),
            vpw,
            vph
        )
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program.setup()
        val sf = Surface(surfaceTexture)
        if (onSurfaceCallback != null) {
            onSurfaceCallback!!.invoke(sf)
        }
        sf.release()
    }
}
