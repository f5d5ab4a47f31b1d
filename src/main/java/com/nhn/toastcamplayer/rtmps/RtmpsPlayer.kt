/*
 * Plays a stream through IjkMediaPlayer into a GL texture view attached to the host, and reports
 * state, completion and errors to the listener. start stores the uri, sets the playing flag,
 * reports LOADING, tears down any previous session and calls openMedia. openMedia advances in
 * stages and re-enters itself after each one: it creates the render view and waits for its
 * surface, then creates the player, then wires the listeners and prepares asynchronously. The
 * playing flag gates every stage, so stop or completion halts a chain that is in progress.
 * Brightness, speed and mute live in fields and are reapplied to each new view or player.
 */
package com.nhn.toastcamplayer.rtmps

import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import com.nhn.toastcamplayer.BasePlayer
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.OnPlayerListener.Error
import com.nhn.toastcamplayer.OnPlayerListener.State.LOADING
import com.nhn.toastcamplayer.OnPlayerListener.State.PAUSE
import com.nhn.toastcamplayer.OnPlayerListener.State.PLAY
import com.nhn.toastcamplayer.OnPlayerListener.State.STOP
import com.nhn.toastcamplayer.PlayerHost
import com.nhn.toastcamplayer.ToastCamUri
import com.nhn.toastcamplayer.rtmps.render.GLTextureRenderView
import com.nhn.toastcamplayer.rtmps.render.RenderSurface
import java.util.concurrent.atomic.AtomicBoolean
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class RtmpsPlayer(playerContainer: PlayerHost, onPlayerListener: OnPlayerListener) : BasePlayer(playerContainer, onPlayerListener) {
    private var renderView: RenderSurface? = null
    private var lastBitmap: Bitmap? = null
    private var player: IjkMediaPlayer? = null
    /**
     * Set by start, cleared by a completing stop, and flipped by pause; openMedia does nothing
     * while it is false.
     */
    private val playing = AtomicBoolean(false)

    /**
     * Reads the live frame from the texture view, and falls back to the frame saved at completion
     * once the view has been released.
     */
    override fun getBitmap(): Bitmap? {
            val view = renderView?.getView()
            var surfaceView: TextureView? = null
            if (view is TextureView) {
                surfaceView = view
            }
            return surfaceView?.bitmap ?: lastBitmap
        }
    override val hasBrightness = true
    /**
     * Kept so that a render view created later receives it in its surface callback.
     */
    private var brightness = 1.0f
    override fun getBrightness() = brightness
    override fun setBrightness(value: Float) {
            brightness = value
            renderView?.setBrightness(value)
        }
    private var speed: Float = 1.0f
    override fun getSpeed() = speed
    /**
     * createPlayer also reads this value and disables audio on any player created at a speed other
     * than 1.0.
     */
    override fun setSpeed(value: Float) {
            speed = value
            player?.setSpeed(speed)
        }
    /**
     * Both of these report -1 while no player exists, for example before start or after stop.
     */
    override fun getCurrentPosition(): Long = player?.getCurrentPosition() ?: -1
    override fun getDuration(): Long = player?.getDuration() ?: -1

    override fun isPlaying(): Boolean = playing.get()

    private var mute = false

    override fun isMuted(): Boolean = mute

    private var uri = ToastCamUri.empty

    private var stopCallback: (() -> Unit)? = null

    private val onPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        applyMute(isMuted())
        mp.start()
    }

    private val onCompletionListener = IMediaPlayer.OnCompletionListener { mp ->
        //라스트 프레임처리
        lastBitmap = getBitmap()
        stopPlayer(true)
        onPlayerListener.onComplete()
    }

    private var videoWidth = -1
    private var videoHeight = -1

    private val onVideoSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener {
        mp, width, height, sar_num, sar_den ->

        if (videoWidth != width || videoHeight != height) {
            videoWidth = width
            videoHeight = height
            playerContainer.requestLayout()
        }
    }

    private val onInfoListener = IMediaPlayer.OnInfoListener { mp, what, arg2 ->
        when (what) {
            // PLAY is reported at the first rendered video frame, not at prepare.
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> onPlayerListener.onStateChanged(
                PLAY
            )
        }
        true
    }

    private val onErrorListener = IMediaPlayer.OnErrorListener { mp, arg1, arg2 ->
        onPlayerListener.onErrorOccurred(Error.fromCode(arg1))
        true
    }

    private fun openMedia() {
        if (!playing.get()) return
        if (ToastCamUri.empty == uri) return

        // First pass: only the render view is created, and its surface callback re-enters
        // openMedia.
        if (renderView == null) {
            initRender()
            return
        }

        if (player == null) {
            // Second pass: createPlayer builds the player and calls openMedia again, which then
            // takes the else branch.
            createPlayer()
        } else {
            val player = player!!
            player.setOnPreparedListener(onPreparedListener)
            player.setOnCompletionListener(onCompletionListener)
            player.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
            player.setOnInfoListener(onInfoListener)
            player.setOnErrorListener(onErrorListener)

            try {
                player.setDataSource(playerContainer.context, uri.uri)
            } catch (e: Exception) {
                // An unusable source ends here without preparing; the listener gets an error.
                onPlayerListener.onErrorOccurred(Error.ERROR_UNKNOWN)
                return
            }

            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.setScreenOnWhilePlaying(true)

            try {
                // Errors thrown here are swallowed, so the listener gets no error and has last
                // been told LOADING.
                player.prepareAsync()
            } catch (e: Exception) {
                // ignore preparation failures
            }
        }
    }

    private fun applyMute(mute: Boolean) {
        if (mute) {
            player?.setVolume(0.0f, 0.0f)
        } else {
            player?.setVolume(1.0f, 1.0f)
        }
    }

    private fun initRender() {
        GLTextureRenderView(playerContainer.context).also { renderView ->
            renderView.setSurfaceListener { surface ->
                Handler(Looper.getMainLooper()).post {
                    if (this.renderView !== renderView) return@post
                    renderView.setBrightness(brightness)
                    // The player is usually still null here, so openMedia goes on to create it,
                    // and createPlayer passes it the surface.
                    player?.setSurface(surface)
                    openMedia()
                }
            }

            playerContainer.attachRenderer(renderView)
            this.renderView = renderView
        }
    }

    /**
     * When requestComplete is false, as start uses it, the old session is torn down without
     * clearing playing or reporting STOP.
     */
    private fun stopPlayer(requestComplete: Boolean) {
        if (requestComplete) {
            playing.set(false)
        }

        applyMute(true)

        try {
            player?.stop()
        } catch (e: Exception) {
            // ignore stop failures
        } finally {
            // Placed in finally so that the player is released and the view detached even if stop
            // throws; the next openMedia then builds a fresh render view.
            player?.release()
            player = null
            playerContainer.detachRenderer(renderView)
            renderView = null
        }

        if (requestComplete) {
            onPlayerListener.onStateChanged(STOP)
        }

        // The callback stored by stop runs once and is then cleared.
        stopCallback?.let {
            it()
            stopCallback = null
        }
    }

    private fun createPlayer() {
        player = IjkMediaPlayer().apply {
            // set some options
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)

            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1)

            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fpsprobesize", 15L)

            //프레임 관련 설정
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fflags", "igndts")

            // audio is turned off when not playing at normal speed
            if (speed != 1.0f) {
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1)
            }

            renderView?.getSurface()?.let {
                setSurface(it)
            }
        }

        // Pushes the stored mute and speed onto the new player before its data source is set.
        setMute(isMuted())
        setSpeed(speed)

        openMedia()
    }

    override fun release() {
        stop()
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    override fun stop(callback: (() -> Unit)?) {
        stopCallback = callback
        stopPlayer(true)
    }

    override fun pause() {
        // Toggles the player: if playing, it pauses, otherwise it restarts; the flag then flips
        // and the matching state is reported, so true becomes false with PAUSE. Nothing happens
        // while there is no player.
        player?.let { player ->
            if (isPlaying()) {
                player.pause()
            } else {
                player.start()
            }
            playing.set(!isPlaying())
            onPlayerListener.onStateChanged(if (playing.get()) PLAY else PAUSE)
        }
    }

    override fun setMute(mute: Boolean) {
        this.mute = mute
        applyMute(mute)
    }

    override fun start(uri: ToastCamUri?) {
        // A null uri is ignored entirely.
        uri?.let {
            this.uri = it
            playing.set(true)

            onPlayerListener.onStateChanged(LOADING)

            // Clears any previous player and view, so the first pass of openMedia always builds a
            // new render view.
            stopPlayer(false)

            openMedia()
        }
    }
}
