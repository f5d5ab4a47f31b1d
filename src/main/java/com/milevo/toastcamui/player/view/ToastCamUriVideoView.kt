/*
 * Hosts a streaming player inside a FrameLayout and passes the player's callbacks on to an outside
 * OnPlayerListener on the UI thread. The player is an AopPlayer or an RtmpsPlayer, picked once
 * from the styled type attribute. The player reports state, progress and render surfaces through
 * the PlayerHost and OnPlayerListener methods, and each of these goes through runOnUiThread, which
 * queues work until the view is attached and then runs it in order. The last known state is kept
 * atomically; it drives the progress overlay and the fade of the render container, and while it is
 * PLAY an inner Handler polls the position every 250 ms. Start and stop run the player on new
 * background threads, guarded by the started flag.
 */
package com.milevo.toastcamui.player.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.nhn.toastcamplayer.BasePlayer
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.PlayerControl
import com.nhn.toastcamplayer.PlayerHost
import com.nhn.toastcamplayer.ToastCamUri
import com.nhn.toastcamplayer.aop.AopPlayer
import com.nhn.toastcamplayer.rtmps.RtmpsPlayer
import com.nhn.toastcamplayer.rtmps.render.RenderSurface
import com.nhn.toastcamplayer.rtmps.render.scaler.ScaleTouchListener
import com.milevo.toastcamcore.util.logDebug
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ProgressOverlayBinding
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * View that plays aop (https) and rtmps uris.
 */
class ToastCamUriVideoView : FrameLayout, PlayerControl, PlayerHost, OnPlayerListener {
    /**
     * Specifies the player that will be used.
     */
    private lateinit var type: TYPE
    /**
     * Set false to block use of a progress bar.
     * @return The progress bar is showed when the player is busy. Default is true.
     */
    var useProgressBar: Boolean = true
        set(value) {
            field = value
            // Turning the bar off hides it at once, but turning it back on shows nothing until the
            // next state change runs updateControls.
            if (!value) {
                binding.progressBar.visibility = View.GONE
            }
        }
    /**
     * Set false to block use of a pinch zoom.
     * @return The pinch zoom is used in the player. Default is true.
     */
    var pinchZoom: Boolean = true
        set(value) {
            // Only clears the listener of the current render view; setting it to true again
            // attaches a new listener only on the next attachRenderer.
            field = value
            if (!value) {
                binding.progressContainer.getChildAt(0)?.setOnTouchListener(null)
            }
        }

    private var brightness: Float = 1f
    override fun getBrightness() = brightness
    override fun setBrightness(value: Float) {
            // The value is forwarded only when it changes, so repeating the current value does not
            // reach the player; the first forward also creates the player through the lazy
            // delegate.
            if (brightness != value) {
                brightness = value
                player.setBrightness(value)
            }
        }
    override val hasBrightness: Boolean = true
    private var speed: Float = 1.0f
    override fun getSpeed() = speed
    override fun setSpeed(speed: Float) {
        this.speed = speed
    }

    /**
     * The enum for the player selector.
     */
    enum class TYPE(val value: Int) {
        HTTPS(0),
        RTMPS(1);

