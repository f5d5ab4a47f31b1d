package com.nhn.toastcamplayer

import android.graphics.Bitmap

/**
 * Playback controls shared by the players and the views that host them.
 */
interface PlayerControl {
    val hasBrightness: Boolean
    fun getBrightness(): Float
    fun setBrightness(brightness: Float)
    fun getSpeed(): Float
    fun setSpeed(speed: Float)
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun isPlaying(): Boolean
    fun isMuted(): Boolean
    fun setMute(mute: Boolean)
    fun getBitmap(): Bitmap?
    fun seekTo(position: Long)
    fun start(uri: ToastCamUri?)
    fun pause()
    fun stop(callback: (() -> Unit)? = null)
    fun release()
}
