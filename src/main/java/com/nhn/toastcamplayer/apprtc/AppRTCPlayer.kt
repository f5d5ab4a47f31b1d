/*
 * Plays a camera stream over WebRTC through an AppRTCClient and reports progress to the
 * OnPlayerListener. start builds a client and a TextureView-backed renderer, attaches the renderer
 * to the host, then either broadcasts (sound-only) or views from a start time. The client answers
 * through the RtcConnection callbacks: disconnect marks playback as started, connect reports an
 * error, and closeWithType marks it stopped and schedules any pending stop callback. seekTo and
 * pause release the client and keep a start position that the next start uses.
 */
package com.nhn.toastcamplayer.apprtc

import android.content.Context
import android.view.Surface
import android.view.TextureView
import com.nhn.toastcamplayer.BasePlayer
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.PlayerHost
import com.nhn.toastcamplayer.ToastCamUri
import com.nhn.toastcamplayer.apprtc.socketio.OnSocketIOEvent
import com.nhn.toastcamplayer.rtmps.render.RenderSurface
import org.appspot.apprtc.VideoTextureView
import org.webrtc.NetworkMonitor

class AppRTCPlayer (
    playerContainer: PlayerHost,
    onPlayerListener:OnPlayerListener,
) : BasePlayer(playerContainer,onPlayerListener), RtcConnection {
    private var uri = ToastCamUri.empty
    private var startTime = 0L
    private var playing = false
    private var startPosition = 0L
    private var renderer:RenderSurface? = null
    private var client:AppRTCClient?=null
    override val hasBrightness: Boolean
        get() = false
    override val context: Context
        get() = playerContainer.context
    private var brightness: Float = 1f
    override fun getBrightness() = brightness
    override fun setBrightness(brightness: Float) {
        this.brightness = brightness
    }

    override fun isPlaying(): Boolean = playing

    private var speed: Float = 1f
    override fun getSpeed() = speed
    override fun setSpeed(speed: Float) {
        this.speed = speed
    }

    override fun getDuration(): Long = -1

    override fun addOnConnectedListener(runnable:()->Unit) = playerContainer.addOnReadyCallback (runnable)

    private var disconnectCallback : (()->Unit)? = null

    /**
     * Elapsed wall-clock milliseconds since disconnect recorded startTime, e.g. startTime 1000 and
     * now 4500 give 3500; -1 while not playing.
     */
    override fun getCurrentPosition(): Long = if (playing) System.currentTimeMillis() - startTime else -1

    override fun seekTo(position: Long) {

        // stop resets startPosition to 0, so the new position must be set after it; playing is
        // cleared so start does not return early on isPlaying.
        stop()
        playing = false
        startPosition = position
        start(uri)
    }

    override fun start(uri: ToastCamUri?) {
        uri?: return
        // The uri is stored before the isPlaying check, so a later seekTo restart uses the newest
        // uri even if this call returns early.
        this.uri = uri
        if (isPlaying()) return
        if (ToastCamUri.empty == uri) return
        onPlayerListener.onStateChanged(OnPlayerListener.State.LOADING)
        val appRTCInfo = uri.appRTCInfo
        // Without appRTCInfo this falls back to false, but the !! uses below still require
        // appRTCInfo and a camera id.
        val japanTurn = appRTCInfo?.isJapan ?: false
        client = AppRTCClient(japanTurn,context.resources,this)
        // Renderer whose only real part is the VideoTextureView; it hands out no Surface and
        // ignores surface listeners.
        renderer = object: RenderSurface {
            override fun getSurface(): Surface? = null
            override val hasBrightness = false
            private var brightness = 1f
            override fun getBrightness() = brightness
            override fun setBrightness(brightness: Float) {
                this.brightness = brightness
            }
            override fun setSurfaceListener(onCallBack: (Surface) -> Unit) {
            }
            private val videoView : VideoTextureView = VideoTextureView(context)
            fun videoView() = videoView
            override fun getView(): VideoTextureView = videoView
        }
        playerContainer.attachRenderer(renderer!!)
        // Sound-only uses startBroadcast without a view; otherwise viewing starts from
        // startPosition if nonzero, else uri.timestamp, else 0, e.g. startPosition 0 and timestamp
        // 5000 give 5000.
        if(uri.appRTCInfo!!.soundOnly)
            client!!.startBroadcast(uri.camera!!.id!!,uri.appRTCInfo!!.userId,uri.appRTCInfo!!.cookie,uri.appRTCInfo!!.appVersion)
        else
            client!!.startViewing(uri.camera!!.id!!,
                uri.appRTCInfo!!.userId,uri.appRTCInfo!!.cookie,uri.appRTCInfo!!.appVersion,
                startPosition.takeIf { it != 0L } ?: uri.timestamp ?: 0L,
                renderer!!.getView())
    }

    override fun stop(callback: (()-> Unit)?) {
        // Failures from stopping the network monitor are swallowed so the client release still
        // runs.
        try { NetworkMonitor.getInstance().stopMonitoring()}catch (ex:Exception){}
        // Held until closeWithType reports the close.
        disconnectCallback = callback
        startPosition = 0L
        client?.release()
    }

    override fun pause() {
        // Stores the current wall-clock time, which the next start passes to startViewing as its
        // start point.
        startPosition = System.currentTimeMillis()
        client?.release()
    }

    override fun release()=stop()

    override fun connect(message: String) {
        playing = false
        onPlayerListener.onErrorOccurred(OnPlayerListener.Error.ERROR_APPRTC.apply { this.message = message })
    }

    override fun disconnect() {
        playing = true
        startTime = System.currentTimeMillis()
        onPlayerListener.onStateChanged(OnPlayerListener.State.PLAY)
    }

    override fun closeWithType(type: OnSocketIOEvent.CloseType) {
        playing = false
        onPlayerListener.onStateChanged(OnPlayerListener.State.STOP)

        // Defers the stop callback until the host's ready callback fires, then clears it so it
        // runs once.
        disconnectCallback?.run {
            addOnConnectedListener {
                disconnectCallback!!.invoke()
                disconnectCallback = null
            }

        }
    }

    /**
     * Null when there is no renderer or its view is not a TextureView.
     */
    override fun getBitmap() = ((renderer?.getView() as? TextureView))?.bitmap
    private var muted = false
    override fun isMuted() = muted

    override fun setMute(mute:Boolean){
        muted = mute
    }
}
