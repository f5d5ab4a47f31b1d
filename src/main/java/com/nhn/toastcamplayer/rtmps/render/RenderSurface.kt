package com.nhn.toastcamplayer.rtmps.render

import android.view.Surface
import android.view.TextureView

/**
 * A view a player draws into: the host shows getView(), the player writes into getSurface().
 */
interface RenderSurface {
    fun getView(): TextureView
    fun getSurface(): Surface?
    val hasBrightness: Boolean
    fun getBrightness(): Float
    fun setBrightness(brightness: Float)
    fun setSurfaceListener(onCallBack: (Surface) -> Unit)
}
