/*
 * Hosts a BasePlayer inside a FrameLayout and implements the control, host, timeline-seek and
 * player-listener interfaces, so that the player, an optional TimelineView and outside code all
 * talk through this view. start() checks the Wi-Fi rule and stores the uri, which creates the
 * player on first use. It then resolves a playable uri through ToastCamStore, checks for camera
 * errors and secure mode, and starts the player. State changes return through onStateChanged and
 * drive the spinner, the overlay and the error panel. Seeks, speed changes and double-tap steps
 * are debounced on Handlers, and a seek that needs a restart ends in stop followed by start at a
 * new timestamp. View work from callbacks goes through addOnReadyCallback, which posts it to the
 * view's queue.
 */
package com.milevo.toastcamui.player.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import imageloader.loadImage
import com.nhn.toastcamplayer.BasePlayer
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.PlayerControl
import com.nhn.toastcamplayer.PlayerFactory
import com.nhn.toastcamplayer.PlayerHost
import com.nhn.toastcamplayer.ToastCamUri
import com.nhn.toastcamplayer.rtmps.render.RenderSurface
import com.nhn.toastcamplayer.rtmps.render.scaler.ScaleTouchListener
import com.milevo.toastcamcore.net.model.CameraError
import com.milevo.toastcamcore.net.model.CameraProductType
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.LottieDialogBinding
import com.milevo.toastcamui.extentions.dpToPx
import com.milevo.toastcamui.player.util.ToastCamStore
import com.milevo.toastcamui.player.view.timeline.TimelineSeekListener
import com.milevo.toastcamui.player.view.timeline.TimelineView
import com.milevo.toastcamui.util.MessageHelper
import seek.TimeScale
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

