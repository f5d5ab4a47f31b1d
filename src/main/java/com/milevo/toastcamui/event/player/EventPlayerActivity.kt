/*
 * Plays one camera event clip and reflects the player's state back into the view model, driving
 * the video view from view-model LiveData through URIs built from the camera and a start or seek
 * time. Two handlers run on the thread that created the activity: ControlsHider hides the
 * landscape controls 3 s after showing them, and ProgressPoller delays restarting playback until
 * 500 ms after the last seek. The orientation reported in onConfigurationChanged sets the loading
 * value, which switches fullscreen and decides when a forced rotation lock is released. onCreate
 * must bind the layout before wiring the player and observers, because observeViewModel ends by
 * loading the event. The companion builds launch intents, one variant fetching the camera and
 * event summary first.
 */
package com.milevo.toastcamui.event.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.transition.TransitionManager
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.OnPlayerListener.State
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.interceptor.CookieStore
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.EventGroups
import com.milevo.toastcamcore.net.service.getCameraInfoWithConfig
import com.milevo.toastcamui.R
import com.milevo.toastcamui.auth.AuthManager
import com.milevo.toastcamui.databinding.ActivityEventPlayerBinding
import com.milevo.toastcamui.event.list.model.EventItem
import com.milevo.toastcamui.extentions.registerRotationObserver
import com.milevo.toastcamui.extentions.unregisterContentObserver2
import com.milevo.toastcamui.player.util.CVRSecureManager
import com.milevo.toastcamui.util.AppVersionHelper
import com.milevo.toastcamui.util.MessageHelper
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Launched through a createIntent overload; may hand a start time and camera back to its caller as
 * a result.
 */
class EventPlayerActivity : AppCompatActivity(), LifecycleOwner {
    private val viewModel by viewModels<EventPlayerViewModel>()
    /**
     * Read lazily from the launch intent on first use; the !! throws if the extra is missing, so
     * each launch must supply EXTRA_CAMERA.
     */
    private val camera by lazy { intent.getParcelableExtra<Camera>(EXTRA_CAMERA)!! }
    private lateinit var binding: ActivityEventPlayerBinding

    private var orientationListener: OrientationEventListener? = null

    private lateinit var orientationSettingObserver: ContentObserver

    /**
     * Both handlers use message code 1, but as separate Handler instances they never remove each
     * other's messages.
     */
    private val controlsHider = ControlsHider()
    private val progressPoller = ProgressPoller()
    /**
     * Records in onPause whether a deferred seek restart was still queued, so onResume can queue
     * it again.
     */
    private var pollPendingOnPause = false

    /**
     * A queued hide message means the landscape controls are showing and will be hidden after
     * HIDE_DELAY.
     */
    inner class ControlsHider : Handler() {
        val HIDE_MESSAGE_WHAT = 1
        val HIDE_DELAY = 3000L

        fun cancelPending() {
            removeMessages(HIDE_MESSAGE_WHAT)
        }

        /**
         * applyControlsVisibility(false) makes the controls visible in landscape and cancels any
         * queued hide, so at most one hide is pending when the new one is queued for 3000 ms
         * later.
         */
        fun scheduleHide() {
            applyControlsVisibility(false)
            sendEmptyMessageDelayed(HIDE_MESSAGE_WHAT, HIDE_DELAY)
        }

        /**
         * A pending hide means the controls are up, so a tap hides them at once; otherwise the tap
         * shows them and starts a new 3 s timer.
         */
        fun toggleControls() {
            if (hasMessages(HIDE_MESSAGE_WHAT)) {
                applyControlsVisibility(true)
            } else {
                scheduleHide()
            }
        }

        override fun handleMessage(msg: Message) {
            applyControlsVisibility(true)
        }

        // true hides the landscape controls; false shows them while in landscape
        fun applyControlsVisibility(shouldShow: Boolean) {
            // Every call cancels a queued hide, so both showing and hiding reset the timer.
            cancelPending()
            if (isFinishing || isDestroyed) return
            // While loading is still null nothing changes, though the cancel above has already
            // run.
            val isLoading = viewModel.loading.value ?: return
            // Controls are visible only when the argument is false and loading is true; e.g. false
            // with loading false yields GONE, and true always yields GONE.
            val visibility = if (!shouldShow && isLoading) View.VISIBLE else View.GONE
            with(binding) {
                TransitionManager.beginDelayedTransition(this.lyLandscape)
                tvLandscapeCurrentTime.visibility = visibility
                btLandscapeScale.visibility = visibility
                seekbarLandscapeBg.visibility = visibility
                seekbarLandscape.visibility = visibility
                btLandscapeControll.visibility = visibility
                tvLandscapeDuration.visibility = visibility
                tvLandscapeTime.visibility = visibility
                btLandscapePrev.visibility = visibility
                btLandscapeNext.visibility = visibility
            }
        }
    }