        companion object {
            /**
             * Unknown codes fall back to HTTPS, so an attribute value of 5 yields HTTPS just as 0
             * does.
             */
            fun fromValue(value: Int): TYPE = values().firstOrNull { it.value == value } ?: HTTPS
        }
    }

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs, defStyleAttr)
    }

    // player implementation chosen by type
    private val player: BasePlayer by lazy {
        // Needs type to be set, which initView does in every constructor, so the player must not
        // be touched before construction finishes.
        when (type) {
            TYPE.HTTPS -> AopPlayer(this, this)
            TYPE.RTMPS -> RtmpsPlayer(this, this)
        }
    }

    private lateinit var binding: ProgressOverlayBinding
    private var scaleTouchListener: ScaleTouchListener? = null

    private val started = AtomicBoolean(false)
    /**
     * Holds work handed to runOnUiThread while the view is detached; it is concurrent because
     * player callbacks arrive from background threads.
     */
    private val pendingRunnables: Queue<() -> Unit> = ConcurrentLinkedQueue()
    private val playState = AtomicReference(OnPlayerListener.State.STOP)
    private var mute = false
    var onPlayerListener: OnPlayerListener? = null

    /**
     * Runs after all property initializers, since Kotlin runs them before a secondary
     * constructor's body; the layout is inflated into this view, and its progressContainer holds
     * the render view.
     */
    fun initView(attrs: AttributeSet?, defStyle: Int) {
        binding = ProgressOverlayBinding.inflate(LayoutInflater.from(context), this)
        context.obtainStyledAttributes(attrs, AppResources.Styleable.ToastCamUriVideoView, defStyle, 0).apply {
            type = TYPE.fromValue(getInt(AppResources.Styleable.ToastCamUriVideoView_type, 0))
        }
    }

    fun resetScale(){
        scaleTouchListener?.reset2()
    }

    fun endScale(){
        scaleTouchListener?.toggleZoom()
    }

    private fun updateControls() {
        when (playState.get()) {
            // While loading, the render container is made invisible at once, cancelling any
            // fade-in still running, and only the spinner is shown.
            OnPlayerListener.State.LOADING -> {
                if (useProgressBar) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                binding.progressContainer.animate().cancel()
                binding.progressContainer.alpha = 0f
            }
            OnPlayerListener.State.PLAY -> {
                if (useProgressBar) {
                    binding.progressBar.visibility = View.GONE
                }
                // The fade-in runs on a hardware layer; PAUSE and STOP below leave the container's
                // alpha as it is.
                binding.progressContainer.animate().alpha(1f).withLayer()
            }
            OnPlayerListener.State.PAUSE,
            OnPlayerListener.State.STOP -> {
                if (useProgressBar) {
                    binding.progressBar.visibility = View.GONE
                }
            }
            else -> {}
        }
    }


    @Deprecated("This is not working, use start(uri:Uri?).")
    override fun start(uri: ToastCamUri?) { //사용안됨 -> start(uri: Uri?) 사용

    }

    fun start(uri: Uri?) {
        // a paused player is handed to its pause() instead of being started again
        if (getLastPlayState() == OnPlayerListener.State.PAUSE) {
            player.pause()
        }
        else {
            // A null uri is ignored. Mute is applied on the worker thread just before start, so a
            // mute set before starting still takes effect.
            uri?.let {
                started.set(true)
                if (started.get()) {
                    Thread {
                        player.setMute(isMuted())
                        val params = ToastCamUri(ToastCamUri.HTTPS, uri = it)
                        player.start(params)
                    }.start()
                }
            }
        }
    }

    override fun release() {
        // Clearing the flag first makes a second release, or a later stop, do nothing; unlike
        // stop, the player is stopped on the calling thread.
        if (started.get()) {
            started.set(false)
            player.stop()
        }
    }

    override fun addOnReadyCallback(runnable: () -> Unit) = runOnUiThread(runnable)

    fun runOnUiThread(runnable: () -> Unit) {
        if (isAttachedToWindow) {
            post {
                // Queued runnables run first, in FIFO order, so work offered while detached keeps
                // its order ahead of the new runnable.
                while (pendingRunnables.any()) {
                    pendingRunnables.poll()()
                }
                runnable()
            }
        }
        else {
            // not attached yet: the next layout pass flushes the queued runnables
            try {
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Calling with an empty block takes the attached branch and drains the
                        // queue; each detached call registers its own one-shot listener, and
                        // listeners that fire after the queue is empty just post an empty block.
                        runOnUiThread {}
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            } catch (exception: Throwable) {
                logDebug("viewTreeObserver.addOnGlobalLayoutListener: $exception")
            }

            pendingRunnables.offer(runnable)
        }
    }

    override fun getBitmap(): Bitmap? {
        return player.getBitmap()
    }
    override fun getCurrentPosition(): Long {
        return player.getCurrentPosition()
    }
    override fun getDuration(): Long {
        return player.getDuration()
    }

    fun getLastPlayState(): OnPlayerListener.State = playState.get()

    override fun onStateChanged(state: OnPlayerListener.State) {
        // Repeated states are dropped. The state is stored at once on the calling thread, so
        // getLastPlayState reflects it before the posted UI work runs.
        if(getLastPlayState() != state) {
            playState.set(state)
            runOnUiThread {
                onPlayerListener?.onStateChanged(state)
                // Any pending tick is cancelled on every change; a move to PLAY restarts polling
                // with an immediate tick.
                playTimeHandler.cancelPending()
                if (state == OnPlayerListener.State.PLAY) {
                    playTimeHandler.sendNow()
                }
                updateControls()
            }
        }
    }
    override fun seekTo(msec: Long) {
        return player.seekTo(msec)
    }
    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }
    override fun isMuted(): Boolean {
        return mute
    }

    override fun onProgressChanged(timestamp: Long, isLive: Boolean) {
        runOnUiThread {
            onPlayerListener?.onProgressChanged(timestamp, isLive)
        }
    }

    /**
     * The view is read on the calling thread, but all layout changes are posted to the UI thread.
     */
    override fun attachRenderer(renderView: RenderSurface) {
        val textureView = renderView.getView()
        runOnUiThread {
            textureView.layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            if (pinchZoom) {
                // With pinch zoom on, the render view must be a TextureView, or the cast throws
                // when the posted block runs.
                scaleTouchListener =
                    ScaleTouchListener(
                        textureView as TextureView,
                        onClickListener,
                        onFitChangedListener,
                        onZoomListener
                    )
                textureView.setOnTouchListener(scaleTouchListener)
            }
            // only the new render view stays in the container
            while (binding.progressContainer.childCount != 0) {
                binding.progressContainer.getChildAt(0).setOnTouchListener(null)
                binding.progressContainer.removeViewAt(0)
            }
            binding.progressContainer.addView(textureView)
        }
    }

    override fun stop(callback: (() -> Unit)?) {
        // The flag is cleared before the background stop begins, so a quick second call does not
        // stop the player twice; the callback is passed through to the player.
        if (started.get()) {
            started.set(false)
            Thread {
                player.stop(callback)
            }.start()
        }
    }
    override fun onErrorOccurred(error: OnPlayerListener.Error){
        // STOP is reported first, so a listener gets the state change before the error, because
        // both posts run in order; if the state is already STOP, only the error is posted.
        onStateChanged(OnPlayerListener.State.STOP)
        runOnUiThread {
            onPlayerListener?.onErrorOccurred(error)
        }
    }
    override fun pause() {
        player.pause()
    }
    override fun detachRenderer(renderView: RenderSurface?) {
        val textureView = renderView?.getView()
        runOnUiThread {
            binding.progressContainer.removeView(textureView)
        }
    }
    override fun setMute(mute: Boolean) {
        // The stored value is what start re-applies to the player later.
        this.mute = mute
        player.setMute(isMuted())
    }
    private val onClickListener: (Boolean, Float, Float) -> Unit = { isDoubleClick, x, y ->
        if (isDoubleClick) {
            onPlayerListener?.onStarted()
        }
        else{
            onPlayerListener?.onPrepared()
        }
    }

    private val onFitChangedListener: (Boolean, Matrix) -> Unit = { isFit, matrix ->
        onPlayerListener?.onTransformChanged(isFit, matrix)
    }

    /**
     * The zoom factor is forwarded through onVolumeChanged.
     */
    private val onZoomListener: (Float) -> Unit = { scaleFactor ->
        onPlayerListener?.onVolumeChanged(scaleFactor)
    }

    @SuppressLint("HandlerLeak")
    private val playTimeHandler: PlayTimeHandler = PlayTimeHandler()
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so ticks are
     * handled on that thread.
     */
    private inner class PlayTimeHandler : Handler() {
        private val messageWhat = 0
        private val intervalMs = 250L

        fun cancelPending() {
            removeMessages(messageWhat)
        }

        fun sendNow() {
            cancelPending()
            sendEmptyMessage(messageWhat)
        }

        fun scheduleDelayed() {
            cancelPending()
            sendEmptyMessageDelayed(messageWhat, intervalMs)
        }

        override fun handleMessage(msg: Message) {
            // Each tick schedules at most one follow-up: in PLAY, ticks fall at 0, 250, 500 ms and
            // so on, and once the state leaves PLAY the next tick schedules nothing, so polling
            // stops.
            cancelPending()
            if (playState.get() == OnPlayerListener.State.PLAY) {
                try {
                    onProgressChanged(getCurrentPosition(), false)
                }
                catch (_: Exception) {
                }
                finally {
                    // Rescheduling is in finally, so a failed position read skips one report but
                    // does not stop the polling.
                    scheduleDelayed()
                }
            }
        }
    }
}
