/*
 * Plays a ToastCamUri through Android MediaPlayer onto a TextureRenderView attached to the
 * PlayerHost. start() raises the playing flag, reports LOADING and drops any old player, then
 * prepare() advances one step per call: it builds the render view and waits for its surface, then
 * creates the MediaPlayer, and finally configures it and prepares it asynchronously. The playing
 * flag gates every step, so a stop during the wait ends the chain. Completion, error and stop all
 * go through release(true), which frees the player, reports STOP and runs a pending stop callback.
 */
package com.nhn.toastcamplayer.aop

import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.TextureView
import com.nhn.toastcamplayer.BasePlayer
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.PlayerHost
import com.nhn.toastcamplayer.ToastCamUri
import com.nhn.toastcamplayer.rtmps.render.RenderSurface
import java.util.concurrent.atomic.AtomicBoolean

class AopPlayer(playerContainer: PlayerHost, onPlayerListener: OnPlayerListener) : BasePlayer(playerContainer, onPlayerListener) {
    private var videoWidth: Int = -1
    private var videoHeight: Int = -1
    private val playing = AtomicBoolean(false)
    /**
     * Callback given to stop(). release() runs it once and clears it, including the release(false)
     * inside start().
     */
    private var onStop: (() -> Unit)? = null
    private var mediaPlayer: MediaPlayer? = null
    private var renderView: RenderSurface? = null
    private var mute: Boolean = false
    private var uri: ToastCamUri = ToastCamUri.empty
    private var brightness: Float = 1f
    private var speed: Float = 1f

    override fun getBrightness(): Float = brightness

    override fun getBitmap(): Bitmap? {
        return (renderView?.getView() as? TextureView)?.bitmap
    }

    override fun getSpeed(): Float = speed
    override val hasBrightness: Boolean get() = false

    override fun setBrightness(brightness: Float) {
        this.brightness = brightness
    }

    override fun release() {
        stop()
    }

    /**
     * Mute is applied again here because setMute() calls made before the player existed only
     * recorded the flag.
     */
    private val preparedListener = MediaPlayer.OnPreparedListener { mp ->
        applyMute(mute)
        mp.start()
    }

    private val completionListener = MediaPlayer.OnCompletionListener {
        release(true)
    }

    private val videoSizeChangedListener = MediaPlayer.OnVideoSizeChangedListener { _, width, height ->
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width
            videoHeight = height
            playerContainer.requestLayout()
        }
    }

    /**
     * Only the first rendered frame is acted on, turning LOADING into PLAY. Returning true marks
     * every info event as handled.
     */
    private val infoListener = MediaPlayer.OnInfoListener { _, what, _ ->
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                onPlayerListener.onStateChanged(OnPlayerListener.State.PLAY)
            }
        }
        true
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener. The error ends playback as a stop and reports STOP.
     */
    private val errorListener = MediaPlayer.OnErrorListener { _, _, _ ->
        release(true)
        true
    }

    /**
     * Without a render view this builds one, and the view's surface callback calls back in later.
     * Without a player it creates one, which calls back in at once. Only with both present does it
     * configure the player.
     */
    private fun prepare() {
        if (playing.get().not()) {
            return
        }

        if (ToastCamUri.empty == uri) {
            return
        }

        if (renderView == null) {
            initRenderView()
            return
        }

        val mPlayer = mediaPlayer ?: run {
            createMediaPlayer()
            return
        }

        mPlayer.apply {
            setOnPreparedListener(preparedListener)
            setOnCompletionListener(completionListener)
            setOnVideoSizeChangedListener(videoSizeChangedListener)
            setOnInfoListener(infoListener)
            setOnErrorListener(errorListener)
            try {
                setDataSource(playerContainer.context, uri.uri!!)
            } catch (e: Exception) {
                stop()
                return
            }
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setScreenOnWhilePlaying(true)
            prepareAsync()
        }
    }

    override fun getCurrentPosition(): Long =
        mediaPlayer?.currentPosition?.toLong() ?: -1L

    override fun getDuration(): Long {
        var d = -1L
        // MediaPlayer can throw when asked for a duration in a state that has none. Any exception
        // leaves -1, the same value used when there is no player.
        try {
            d = mediaPlayer?.duration?.toLong() ?: -1L
        } catch (ignore: Exception) {
        }
        return d
    }

    override fun seekTo(p: Long) {
        mediaPlayer?.seekTo(p.toInt())
    }

    override fun isPlaying(): Boolean {
        return playing.get()
    }

    override fun isMuted(): Boolean {
        return mute
    }

    override fun setSpeed(speed: Float) {
        this.speed = speed
    }

    override fun stop(onStop: (() -> Unit)?) {
        this.onStop = onStop
        release(true)
    }

    override fun pause() {
        mediaPlayer?.apply {
            // Qualified because, inside apply, the bare pause(), start() and isPlaying() resolve
            // to the MediaPlayer's own methods. For example, while playing, the player is paused,
            // the flag flips to false and PAUSE is reported.
            var playing = this@AopPlayer.isPlaying()
            if (playing) {
                pause()
            } else {
                start()
            }
            playing = !playing
            this@AopPlayer.playing.set(playing)
            onPlayerListener.onStateChanged(if (playing) OnPlayerListener.State.PLAY else OnPlayerListener.State.PAUSE)
        }
    }

    override fun setMute(mute: Boolean) {
        if (this.mute == mute) {
            return
        }
        this.mute = mute
        applyMute(mute)
    }

    private fun applyMute(mute: Boolean) {
        if (mute) {
            mediaPlayer?.setVolume(0f, 0f)
        } else {
            mediaPlayer?.setVolume(1f, 1f)
        }
    }

    /**
     * stopped=true is a real stop: it clears the flag and reports STOP. stopped=false, used by
     * start(), only frees the old player and view, so the flag stays up and the state stays
     * LOADING.
     */
    private fun release(stopped: Boolean) {
        if (stopped) {
            playing.set(false)
        }

        try {
            mediaPlayer?.release()
        } finally {
            // This runs in finally, so a throwing release() still leaves nothing stale. The next
            // prepare() then builds a fresh render view and player.
            mediaPlayer = null
            renderView = null
        }

        if (stopped) {
            onPlayerListener.onStateChanged(OnPlayerListener.State.STOP)
        }

        onStop?.also {
            it.invoke()
            onStop = null
        }
    }

    override fun start(uri: ToastCamUri?) {
        uri ?: run {
            return
        }
        this.uri = uri
        playing.set(true)
        onPlayerListener.onStateChanged(OnPlayerListener.State.LOADING)
        release(false)
        prepare()
    }

    private fun createMediaPlayer() {
        val mediaPlayer = MediaPlayer().also {
            renderView?.getSurface()?.also(it::setSurface)
        }
        this.mediaPlayer = mediaPlayer
        prepare()
    }

    private fun initRenderView() {
        val renderView = TextureRenderView(playerContainer.context).also { renderView ->
            renderView.setSurfaceListener { surface ->
                mediaPlayer?.setSurface(surface)
                prepare()
            }
        }
        playerContainer.attachRenderer(renderView)
        this.renderView = renderView
    }
}