    /**
     * Each new seekPosition restarts the 500 ms timer, so a burst of seeks restarts playback only
     * once.
     */
    inner class ProgressPoller : Handler() {
        val POLL_MESSAGE_WHAT = 1
        val POLL_INTERVAL = 500L

        fun schedulePoll() {
            cancelPoll()
            sendEmptyMessageDelayed(POLL_MESSAGE_WHAT, POLL_INTERVAL)
        }

        fun cancelPoll() {
            removeMessages(POLL_MESSAGE_WHAT)
        }

        /**
         * Reads seekPosition when the message fires rather than when it was queued, so the newest
         * seek position wins.
         */
        override fun handleMessage(msg: Message) {
            cancelPoll()
            val pos = viewModel.seekPosition.value
            if (pos != null) {
                binding.videoView.start(buildUri(camera, pos))
            }
        }
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_player)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // addObserver requires a LifecycleObserver, so the view model receives this activity's
        // lifecycle events.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)
    }

    private fun initVideoView() {
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognize.
        val timeZone = TimeZone.getTimeZone(camera.timezone)
        with(binding.videoView) {
            this.timeZone = timeZone
            seekPanelStep = 0
            onPlayerListener = (object : OnPlayerListener {
                override fun onPrepared() {
                    controlsHider.toggleControls()
                }

                override fun onStateChanged(state: State) {
                    when (state) {
                        // Playing or loading shows the controls briefly and lets them auto-hide
                        // after 3 s.
                        State.PLAY, State.LOADING -> {
                            controlsHider.scheduleHide()
                            viewModel.soundEnabled.setValue(true)
                        }
                        // Paused or stopped shows the landscape controls with no hide queued, so
                        // they stay up.
                        State.PAUSE, State.STOP -> {
                            controlsHider.applyControlsVisibility(false)
                            viewModel.soundEnabled.setValue(false)
                        }
                        else -> {
                        }
                    }
                }

                override fun onProgressChanged(position: Long, isReset: Boolean) {
                    viewModel.updateTime(position)
                }

                override fun onErrorOccurred(error: OnPlayerListener.Error) {
                    viewModel.playing.setValue(true)
                }
            })
            setOnClickListener {
                controlsHider.toggleControls()
            }
            // The player supplies a callback; CVRSecureManager.check receives it together with
            // this activity, the camera and CVR_REQUEST_CODE.
            cvrSecureModeCallback = { agreeCallback ->
                CVRSecureManager.check(
                    activity = this@EventPlayerActivity,
                    camera = camera,
                    requestResetCvrPassword = CVR_REQUEST_CODE,
                    callback = agreeCallback
                )
            }
        }
    }

    private fun observeViewModel() {
        // Each new selected event restarts the player from that event's start time; null values
        // are ignored.
        viewModel.selectedItem.observe(this) { event ->
            event ?: return@observe
            binding.videoView.start(buildUri(camera, event.startTime))
        }

        // Closes the player without setting a result.
        viewModel.refreshTrigger.observe(this) {
            finish()
        }

        viewModel.progress.observe(this) { progress ->
            if (progress == 100) {
                binding.videoView.stop()
            }
        }

        // Acts as a play/pause toggle based on the player's last reported state.
        viewModel.resetTrigger.observe(this) {
            it ?: return@observe
            when (binding.videoView.lastPlayState) {
                State.PLAY, State.LOADING -> binding.videoView.pause()
                // start is called with null instead of a new URI.
                State.PAUSE -> binding.videoView.start(null)
                // Re-posting the current item fires the selectedItem observer above, which
                // restarts from the event's start time.
                State.STOP -> viewModel.selectedItem.setValue(viewModel.selectedItem.value)
                else -> {
                }
            }
        }

        // A playing stream is stopped first; in every state the restart at the new position is
        // left to progressPoller after its 500 ms delay.
        viewModel.seekPosition.observe(this) { position ->
            position ?: return@observe
            when (binding.videoView.lastPlayState) {
                State.PLAY, State.LOADING -> {
                    binding.videoView.stop()
                    progressPoller.schedulePoll()
                }
                else -> progressPoller.schedulePoll()
            }
        }

        // Returns the selected event's start time, or -1 when none is selected, plus the camera,
        // under EXTRA_GO_TIME and EXTRA_CAMERA.
        viewModel.dismissTrigger.observe(this) {
            it ?: return@observe
            val intent = Intent().apply {
                putExtra(EXTRA_GO_TIME, viewModel.selectedItem.value?.startTime ?: -1L)
                putExtra(EXTRA_CAMERA, camera)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        // 전체화면 전환/해제 시 핸들러
        viewModel.loading.observe(this) { enter ->
            binding.videoView.resetScale()

            // true is set when the configuration reports landscape: the window goes fullscreen and
            // the controls show, then auto-hide.
            if (enter) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                controlsHider.scheduleHide()
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            // Runs after each loading change so the rotation lock is re-evaluated for the new
            // orientation.
            updateOrientationListener()
        }

        // Forces the opposite of the current orientation; updateOrientationListener later decides
        // when this lock is released. Exceptions from setting it are swallowed.
        viewModel.hideTrigger.observe(this) {
            try {
                requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            } catch (e: Exception) {
                // Nothing to do
            }
        }

        viewModel.toastMessage.observe(this) { message ->
            message ?: return@observe
            MessageHelper.show(this, message)
        }

        // 전달 받은 정보를 바탕으로 초기 구성
        viewModel.loadEvent(
            camera = camera,
            eventItem = intent.getParcelableExtra(EXTRA_EVENT_ITEM)!!,
            hasSound = intent.getBooleanExtra(EXTRA_HAS_SOUND, true),
            shopId = intent.getStringExtra(EXTRA_SHOP_ID)
        )
    }

    private fun updateOrientationListener() {
        // Any previous listener is disabled first, since a new one is created on each landscape
        // pass.
        orientationListener?.disable()

        // In that case the lock set by hideTrigger stays in place.
        if (!isAutoRotationEnabled()) return // 1. 시스템 Auto-rotate 꺼져 있으면 리턴

        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return // 2. 이미 방향 고정이 해제되어 있으면 리턴

        if (viewModel.loading.value == true) {
            // 3. 가로모드 전환을 위해 전체 화면 시작되었으면 tilting 시작
            orientationListener = object : OrientationEventListener(this) {
                // The window is exclusive: with bound 10 around 90, readings 81 to 99 match while
                // 80 and 100 do not.
                private fun isNear(current: Int, requestedAngle: Int, bound: Int): Boolean {
                    return (current > (requestedAngle - bound)) && (current < (requestedAngle + bound))
                }

                // OrientationEventListener reports ORIENTATION_UNKNOWN (-1) while the device lies
                // flat, which matches neither angle.
                override fun onOrientationChanged(orientation: Int) {
                    if (isNear(orientation, 90, 10) || isNear(orientation, 270, 10)) {
                        // Once the device is physically held sideways the listener stops itself
                        // and the lock is dropped, so later rotation follows the sensor.
                        disable()
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
            }
            orientationListener?.enable()
        } else {
            // 4. 아니면 방향 고정 해제
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // Auto-rotate 체크
    private fun isAutoRotationEnabled(): Boolean {
        // A missing setting reads as 0 and counts as auto-rotate off.
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initVideoView and observeViewModel use it, and observers
        // must be registered before loadEvent runs at the end of observeViewModel.
        initBinding()
        initVideoView()
        observeViewModel()

        // A change to the system auto-rotate setting re-evaluates the rotation lock; the observer
        // is kept so finish can unregister it.
        orientationSettingObserver = registerRotationObserver {
            updateOrientationListener()
        }
    }

    override fun finish() {
        unregisterContentObserver2(orientationSettingObserver)
        super.finish()
    }

    // 디바이스 가로/세로모드 설정 변경 대응
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The only place in this class that sets loading; its observer switches fullscreen and the
        // rotation lock.
        viewModel.loading.setValue(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onPause() {
        super.onPause()
        // Must be read before cancelPoll clears the queue.
        pollPendingOnPause = progressPoller.hasMessages(progressPoller.POLL_MESSAGE_WHAT)
        progressPoller.cancelPoll()
        // Playback is stopped on every pause; on resume only a seek that was still pending
        // restarts it.
        binding.videoView.stop()
    }

    override fun onResume() {
        super.onResume()
        if (pollPendingOnPause) {
            pollPendingOnPause = false
            // Queues a fresh 500 ms delay rather than the time that remained.
            progressPoller.schedulePoll()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // AuthManager sees the result first; if it reports it handled it, the default handling is
        // skipped.
        if (AuthManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * DVR cameras need AppRTC details in the URI; other cameras get only the camera and timestamp,
     * with null passed through unchanged.
     */
    private fun buildUri(camera: Camera, timestamp: Long? = null): ToastCamUri {
        return if (camera.isDvr) {
            val isJapan = UserConfig.isJapan(this)
            val loginId = UserConfig.getLoginId(this)
            // The !! throws if no cookie named "toastcam" is stored.
            val cookie = CookieStore.getCookieValue("toastcam")!!
            val appVersion = AppVersionHelper.getAppVersion(applicationContext)
            ToastCamUri(
                camera,
                timestamp,
                ToastCamUri.AppRTCInfo(isJapan, loginId, cookie, appVersion, false)
            )
        } else {
            ToastCamUri(camera, timestamp)
        }
    }

    companion object {
        /**
         * Public so the caller can read the result set by the dismissTrigger observer.
         */
        const val EXTRA_GO_TIME = "go_time"
        const val EXTRA_CAMERA = "camera"
        private const val EXTRA_EVENT_ITEM = "eventItem"
        private const val EXTRA_HAS_SOUND = "hasSound"
        /**
         * Launch and read both use this constant, so the key string only has to match itself.
         */
        private const val EXTRA_SHOP_ID = "shpoId"
        private const val CVR_REQUEST_CODE = 10254

        /**
         * Packs the four launch extras; shopId may be null.
         */
        fun createIntent(
            context: Context,
            camera: Camera,
            eventItem: EventItem,
            hasSound: Boolean,
            shopId: String?
        ): Intent {
            return Intent(context, EventPlayerActivity::class.java).apply {
                putExtra(EXTRA_CAMERA, camera)
                putExtra(EXTRA_EVENT_ITEM, eventItem)
                putExtra(EXTRA_HAS_SOUND, hasSound)
                putExtra(EXTRA_SHOP_ID, shopId)
            }
        }

        /**
         * 이벤트 플레이어를 실행시기키 위해 필요한 데이터를 내려받아 IntentExtra로 구성 후 반환
         */
        fun createIntent(
            context: Context,
            cameraId: String,
            eventId: String,
            hasSound: Boolean,
            shopId: String?,
            forceRefresh: Boolean,
            callback: (Intent?) -> Unit
        ) {
            // Holds partial results from the two requests; each arrival fills its own slot and
            // keeps the other.
            var fetchedCamera: Camera? = null
            var fetchedEventItem: EventGroups.Item? = null
            // The intent is built only once both slots are filled; e.g. the camera arrives first
            // with no callback, then the item arrives and the callback receives the intent.
            val onCompleted: (Camera?, EventGroups.Item?) -> Unit = { camera, eventItem ->
                fetchedCamera = camera ?: fetchedCamera
                fetchedEventItem = eventItem ?: fetchedEventItem
                if (fetchedCamera != null && fetchedEventItem != null) {
                    callback(
                        createIntent(
                            context = context,
                            camera = fetchedCamera!!,
                            eventItem = EventItem(fetchedEventItem!!, listOf()),
                            hasSound = hasSound,
                            shopId = shopId
                        )
                    )
                }
            }


            // The camera lookup and the event summary request are started one after the other
            // without waiting on each other.
            API.prefixCameraService.getCameraInfoWithConfig(
                cameraId = cameraId,
                shared = false,
                demo = false
            ) { camera, config ->
                if (camera == null) {
                    // A missing camera reports null to the caller.
                    callback(null)
                } else {
                    onCompleted(camera, null)
                }
            }
            // UserConfig.isEnabled() selects the V3 summary endpoint.
            val request = if (UserConfig.isEnabled()) {
                API.cameraService.getEventGroupSummaryV3(cameraId, eventId)
            } else {
                API.cameraService.getEventGroupSummary(cameraId, eventId)
            }
            request.enqueue(object : Callback<EventGroups.Item> {
                override fun onFailure(call: Call<EventGroups.Item>, t: Throwable) {
                    // A network failure reports null to the caller.
                    callback(null)
                }

                override fun onResponse(
                    call: Call<EventGroups.Item>,
                    response: Response<EventGroups.Item>
                ) {
                    // The body can be null for an unsuccessful response. In that case the caller
                    // receives null.
                    val item = response.body()
                    if (item == null) callback(null) else onCompleted(null, item)
                }
            })
        }
    }
}