class ToastCamVideoView : FrameLayout,
    PlayerControl, PlayerHost, TimelineSeekListener, OnPlayerListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var binding: LottieDialogBinding

    /**
     * The old timeline's listener is cleared first so it stops calling back here. The new timeline
     * then receives the current time zone and camera.
     */
    var timeline: TimelineView? = null
        set(value) {
            field?.onTimelineListener = null
            field = value
            value?.timeZone = timeZone
            field?.camera = toastCamUri.camera
            field?.onTimelineListener = this@ToastCamVideoView
            field?.invalidate()
        }

    private var player: BasePlayer? = null
    private var scaleTouchListener: ScaleTouchListener? = null
    /**
     * Set by pause() and cleared by start() and by a near seek. While true, progress ticks report
     * isLive as false.
     */
    private var isPausedByUser = false
    private var muted = false
    /**
     * Holds 0 for live playback and otherwise the player's position. showEventRecord adds it to
     * the base timestamp to find where playback stopped.
     */
    private var lastPlaybackPosition: Long? = null

    var onPlayerListener: OnPlayerListener? = null

    /**
     * Receives the callback that must later be called with whether playback is allowed. When this
     * is null, checkSecureMode allows playback directly.
     */
    var cvrSecureModeCallback: (((Boolean) -> Unit) -> Unit)? = null

    var wifiOnly = false

    /**
     * Fed only from onInterceptTouchEvent. It hands the gesture back to the parent when the video
     * is unzoomed and the movement is mostly vertical.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
        var scrollCount = 0

        override fun onDown(e: MotionEvent): Boolean {
            // Claims the gesture at its start so the parent cannot intercept it before the
            // direction is known.
            scrollCount = 0
            this@ToastCamVideoView.parent.requestDisallowInterceptTouchEvent(true)
            return true
        }

        override fun onShowPress(e: MotionEvent) {

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            scrollCount = 0
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At any zoom other than 1 the gesture stays here so the zoomed video can be panned.
            if ((scaleTouchListener?.scale ?: 1f) == 1f) {
                // Counts scroll steps that are mostly vertical and longer than 20px. The parent
                // regains the gesture from the second such step onward.
                if (abs(distanceX) < abs(distanceY) && abs(distanceY) > 20f) {
                    scrollCount++
                }
                if (scrollCount > 1)
                    this@ToastCamVideoView.parent.requestDisallowInterceptTouchEvent(false)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {

        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if ((scaleTouchListener?.scale ?: 1f) == 1f && abs(velocityX) < abs(velocityY)) {
                this@ToastCamVideoView.parent.requestDisallowInterceptTouchEvent(false)
            }
            return true
        }

    })

    var timeZone: TimeZone = TimeZone.getDefault()
        set(value) {
            field = value
            dateFormat.timeZone = value
            timeFormat.timeZone = value
            timeline?.timeZone = value
        }

    /**
     * The player is created only when none exists, which is on the first start() after
     * construction or after stop() cleared it. The camera thumbnail fills closeIcon only while it
     * has no drawable and the camera is not a blackout product. The mute state is reapplied on
     * every assignment.
     */
    private var toastCamUri: ToastCamUri = ToastCamUri.empty
        set(value) {
            field = value
            if (player == null) {
                player = PlayerFactory.create(value, this, this)
                val isBlackout =
                    field.camera?.cameraError?.cameraProductType == CameraProductType.BLACKOUT
                if (binding.closeIcon.drawable == null && !isBlackout) {
                    binding.closeIcon.setBackgroundResource(AppResources.DrawableIds.thumbnail_background)
                    binding.closeIcon.loadImage(field.camera?.thumbnailPath, null)
                }
            }
            player?.setMute(isMuted())
            timeline?.camera = field.camera
            timeline?.invalidate()
        }

    private var speed = 1f

    override val hasBrightness: Boolean = true

    private var brightness = 1f

    /**
     * Set by start() before the asynchronous getUri call and cleared by stop() and release(). A
     * getUri result that arrives after a stop therefore does not start the player.
     */
    private val isStarted = AtomicBoolean(false)
    /**
     * onStateChanged ignores a state equal to the stored one.
     */
    private val playState = AtomicReference(OnPlayerListener.State.STOP)

    /**
     * An ERROR_IO error restarts while ++errorRetryCount < 3. Counts 1 and 2 retry, and the third
     * error resets the count and is reported, so there are two automatic retries. Reaching PLAY
     * also resets the count.
     */
    private val MAX_RETRY_COUNT = 3
    private var errorRetryCount: Int = 0

    private val dateFormat = SimpleDateFormat("yyyy.MM.dd (E)")
    private val timeFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Ticks playback progress every 250 ms while the state is PLAY.
     */
    @SuppressLint("HandlerLeak")
    private val controlsHider = ProgressHandler()

    @SuppressLint("HandlerLeak")
    private val timestampHandler = object : Handler() {
        private val playerSeekMessage = 1

        fun postTimestamp(timestamp: Long?) {
            removeMessages(playerSeekMessage)
            sendMessageDelayed(obtainMessage(playerSeekMessage, timestamp), 500)
        }

        fun cancelMessages() {
            removeMessages(playerSeekMessage)
        }

        fun hasPendingMessages(): Boolean {
            return hasMessages(playerSeekMessage)
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == playerSeekMessage) {
                // A null timestamp means the live position.
                val timestamp = msg.obj as Long?
                stop {
                    // stop() may call its callback on a background thread, so start is posted back
                    // onto the view's queue.
                    addOnReadyCallback { start(toastCamUri.copy(timestamp = timestamp)) }
                }
            }
        }
    }

    // A double tap near the left or right edge works as a rewind or forward button.
    private val onClickListener: (Boolean, Float, Float) -> Unit = { isDoubleTap, x, y ->
        if (isDoubleTap) {
            dispatchTapAt(x, y)
        }
    }

    /**
     * The step in seconds used in seek arithmetic, as opposed to seekPanelStepLabel, which is only
     * the number shown. The two can differ.
     */
    var seekPanelStep = 10
        set(value) {
            field = value
            updateSeekPanelLabels()
        }

    var seekPanelStepLabel = 10
        set(value) {
            field = value
            updateSeekPanelLabels()
        }

    var seekPanelStepPostfix = "s"
        set(value) {
            field = value
            updateSeekPanelLabels()
        }

    /**
     * titleText counts as the forward button and messageText as the rewind button.
     */
    private val seekButtonListener = View.OnClickListener { v ->
        seekHandler.handleSeekStep(binding.titleText.id == v.id)
    }

    @SuppressLint("HandlerLeak")
    private val seekHandler = object : Handler() {
        private var forwardSteps = 0
        private var rewindSteps = 0

        private val hideMessage = 1
        private val forwardMessage = 2
        private val rewindMessage = 3

        fun scheduleHide() {
            removeMessages(hideMessage)
            sendEmptyMessageDelayed(hideMessage, 1000)
        }

        fun handleSeekStep(isForward: Boolean) {
            scheduleHide()

            if (isForward) {
                // Live playback has no forward seek. forwardSteps is not incremented here, but the
                // panel is still shown.
                if (toastCamUri.isLive) {
                    MessageHelper.showToast(context, AppResources.StringIds.seek_unavailable_live)
                } else {
                    forwardSteps++
                    rewindSteps = 0
                    binding.titleText.text = "${seekPanelStepLabel * forwardSteps}$seekPanelStepPostfix"
                    binding.messageText.text = "${seekPanelStepLabel}$seekPanelStepPostfix"
                }
                binding.titleText.visibility = View.VISIBLE
                binding.loadingAnimation.visibility = View.VISIBLE
                binding.messageText.visibility = View.INVISIBLE
                binding.successAnimation.visibility = View.INVISIBLE
            } else {
                forwardSteps = 0
                rewindSteps++
                binding.titleText.text = "${seekPanelStepLabel}$seekPanelStepPostfix"
                binding.messageText.text = "${seekPanelStepLabel * rewindSteps}$seekPanelStepPostfix"
                binding.titleText.visibility = View.INVISIBLE
                binding.loadingAnimation.visibility = View.INVISIBLE
                binding.messageText.visibility = View.VISIBLE
                binding.successAnimation.visibility = View.VISIBLE
            }

            val action = if (isForward) forwardMessage else rewindMessage
            // Removing the pending message restarts the 500 ms window on each tap, which lets
            // steps accumulate.
            removeMessages(action)
            sendEmptyMessageDelayed(action, 500)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                hideMessage -> {
                    TransitionManager.beginDelayedTransition(binding.contentFrame)
                    binding.contentFrame.visibility = View.GONE
                }
                forwardMessage -> {
                    if (forwardSteps != 0) {
                        // The target is the stream base plus the player position plus the offset.
                        // For example, base 1_000_000, position 5_000 and two 10 s steps give
                        // 1_025_000.
                        seekToTimestamp(resolveTimestamp(toastCamUri)
                                + getCurrentPosition()
                                + seekPanelStep * 1000 * forwardSteps)
                        forwardSteps = 0
                    }
                }
                rewindMessage -> {
                    if (rewindSteps != 0) {
                        seekToTimestamp(resolveTimestamp(toastCamUri)
                                + getCurrentPosition()
                                - seekPanelStep * 1000 * rewindSteps)
                        rewindSteps = 0
                    }
                }
            }
        }
    }

    private val onFitChangedListener: (Boolean, Matrix) -> Unit = { isFit, matrix ->
        onPlayerListener?.onTransformChanged(isFit, matrix)
    }

    private val onZoomListener: (Float) -> Unit = { scale ->
        onPlayerListener?.onVolumeChanged(scale)
    }

    init {
        initBinding()
    }

    val lastPlayState: OnPlayerListener.State
        get() = playState.get()

    private fun initBinding() {
        binding = LottieDialogBinding.inflate(LayoutInflater.from(context), this)
        binding.messageText.setOnClickListener(seekButtonListener)
        binding.titleText.setOnClickListener(seekButtonListener)
    }

    /**
     * Always true unless wifiOnly is set. Otherwise it checks the active network's transport on
     * API 23 and later, and the legacy network type below that.
     */
    private fun isWifiAllowed(): Boolean {
        if (!wifiOnly)
            return true

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        if (capable) {
            val network = cm.activeNetwork
            val n = cm.getNetworkCapabilities(network)
            return n != null && n.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
            @Suppress("DEPRECATION")
            val n = cm.activeNetworkInfo
            return n != null && n.type == ConnectivityManager.TYPE_WIFI
        }
    }

    private fun isEventRecord(): Boolean {
        return toastCamUri.camera?.recordType == "event"
    }

    /**
     * The error panel takes precedence whenever the uri has a camera error. Otherwise contentRow
     * is hidden and the spinner and overlay follow the state. PLAY fades the overlay in, and
     * LOADING cancels any running fade and hides the overlay at once.
     */
    private fun updatePlaybackUi() {

        if (hasCameraError(toastCamUri)) {
            updateErrorInfo()
            return
        }

        binding.contentRow.visibility = View.GONE

        when (playState.get()) {
            OnPlayerListener.State.PLAY -> {
                errorRetryCount = 0
                binding.progressBar.visibility = View.GONE
                binding.overlayFrame.animate().alpha(1.0f).withLayer()
            }
            OnPlayerListener.State.PAUSE,
            OnPlayerListener.State.STOP -> {
                binding.progressBar.visibility = View.GONE
            }
            OnPlayerListener.State.LOADING -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.overlayFrame.animate().cancel()
                binding.overlayFrame.alpha = 0.0f
            }
        }
    }

    private fun runCallback(runnable: () -> Unit) {
        runnable.invoke()
    }

    private fun checkSecureMode(uri: ToastCamUri, callback: (Boolean) -> Unit) {
        // Only recorded playback asks the callback, and only when the camera's secure mode is true
        // or unknown (null). Live playback, or secure mode set to false, is allowed at once.
        if (!uri.isLive && (uri.camera?.isSecureMode != false)) {
            if (cvrSecureModeCallback != null) {
                cvrSecureModeCallback?.invoke(callback)
                return
            }
        }
        callback(true)
    }

    /**
     * Uses the uri's timestamp, or createTime when the timestamp is null. Player positions are
     * offsets added to this base.
     */
    private fun resolveTimestamp(uri: ToastCamUri): Long {
        return uri.timestamp ?: uri.createTime
    }

    /**
     * Shows the seek panel and picks a button by where the tap landed: within 200dp of the left
     * edge picks rewind, and within 200dp of the right edge picks forward. It then sends a
     * synthetic down/up pair so that button's click listener runs as it would for a real tap.
     */
    private fun dispatchTapAt(x: Float, y: Float) {
        updateSeekPanelLabels()
        TransitionManager.beginDelayedTransition(binding.contentFrame)
        binding.contentFrame.visibility = View.VISIBLE

        val clickableView: View? = when {
            x < 200f.dpToPx(resources) -> binding.messageText
            binding.overlayFrame.width - 200f.dpToPx(resources) < x -> binding.titleText
            else -> null
        }

        // A tap in the middle hides the panel again.
        binding.contentFrame.visibility = if (clickableView == null) View.GONE else View.VISIBLE

        clickableView?.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, x, y, 0
            )
        )

        clickableView?.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y, 0
            )
        )

        seekHandler.scheduleHide()
    }

    private fun updateSeekPanelLabels() {
        binding.titleText.text = "${seekPanelStepLabel}${seekPanelStepPostfix}"
        binding.messageText.text = "${seekPanelStepLabel}${seekPanelStepPostfix}"
    }

    private fun updateErrorInfo() {
        // Runs a progress tick at once, cancelling any queued one. The tick reports only if the
        // state is still PLAY.
        controlsHider.sendNow()

        binding.progressBar.visibility = View.GONE
        binding.overlayFrame.alpha = 0f

        // With no uri, only the spinner and overlay are hidden.
        if (toastCamUri == ToastCamUri.empty) {
            return
        }

        // Live playback and non-event recordings show an error message. Event recordings instead
        // jump to the nearest recorded time.
        if (toastCamUri.isLive || !isEventRecord()) {
            val productType: CameraProductType? =
                toastCamUri.camera?.cameraError?.cameraProductType

            // The message is chosen in this order: blackout gives an empty text, then aged, then
            // the error type, then CVR, and otherwise no video.
            val productTypeInfo = when (productType) {
                CameraProductType.BLACKOUT -> ""
                else -> {
                    if (isAgedCamera(toastCamUri)) {
                        resources.getString(AppResources.StringIds.error_no_recording)
                    } else if (hasCameraError(toastCamUri)) {
                        when (toastCamUri.camera!!.cameraError?.type) {
                            CameraError.Type.CAMERA_OFF -> resources.getString(
                                AppResources.StringIds.error_camera_off
                            )
                            CameraError.Type.TWENTY_FOUR_H_STREAM_OFF -> resources.getString(
                                AppResources.StringIds.error_stream_off
                            )
                            CameraError.Type.DVR_DISCONNECTED -> resources.getString(
                                AppResources.StringIds.error_dvr_disconnected
                            )
                            CameraError.Type.DVR_CAMERA_DISCONNECTED -> resources.getString(
                                AppResources.StringIds.error_dvr_camera_disconnected
                            )
                            CameraError.Type.RECORDING_DELAYED -> resources.getString(
                                AppResources.StringIds.error_stream_off
                            )
                            CameraError.Type.OVERDUE -> resources.getString(
                                AppResources.StringIds.error_overdue
                            )
                            else -> resources.getString(AppResources.StringIds.error_camera)
                        }
                    } else if (toastCamUri.isCVR) {
                        resources.getString(AppResources.StringIds.error_no_recording)
                    } else {
                        resources.getString(AppResources.StringIds.error_no_video)
                    }
                }
            }

            binding.counterText.text = productTypeInfo

            // For cloud cameras that are not aged, the last recording and last event times are
            // fetched asynchronously and offered as shortcut buttons. All rows are hidden first,
            // and each is shown only for a positive time. The divider appears only when both rows
            // are shown; if only the event time is positive, the toolbar and footer show and the
            // action row and divider stay gone.
            if (toastCamUri.camera?.cloud == true && !isAgedCamera(toastCamUri)) {
                ToastCamStore.fetchLastActivity(toastCamUri.camera) { result ->
                    if (result != null && productType != CameraProductType.BLACKOUT) {
                        binding.toolbarRow.visibility = View.GONE
                        binding.actionRow.visibility = View.GONE
                        binding.dividerView.visibility = View.GONE
                        binding.footerRow.visibility = View.GONE

                        if ((result.lastRectStartTime ?: 0L) > 0L) {
                            binding.hintText.text = dateFormat.format(result.lastRectStartTime)
                            binding.detailText.text =
                                timeFormat.format(result.lastRectStartTime)
                            binding.positiveButton.setOnClickListener {
                                timeline?.scrollTo(result.lastRectStartTime!!, true)
                                seekTo(result.lastRectStartTime!!)
                            }

                            binding.actionRow.visibility = View.VISIBLE
                            binding.toolbarRow.visibility = View.VISIBLE
                        }

                        if ((result.lastEventStartTime ?: 0L) > 0L) {
                            binding.captionText.text =
                                dateFormat.format(result.lastEventStartTime)
                            binding.footnoteText.text =
                                timeFormat.format(result.lastEventStartTime)
                            binding.negativeButton.setOnClickListener {
                                timeline?.scrollTo(result.lastEventStartTime!!, true)
                                seekTo(result.lastEventStartTime!!)
                            }

                            binding.footerRow.visibility = View.VISIBLE
                            binding.toolbarRow.visibility = View.VISIBLE
                        }

                        if (binding.actionRow.visibility == View.VISIBLE
                            && binding.footerRow.visibility == View.VISIBLE
                        ) {
                            binding.dividerView.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                binding.toolbarRow.visibility = View.GONE
                binding.actionRow.visibility = View.GONE
                binding.dividerView.visibility = View.GONE
                binding.footerRow.visibility = View.GONE
            }

            // The message row is shown at once, before the asynchronous fetch returns.
            binding.contentRow.visibility = View.VISIBLE

            // Blackout cameras keep only the empty message row. The icon and shortcut rows stay
            // hidden, and the fetch above leaves them so.
            if (productType == CameraProductType.BLACKOUT) {
                binding.iconImage.visibility = View.GONE
                binding.toolbarRow.visibility = View.GONE
                binding.actionRow.visibility = View.GONE
                binding.dividerView.visibility = View.GONE
                binding.footerRow.visibility = View.GONE
            }
        } else {
            showEventRecord()
        }
    }

    private fun isAgedCamera(uri: ToastCamUri): Boolean {
        // Asks the camera whether the current uri's timestamp is aged. The result is false when
        // there is no camera.
        return uri.camera?.isAgedTime(toastCamUri.timestamp) == true
    }

    /**
     * True for a live, non-demo camera whose error has hasError set. It is also true for any aged
     * or blackout camera, whether live or not.
     */
    private fun hasCameraError(uri: ToastCamUri): Boolean {
        val camera = uri.camera
        if (camera != null && !camera.isDemo && uri.isLive
            && uri.camera?.cameraError?.hasError == true
        ) {
            return true
        }

        return isAgedCamera(uri)
                || uri.camera?.cameraError?.cameraProductType == CameraProductType.BLACKOUT
    }

    /**
     * Acts only for event recordings. It keeps the last frame as a cover image, then seeks to the
     * recorded time nearest to where playback stopped. Without a timeline or a match it falls back
     * to the current time, which seekTo treats as live because it is within two seconds of now.
     */
    private fun showEventRecord() {
        if (isEventRecord()) {
            getBitmap()?.let {
                binding.closeIcon.setImageBitmap(it)
            }

            if (timeline != null) {
                timeline?.findNearestTime(
                    resolveTimestamp(toastCamUri) + (lastPlaybackPosition ?: 0L)
                ) { timeStamp ->
                    seekToTimestamp(timeStamp ?: System.currentTimeMillis())
                }
            } else {
                seekToTimestamp(System.currentTimeMillis())
            }
        }
    }

    /**
     * Clears player, so the next uri assignment in start() creates a fresh one through
     * PlayerFactory.
     */
    private fun stopAndCallback(callback: (() -> Unit)?) {
        player?.stop(callback)
        player = null
    }

    @SuppressLint("HandlerLeak")
    private inner class ProgressHandler : Handler() {
        private val interval = 250L
        private var messageWhat = 0

        fun cancelMessages() {
            removeMessages(messageWhat)
        }

        fun sendNow() {
            cancelMessages()
            sendEmptyMessage(messageWhat)
        }

        fun scheduleNext() {
            cancelMessages()
            sendEmptyMessageDelayed(messageWhat, interval)
        }

        /**
         * Cancels first so only one tick is ever queued. Once the state leaves PLAY, no next tick
         * is scheduled and the loop ends.
         */
        override fun handleMessage(msg: Message) {
            cancelMessages()

            if (playState.get() == OnPlayerListener.State.PLAY) {
                onProgressChanged(
                        resolveTimestamp(toastCamUri) + getCurrentPosition(),
                        toastCamUri.timestamp == null && !isPausedByUser
                )
                scheduleNext()
            }
        }
    }

    /**
     * Only observes touches and never intercepts itself. While the error panel is hidden and a
     * render view is attached, the detector decides whether the parent may take the gesture;
     * otherwise the parent may always intercept.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (binding.contentRow.visibility != View.VISIBLE) {
            if (binding.overlayFrame.childCount != 0) {
                gestureDetector.onTouchEvent(ev)
            } else {
                this@ToastCamVideoView.parent.requestDisallowInterceptTouchEvent(false)
            }
        } else {
            this@ToastCamVideoView.parent.requestDisallowInterceptTouchEvent(false)
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun applyZoom(zoomLevel: TimeScale) {
    }

    override fun getBitmap(): Bitmap? {
        return player?.getBitmap()
    }

    override fun getCurrentPosition(): Long {
        // Returns -1 when there is no player.
        return player?.getCurrentPosition() ?: -1L
    }

    override fun getDuration(): Long {
        return player?.getDuration() ?: -1L
    }

    /**
     * The state is stored at once, so lastPlayState and seek checks see it immediately, while
     * listener and UI updates run later on the view's queue. PLAY starts progress ticks at once,
     * and every other state cancels them.
     */
    override fun onStateChanged(state: OnPlayerListener.State) {
        val oldState = playState.get()
        if (oldState != state) {
            playState.set(state)
        } else {
            return
        }

        addOnReadyCallback {
            onPlayerListener?.onStateChanged(state)

            controlsHider.cancelMessages()
            if (state == OnPlayerListener.State.PLAY) {
                controlsHider.sendNow()
            }

            updatePlaybackUi()
        }
    }

    /**
     * While playing, the current frame becomes the cover image so a still picture shows during the
     * restart. Exceptions from capturing it are ignored.
     */
    fun seekToTimestamp(timestamp: Long) {
        if (playState.get() == OnPlayerListener.State.PLAY) {
            try {
                getBitmap()?.let {
                    binding.closeIcon.setImageBitmap(it)
                }
            } catch (e: Exception) {
                // skip...
            }
        }
        timeline?.scrollTo(timestamp, true)
        seekTo(timestamp)
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying() ?: false
    }

    override fun isMuted(): Boolean {
        return muted
    }

    override fun onProgressChanged(timestamp: Long, isLive: Boolean) {
        addOnReadyCallback {
            // Skipped while a restart is pending, so the timeline does not jump back to the old
            // position during the 500 ms debounce window.
            if (timestampHandler.hasPendingMessages().not()) {
                lastPlaybackPosition = if (toastCamUri.isLive) 0L else getCurrentPosition()
                timeline?.scrollTo(timestamp, false)
                onPlayerListener?.onProgressChanged(timestamp, isLive)
            }
        }
    }

    override fun attachRenderer(renderView: RenderSurface) {
        val childView = renderView.getView()
        addOnReadyCallback {
            (childView.parent as? ViewGroup)?.removeView(childView)
            // Index 0 keeps the video beneath the overlay's other children.
            binding.overlayFrame.addView(childView, 0)
            scaleTouchListener = ScaleTouchListener(
                childView, onClickListener, onFitChangedListener, onZoomListener
            )
            childView.setOnTouchListener(scaleTouchListener)
        }
    }

    /**
     * isStarted is cleared first so a getUri result still in flight will not start playback. If
     * the player is playing, the stop runs on a new thread and onStopped is handed to player.stop.
     * Otherwise onStopped runs synchronously on the caller's thread.
     */
    override fun stop(onStopped: (() -> Unit)?) {
        isStarted.set(false)

        if (playState.get() == OnPlayerListener.State.PLAY) {
            try {
                getBitmap()?.let {
                    binding.closeIcon.setImageBitmap(it)
                }
            } catch (e: Exception) {
                // skip...
            }
        }
        onStateChanged(OnPlayerListener.State.STOP)

        if (player?.isPlaying() == true) {
            Thread { stopAndCallback(onStopped) }.start()
        } else {
            onStopped?.invoke()
        }
    }

    /**
     * Unlike stop(), this reports no state change and calls no callback.
     */
    override fun release() {
        isStarted.set(false)

        player?.release()
        player = null
    }

    override fun refresh() {
        controlsHider.sendNow()
    }

    override fun onComplete() {
        showEventRecord()
    }

    override fun onErrorOccurred(error: OnPlayerListener.Error) {
        Log.e("IJK", "========================================")
        Log.e("IJK", "${error.name} :: ${error.message}")
        Log.e("IJK", "========================================")

        // Only ERROR_IO is retried, by restarting with the same uri. Every other error, and an
        // exhausted retry, becomes STOP and shows the error panel.
        when (error) {
            OnPlayerListener.Error.ERROR_IO -> {
                if (++errorRetryCount < MAX_RETRY_COUNT) {
                    addOnReadyCallback { start(toastCamUri) }
                    return
                } else {
                    errorRetryCount = 0
                }
            }
            else -> {
                // skip...
            }
        }
        onStateChanged(OnPlayerListener.State.STOP)

        addOnReadyCallback {
            updateErrorInfo()
            onPlayerListener?.onErrorOccurred(error)
        }
    }

    override fun reset() {
        timestampHandler.cancelMessages()
    }

    fun resetScale() {
        scaleTouchListener?.reset2()
    }

    fun pauseScale() {
        scaleTouchListener?.toggleZoom()
    }

    /**
     * Does nothing unless the state is PLAY. The flag it sets makes progress ticks report
     * non-live.
     */
    override fun pause() {
        if (playState.get() == OnPlayerListener.State.PLAY) {
            try {
                getBitmap()?.let {
                    binding.closeIcon.setImageBitmap(it)
                }
            } catch (e: java.lang.Exception) {
                // skip...
            }
            player?.pause()
            isPausedByUser = true
        }
    }

    override fun detachRenderer(renderView: RenderSurface?) {
        val child = renderView?.getView()
        addOnReadyCallback { binding.overlayFrame.removeView(child) }
    }

    override fun getBrightness(): Float {
        return brightness
    }

    override fun setBrightness(value: Float) {
        if (brightness != value) {
            brightness = value
            player?.setBrightness(value)
        }
    }

    /**
     * Stored even without a player. The uri setter reapplies it to each new player.
     */
    override fun setMute(value: Boolean) {
        muted = value
        player?.setMute(isMuted())
    }

    override fun getSpeed(): Float {
        return speed
    }

    /**
     * For recorded playback, a change restarts at the current absolute position through the
     * debounced handler, and ToastCamStore.getUri receives the new speed. For live or empty uris
     * the speed is only stored for the next start.
     */
    override fun setSpeed(value: Float) {
        if (speed != value) {
            speed = value
            if (toastCamUri != ToastCamUri.empty && !toastCamUri.isLive) {
                timestampHandler.postTimestamp(resolveTimestamp(toastCamUri) + getCurrentPosition())
            }
        }
    }

    override fun start(uri: ToastCamUri?) {
        if (isWifiAllowed().not()) {
            onErrorOccurred(OnPlayerListener.Error.ERROR_WIFI_ONLY)
            return
        }

        // When the last reported state is PAUSE, this only calls player.pause() and returns,
        // leaving the uri unchanged.
        if (playState.get() == OnPlayerListener.State.PAUSE) {
            player?.pause()
            return
        }

        isPausedByUser = false

        if (toastCamUri == ToastCamUri.empty && uri == null) {
            return
        }

        if (uri == null) {
            return
        }

        // The assignment runs the setter, which creates the player if there is none.
        toastCamUri = uri

        // An event recording whose start time the timeline reports as uncovered jumps to the
        // nearest recorded time instead of playing. A null timeline does not block playback.
        if (isEventRecord() && !uri.isLive) {
            if (timeline?.hasTimelineAt(resolveTimestamp(uri)) == false) {
                showEventRecord()
                return
            }
        }

        isStarted.set(true)

        // The lookup is asynchronous, and its result replaces the stored uri before the error and
        // secure-mode checks.
        ToastCamStore.getUri(toastCamUri, getSpeed()) { success, result ->
            Log.w("IJK", "$success : ${result?.uri?.toString() ?: "..."}")

            if (success && result != null) {
                toastCamUri = result

                if (hasCameraError(toastCamUri)) {
                    onErrorOccurred(OnPlayerListener.Error.ERROR_CAMERA_ERROR)
                } else if (isStarted.get()) {
                    checkSecureMode(toastCamUri) { allowed ->
                        if (allowed) {
                            player?.start(toastCamUri)
                        } else {
                            onStateChanged(OnPlayerListener.State.STOP)
                        }
                    }
                }
            } else {
                // LOADING then STOP guarantees that listeners see a change even when the state was
                // already STOP, because repeated states are ignored.
                toastCamUri = result ?: toastCamUri
                onStateChanged(OnPlayerListener.State.LOADING)
                onStateChanged(OnPlayerListener.State.STOP)
            }
        }
    }

    /**
     * A target within 2000 ms of the current absolute position needs no restart; for example, base
     * 1_000_000, position 10_000 and target 1_011_500 differ by 1500. Such a seek only resumes
     * progress reporting.
     */
    override fun seekTo(timestamp: Long) {
        if (abs(timestamp - (resolveTimestamp(toastCamUri) + getCurrentPosition())) <= 2000L) {
            isPausedByUser = false
            controlsHider.sendNow()
            return
        }
        // Seeking to within two seconds of now means going back to live.
        if (System.currentTimeMillis() - timestamp < 2000L) {
            timestampHandler.postTimestamp(null)
        } else {
            timestampHandler.postTimestamp(timestamp)
        }

    }

    /**
     * View.post runs the block later on the view's main-thread queue.
     */
    override fun addOnReadyCallback(runnable: () -> Unit) {
        post { runCallback(runnable) }
    }
}
