/*
 * Drives one camera's video player page. It turns the camera selected in PlayerFragmentViewModel
 * into a ToastCamUri, starts the player view with it, and reacts to the player's state callbacks,
 * the timeline and many view-model events. The activity calls onVisible and onHidden as the page
 * is shown or left, and the active flag they set decides whether callbacks play, stop or are
 * ignored. Three Handlers keep timers: a 15-minute play-limit check, a 5-second controls auto-hide
 * and a 5-second live reload after an error. Layout is rebuilt from ConstraintSets per
 * orientation, and results from the screens it opens refresh timeline data or set a start time.
 */
package com.milevo.toastcamui.player

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView
import com.milevo.toastcambiz.activity.ai.setting.zone.list.AIZoneType
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.interceptor.CookieStore
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamui.R
import com.milevo.toastcamui.audiochat.AudioChatActivity
import com.milevo.toastcamui.clip.create.ClipCreateActivity
import com.milevo.toastcamui.databinding.FragmentPlayerBinding
import com.milevo.toastcamui.event.alarmzone.EventAlarmZoneActivity
import com.milevo.toastcamui.event.filter.EventFilterActivity
import com.milevo.toastcamui.event.list.EventListActivity
import com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel
import com.milevo.toastcamui.player.model.CameraInfo
import com.milevo.toastcamui.player.util.AppPreferences
import com.milevo.toastcamui.player.util.CVRSecureManager
import com.milevo.toastcamui.player.view.timeline.TimelineController
import com.milevo.toastcamui.player.view.timeline.TimelineTheme
import com.milevo.toastcamui.ptz.PtzActivity
import com.milevo.toastcamui.util.AppVersionHelper
import com.milevo.toastcamui.util.MessageHelper
import com.milevo.toastcamui.util.TimeHelper
import image.ImageSaver
import seek.TimeScale
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

class PlayerFragment : Fragment() {
    private lateinit var binding: FragmentPlayerBinding
    /**
     * Read lazily from the arguments. It is null when newInstance got no shop id, and it is passed
     * on to camera-info fetches and to other screens.
     */
    private val shopId by lazy { arguments?.getString(SHOP_ID_KEY) }
    /**
     * Defaults to true when the argument is missing, although newInstance always stores it.
     */
    private val hasSound by lazy { arguments?.getBoolean(HAS_SOUND_KEY) ?: true }

    private val activityViewModel: PlayerActivityViewModel by activityViewModels()
    private val extraStreamViewModel: ExtraStreamViewModel by activityViewModels()
    private val viewModel: PlayerFragmentViewModel by viewModels()

    /**
     * Records whether setControlsVisibility last made the overlay controls visible.
     * updateAreaButtons shows the area buttons only while it is true.
     */
    private var controlsVisible = false
    /**
     * Set by onVisible and cleared by onHidden. Player callbacks and observers check it, so a page
     * that is not shown stops its player instead of playing.
     */
    private var active = false
    /**
     * The start position that initUi takes from camera info or from the activity's shared
     * timestamp. It is used as a start time only for PTZ-available cameras.
     */
    private var playbackTimestamp: Long? = null
    /**
     * A one-shot start time returned by the event list. initUi consumes and clears it, and while
     * it is set onVisible skips the camera-info refetch.
     */
    private var goTime: Long? = null

    /**
     * Hides the overlay controls 5 seconds after they are shown, unless the delay is restarted.
     */
    @SuppressLint("HandlerLeak")
    private val controlsHandler = ControlsHideHandler()

    /**
     * Retries playback 5 seconds after a player error, and only for live playback.
     */
    @SuppressLint("HandlerLeak")
    private val reloadHandler = ReloadHandler()

    /**
     * Enforces the continuous-play limit: after 15 minutes of play it pauses and asks whether to
     * go on. All three handlers use message code 0, but removeMessages and hasMessages act only on
     * the handler they are called on, so the timers never cancel each other.
     */
    @SuppressLint("HandlerLeak")
    private val playLimitHandler = object : Handler() {
        private val what = 0
        fun cancelPending() = removeMessages(what)
        fun isPending() = hasMessages(what)
        // Restarts the 15-minute window only when one is already running. A touch therefore cannot
        // open a window that a pause, stop or load has cancelled.
        fun resetIfPending() {
            if (isPending()) {
                scheduleCheck()
            }
        }

        // The previous message is always cleared first, so at most one check is pending.
        fun scheduleCheck() {
            cancelPending()

            // requireContext throws when the fragment is not attached, and in that case nothing is
            // scheduled.
            try {
                requireContext()
            } catch (e: Exception) {
                return
            }

            val camera = viewModel.cameraInfo.value
            // No limit is set when the camera info is missing or has live disabled, the camera has
            // PTZ available and the keep-forever preference is on. Every other case schedules the
            // check.
            if (camera == null || camera.info?.isLiveEnabled != true) {
                if (viewModel.isPtzAvailable() && AppPreferences.getKeepForever(requireContext())) {
                    return
                }
            }

            // 15 * 60_000 ms is 900,000 ms, which is 15 minutes.
            sendEmptyMessageDelayed(what, 15 * 60_000L)
        }

        override fun handleMessage(msg: Message) {
            try {
                requireContext()
            } catch (e: Exception) {
                return
            }

            // A null playing value counts as playing, so OK then takes the restart path.
            val isPlaying = viewModel.playing.value ?: true
            // Pausing here goes through the expanded observer, which calls pause() on the
            // video view.
            viewModel.expanded.value = false

            // 15분 확인 대화상자 표시
            val fragment = this@PlayerFragment
            // The dialog cannot be dismissed by back or an outside touch. OK restarts the stream
            // from scratch when it was playing, or resumes it through expanded when it was paused.
            // Cancel closes the whole activity.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.toastcam_play_limit_title)
                .setMessage(R.string.toastcam_play_limit_ok)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (isPlaying) {
                        if (fragment.binding.videoView != null) {
                            // The forced start runs as the stop callback, so it comes after the
                            // stop and ignores the current playing value.
                            fragment.binding.videoView.stop { fragment.startPlayback(true) }
                        } else {
                            fragment.startPlayback(true)
                        }
                    } else {
                        // Setting expanded back to true makes its observer resume according to the
                        // player's last state.
                        fragment.viewModel.expanded.value = true
                    }
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    fragment.activity?.finish()
                }
                .show()
        }
    }

    private val hasCameraInfo: Boolean
        get() = viewModel.cameraInfo.value != null

    /**
     * False when no camera is selected.
     */
    private val isDvrCamera: Boolean
        get() = viewModel.selectedCamera.value?.isDvr ?: false

    /**
     * Event-recording cameras are recognised by the exact recordType string "event", and they get
     * no filter button.
     */
    private val isEventCamera: Boolean
        get() = viewModel.selectedCamera.value?.recordType == "event"

    /**
     * Builds a new ConstraintSet from the landscape controls layout on each read, so callers
     * always apply a set that reflects the current camera.
     */
    private val createLandscapeConstraints: ConstraintSet
        get() = ConstraintSet().also { constraints ->
            constraints.clone(context, R.layout.view_player_controls_landscape)

            // Clearing the aspect ratio and pinning the bottom to the container lets the video
            // fill the landscape screen. The zone overlay container gets the same treatment so the
            // zones stay over the same picture.
            constraints.setDimensionRatio(binding.videoView.id, "")
            constraints.connect(binding.videoView.id, ConstraintSet.BOTTOM, binding.container.id, ConstraintSet.BOTTOM)

            constraints.setDimensionRatio(binding.areaViewContainer.id, "")
            constraints.connect(binding.areaViewContainer.id, ConstraintSet.BOTTOM, binding.container.id, ConstraintSet.BOTTOM)

            // The later setVisibility calls for the filter button and the timeline replace these
            // choices. In landscape both therefore start hidden, and only setControlsVisibility
            // shows them.
            constraints.setVisibility(binding.timeline.id, if (hasCameraInfo) View.VISIBLE else View.GONE)
            constraints.setVisibility(binding.btFilter.id, if (hasCameraInfo && !isEventCamera) View.VISIBLE else View.GONE)
            constraints.clear(binding.timeline.id, ConstraintSet.TOP)
            constraints.connect(binding.timeline.id, ConstraintSet.BOTTOM, binding.videoView.id, ConstraintSet.BOTTOM)
            constraints.setVisibility(binding.btFilter.id, View.GONE)

            // Anchors the orientation button and the area buttons above the landscape middle bar.
            constraints.connect(binding.btOrientation.id, ConstraintSet.BOTTOM, binding.lyMiddleLandscape.id, ConstraintSet.TOP)
            // The fit button is hidden on screens that isWideScreen reports as wide.
            constraints.setVisibility(binding.btFit.id, if (isWideScreen(binding.root.resources)) View.GONE else View.VISIBLE)

            constraints.setVisibility(binding.lyCloudPortrait.id, View.GONE)
            constraints.setVisibility(binding.lyCloudLandscape.id, View.GONE)

            constraints.setVisibility(binding.lyMiddlePortrait.id, View.GONE)
            constraints.setVisibility(binding.lyMiddleLandscape.id, View.GONE)

            constraints.setVisibility(binding.lyContentsPortrait.id, View.GONE)

            constraints.setVisibility(binding.timeline.id, View.GONE)

            constraints.connect(binding.btnCameraPeopleArea.id, ConstraintSet.BOTTOM, binding.lyMiddleLandscape.id, ConstraintSet.TOP)
            constraints.connect(binding.btnCameraTableArea.id, ConstraintSet.BOTTOM, binding.lyMiddleLandscape.id, ConstraintSet.TOP)
            constraints.connect(binding.btnCameraAiAreaModify.id, ConstraintSet.BOTTOM, binding.lyMiddleLandscape.id, ConstraintSet.TOP)
        }

    /**
     * False when the fragment has no activity, there is no connectivity service or there is no
     * active network.
     */
    private val isNetworkConnected: Boolean
        get() {
            val manager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return manager?.activeNetworkInfo?.isConnected ?: false
        }
    /**
     * Starts from the same landscape layout and switches it to the portrait panels. Without camera
     * info, both lower panels and the timeline stay hidden.
     */
    private val createPortraitConstraints: ConstraintSet
        get() = ConstraintSet().also {
            it.clone(context, R.layout.view_player_controls_landscape)

            if (hasCameraInfo) {
                // A PTZ-available camera gets the contents panel and any other camera gets the
                // cloud panel, never both.
                val hasPtz = viewModel.isPtzAvailable()
                it.setVisibility(binding.lyContentsPortrait.id, if (hasPtz) View.VISIBLE else View.GONE)
                it.setVisibility(binding.lyCloudPortrait.id, if (hasPtz) View.GONE else View.VISIBLE)
            } else {
                it.setVisibility(binding.lyContentsPortrait.id, View.GONE)
                it.setVisibility(binding.lyCloudPortrait.id, View.GONE)
            }
            it.setVisibility(binding.lyMiddlePortrait.id, View.VISIBLE)
            it.setVisibility(binding.timeline.id, if (hasCameraInfo) View.VISIBLE else View.GONE)
            it.setVisibility(binding.btFilter.id, if (hasCameraInfo && !isEventCamera) View.VISIBLE else View.GONE)

            it.setVisibility(binding.lyCloudLandscape.id, View.GONE)
            it.setVisibility(binding.lyMiddleLandscape.id, View.GONE)
        }

    /**
     * Builds the stream address for the player. initUi passes a null timestamp exactly when it
     * sets playing to true.
     */
    private fun createToastCamUri(camera: Camera, timestamp: Long? = null): ToastCamUri {
        // DVR cameras carry extra connection info: the Japan region flag, the login id, the value
        // of the "toastcam" cookie and the app version. The cookie must exist, or the !! throws.
        return if (isDvrCamera) {
            ToastCamUri(
                camera,
                timestamp,
                ToastCamUri.AppRTCInfo(
                    UserConfig.isJapan(requireContext()),
                    UserConfig.getLoginId(requireContext()),
                    CookieStore.getCookieValue("toastcam")!!,
                    AppVersionHelper.getAppVersion(requireContext()),
                    false
                )
            )
        } else {
            ToastCamUri(
                camera,
                timestamp,
            )
        }
    }

    /**
     * Cancels all three timers before touching the player, so no check, reload or auto-hide fires
     * for a stopped page. With immediately set the player is released; otherwise it is only
     * stopped.
     */
    private fun stopPlayback(immediately: Boolean) {
        playLimitHandler.cancelPending()
        reloadHandler.cancelPending()
        controlsHandler.cancelPending()

        binding.videoView?.let { view ->
            if (immediately) {
                view.release()
            } else {
                view.stop()
            }
        }
    }

    private val camera: Camera?
        get() = viewModel.selectedCamera.value

    /**
     * Always starts from the camera's URI with no timestamp. Without force it does nothing while
     * playing is known to be false, so a paused player stays paused, but a null playing value
     * still starts. With fetch set, camera info is refetched inside the same posted block. Nothing
     * happens without a selected camera or an activity.
     */
    fun startPlayback(force: Boolean = false, fetch: Boolean = false) {
        val camera = camera ?: return

        if (!force && viewModel.playing.value != null && viewModel.playing.value != true) {
            return
        }

        if (binding.videoView != null) {
            activity?.runOnUiThread {
                binding.videoView.start(createToastCamUri(camera))
                if (fetch) {
                    viewModel.fetchCameraInfo(shopId = shopId)
                }
            }
        }
    }

    private val cameraConfig: CameraConfig?
        get() = viewModel.cameraConfig.value

    /**
     * Has three outcomes. While loading it only shows a failure message. Below API 30 without
     * storage permission it asks for it, and onRequestPermissionsResult calls back here once
     * granted. Otherwise it saves the current frame.
     */
    private fun saveScreenshot() {
        if (viewModel.loading.value == true) {
            MessageHelper.showMessage(context, R.string.toastcam_player_screenshot_failed)
        } else if (30 > Build.VERSION.SDK_INT && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_STORAGE_PERMISSION)
        } else {
            val lastPlayTime = viewModel.lastPlayTime.value
            // Names the file after the last played time, or the current time when none is known.
            // Slashes in the locale string become dashes so they are not read as folder
            // separators.
            val playTimeString = Date(lastPlayTime ?: System.currentTimeMillis()).toLocaleString()
            val fileName = "ToastCam_${playTimeString.replace("/", "-")}.png"
            ImageSaver.saveBitmap(context, binding.videoView.getBitmap(), fileName)
        }
    }

    /**
     * A null value counts as hidden. A shown overlay is brought to the front so it draws above its
     * siblings.
     */
    private fun setAreaVisibility(view: AreaView, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE

        if (visible == true) {
            view.bringToFront()
        }
    }

    /**
     * Disabling also resets the view model's mute and pause flags. onVolumeChanged disables the
     * buttons for any volume other than exactly 1.
     */
    private fun setAreaButtonsEnabled(enabled: Boolean) {
        binding.btnCameraPeopleArea.isEnabled = enabled
        binding.btnCameraTableArea.isEnabled = enabled

        if (!enabled) {
            viewModel.resetMuteAndPause()
        }
    }

    /**
     * Any label other than "1h", "6h" or "24h" falls back to 10 minutes.
     */
    private fun applyZoomLevel(timeScale: TimeScale) {
        // The chosen id is the range's radio button. It is stored in timeRange, where
        // selectFilterType reads it.
        viewModel.timeRange.value =
            when (timeScale.label) {
                "1h" -> R.id.one_hour_button
                "6h" -> R.id.six_hour_button
                "24h" -> R.id.day_button
                else -> R.id.ten_minute_button
            }
    }

    /**
     * Sets up the timeline, the player listener and the start position for the selected camera,
     * then starts the stream; it runs on each refresh and camera change. Area buttons are enabled
     * first, even when a missing camera or missing camera info then ends the method early.
     */
    private fun initUi() {
        setAreaButtonsEnabled(true)
        val camera = viewModel.selectedCamera.value ?: return
        val info = viewModel.cameraInfo.value ?: return

        // Returning false leaves the touch to the panel's own handling.
        binding.lyCloudLandscape.setOnTouchListener { v, event ->
            // Keep the parent from intercepting touch events.
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        applyHasSound()

        // The camera info's own timestamp wins, and the activity's shared timestamp is the
        // fallback. A null result leaves the timeline where it is.
        playbackTimestamp = info.getTimestamp() ?: activityViewModel.timestampData.value
        playbackTimestamp?.let {
            binding.timeline.setPosition(it, false)
        }

        // Restores the zoom level that the filterType observer saved, which also selects the
        // matching range button.
        val timeScale = TimeScale.create(
            AppPreferences.getZoomLevelName(requireContext())
        )
        applyZoomLevel(timeScale)
        binding.timeline.zoomLevel = timeScale
        binding.timeline.shopId = shopId
        binding.timeline.hasSound = hasSound

        binding.timeline.setOnZoomLevelListener(object : TimelineController {
            private var currentTimeScale: TimeScale? = null

            override fun refresh() {
            }

            // currentTimeScale starts as null, so the first call always applies and later calls
            // with the same label are ignored. applyZoomLevel sets timeRange just before it is
            // read, so the !! finds a value.
            override fun applyZoom(timeScale: TimeScale) {
                if (currentTimeScale?.label == timeScale.label) {
                    return
                } else {
                    currentTimeScale = timeScale
                }

                applyZoomLevel(timeScale)
                viewModel.selectFilterType(viewModel.timeRange.value!!)
            }
        })

        binding.timeline.setOnTimeChangeListener { timeMillis: Long, userTouch: Boolean ->
            viewModel.onPlaybackTimeChanged(timeMillis)

            if (active) {
                // Set activity timestamp
                activityViewModel.timestampData.value = if (viewModel.playing.value == false) timeMillis else null
                activityViewModel.playbackTime.value = timeMillis

                // Reset controls timeout scheduling on user touch
                if (userTouch) {
                    controlsHandler.resetIfPending()
                }
            } else {
                // An inactive page keeps no auto-hide pending.
                controlsHandler.cancelPending()
            }
        }

        // Only PTZ-available cameras get a seek step. The stored tap-seek value is divided by
        // 1000, and a result up to 60 is labelled in seconds while larger ones are labelled in
        // minutes. For example, 120000 gives a step of 120, labelled 2 with the minute unit.
        binding.videoView.seekPanelStep =
            if (viewModel.isPtzAvailable()) (AppPreferences.getTapSeekSec(requireContext()) / 1000).toInt() else 0
        binding.videoView.seekPanelStepLabel =
            if (binding.videoView.seekPanelStep <= 60) binding.videoView.seekPanelStep else binding.videoView.seekPanelStep / 60
        binding.videoView.seekPanelStepPostfix =
            getString(if (binding.videoView.seekPanelStep <= 60) R.string.toastcam_player_seek_unit_sec else R.string.toastcam_player_seek_unit_min)

        // The player hands over a result callback, and CVRSecureManager.check answers it for the
        // selected camera. The camera must still be selected, or the !! throws.
        binding.videoView.cvrSecureModeCallback = { callback: (Boolean) -> Unit ->
            CVRSecureManager.check(
                activity,
                viewModel.selectedCamera.value!!,
                REQUEST_CODE_EVENT_FILTER,
                callback
            )
        }
        binding.videoView.timeline = binding.timeline
        binding.videoView.onPlayerListener = object : OnPlayerListener {
            // Controls start hidden when a stream is prepared.
            override fun onPrepared() {
                setControlsVisibility(View.GONE)
            }

            // setControlsVisibility toggles, so it is called only when the visible orientation
            // button shows that the controls are up.
            override fun onStarted() {
                if (binding.btOrientation.isVisible) {
                    setControlsVisibility(View.GONE)
                }
            }

            // The zone overlays take the player's transform matrix so drawn zones follow the
            // video's scale and offset.
            override fun onTransformChanged(fullscreen: Boolean, matrix: Matrix) {
                viewModel.fullscreen.value = fullscreen
                binding.peopleAreaView.playerMatrix = matrix
                binding.tableAreaView.playerMatrix = matrix
                setAreaButtonsEnabled(true)
            }

            override fun onStateChanged(state: OnPlayerListener.State) {
                when (state) {
                    // On an active page, loading clears the loading flag, refreshes the speed
                    // button, ends the play-limit window and expands. An inactive page releases
                    // its player instead of playing in the background.
                    OnPlayerListener.State.LOADING -> {
                        if (active) {
                            viewModel.loading.value = false
                            updateSpeedButton()
                            playLimitHandler.cancelPending()
                            viewModel.expanded.value = true
                        } else {
                            stopPlayback(true)
                        }
                    }

                    OnPlayerListener.State.PLAY -> {
                        if (active) {
                            // Each PLAY state opens a fresh 15-minute window.
                            playLimitHandler.scheduleCheck()
                            viewModel.expanded.value = true
                            binding.brightnessBar.progress = AppPreferences.getBrightness(requireContext())
                        } else {
                            stopPlayback(true)
                        }
                    }

                    // Pausing or stopping ends the window. Collapsing expanded here makes its
                    // observer call pause() on the player.
                    OnPlayerListener.State.PAUSE, OnPlayerListener.State.STOP -> {
                        playLimitHandler.cancelPending()
                        viewModel.expanded.value = false
                    }

                    else -> {}
                }
            }

            // The player's own flag is the source of the view model's playing value.
            override fun onProgressChanged(position: Long, playing: Boolean) {
                viewModel.playing.value = playing
            }

            override fun onVolumeChanged(volume: Float) {
                setAreaButtonsEnabled(volume == 1f)
            }

            // After an error the player counts as loading and collapsed, and the speed control and
            // auto-hide are dropped. A Wi-Fi-only refusal asks to allow mobile data. Any other
            // error retries after 5 seconds, but only for live playback.
            override fun onErrorOccurred(error: OnPlayerListener.Error) {
                if (binding.lySpeed == null) {
                    return
                }

                viewModel.loading.value = true
                viewModel.expanded.value = false
                controlsHandler.cancelPending()
                binding.lySpeed.visibility = View.GONE

                if (error == OnPlayerListener.Error.ERROR_WIFI_ONLY) {
                    showWifiDialog()
                } else {
                    reloadHandler.scheduleIfLive()
                }
            }

            override fun onComplete() {}
        }

        binding.videoView.wifiOnly = AppPreferences.getOnlyOnWifi(requireContext())

        // Recorded-time starts apply only to PTZ-available cameras. A time from the event list
        // overrides that once and is then cleared, so the next initUi returns to the normal start.
        var timestamp = if (viewModel.isPtzAvailable()) playbackTimestamp else null
        if (goTime != null) {
            timestamp = goTime!!.also { goTime = null }
        }
        // A start without a timestamp counts as playing, and a timed start counts as paused.
        viewModel.playing.value = timestamp == null

        // Without a network the stream is not started, and a dialog closes the screen instead.
        if (isNetworkConnected) {
            binding.videoView.start(createToastCamUri(camera, timestamp))
        } else {
            showFinishDialog()
        }

        // After a 500 ms delay, the guide image fades and shrinks to 0.9 over 500 ms and is then
        // hidden. Any exception here is ignored.
        try {
            binding.ivTimelineGuide.visibility = View.VISIBLE
            binding.ivTimelineGuide.animate()
                .setStartDelay(300 + 200L)
                .setDuration(300 + 200L)
                .scaleX(0.9f)
                .scaleY(0.9f)
                .alpha(0f)
                .withEndAction {
                    if (binding.ivTimelineGuide != null) {
                        binding.ivTimelineGuide.visibility = View.GONE
                    }
                }
                .withLayer()
        } catch (ignored: Exception) {
        }

        // Restores the saved playback speed through playSpeed, whose observer applies it to the
        // player.
        viewModel.playSpeed.value =
            AppPreferences.getCvrSpeed(requireContext())

        // Constraints are applied last so they match the camera info used above.
        if (activityViewModel.isLandscape.value == true) {
            createLandscapeConstraints.applyTo(binding.container)
        } else {
            createPortraitConstraints.applyTo(binding.container)
        }
    }

    /**
     * Only an exact width-to-height match with 1.7777778f counts. For example, 1920 by 1080 pixels
     * matches and 1920 by 1200 does not.
     */
    private fun isWideScreen(viewResources: Resources?): Boolean {
        viewResources?.displayMetrics?.let {
            if (it.widthPixels.toFloat() / it.heightPixels == 1.7777778f) {
                return true
            }
        }
        return false
    }

    /**
     * Showing the dialog needs an attached context, the firmware-upgrade preference on and the
     * camera reporting an upgrade. The camera id must be set.
     */
    private fun checkFirmwareUpgrade(camera: Camera) {
        if (context == null) return

        if (!AppPreferences.getFirmwareUpgrade(requireContext()) || !camera.shouldFirmwareUpgrade()) return
        showFirmwareDialog(camera.id!!)
    }

    /**
     * Called when the page becomes the shown one. If the fragment is not added yet, onViewCreated
     * does the refresh later. A pending goTime skips the camera-info refetch so that the start
     * time is used at once.
     */
    fun onVisible() {
        active = true
        if (isAdded) {
            refreshCamera(goTime == null)
        }
    }

    /**
     * Only the first call after becoming active stops playback, and repeat calls are ignored.
     */
    fun onHidden(immediately: Boolean) {
        if (active) {
            active = false
            stopPlayback(immediately)
        }
    }

    /**
     * The speed button and the UI use the current camera before the optional refetch, whose result
     * then reaches the cameraInfo observer.
     */
    private fun refreshCamera(checkUpdates: Boolean) {
        updateSpeedButton()
        initUi()

        if (checkUpdates) {
            viewModel.cameraInfo.value?.let {
                viewModel.fetchCameraInfo(it, shopId)
            }
        }
    }

    /**
     * DVR and blackout cameras never show the speed control. For other cameras the layout pass is
     * posted so the transition runs after the visibility change.
     */
    private fun updateSpeedButton() {
        if (isDvrCamera || viewModel.isBlackout()) {
            binding.lySpeed.visibility = View.GONE
        } else {
            if (binding.lySpeed != null) {
                binding.lySpeed.visibility = View.VISIBLE
                binding.lySpeed.post { updateSpeedLayout() }
            }
        }
    }

    private fun updateSpeedLayout() {
        if (binding.lySpeed != null) {
            binding.lySpeed?.let {
                TransitionManager.beginDelayedTransition(it)
                binding.lySpeed.visibility = View.VISIBLE
                // Showing the speed control also restarts the 5-second auto-hide.
                controlsHandler.schedule()
            }
        }
    }

    private fun updateAreaViews() {
        // The muted flag drives the people overlay and the paused flag drives the table overlay.
        binding.peopleAreaView.visibility = if (viewModel.getMutedValue() == true) View.VISIBLE else View.GONE
        binding.tableAreaView.visibility = if (viewModel.getPausedValue() == true) View.VISIBLE else View.GONE
    }

    /**
     * An area button needs both its flag and visible controls. setControlsVisibility updates
     * controlsVisible before it calls this.
     */
    private fun updateAreaButtons() {
        binding.btnCameraPeopleArea.visibility = if (viewModel.getSoundVisibleValue() == true && controlsVisible) View.VISIBLE else View.GONE
        binding.btnCameraTableArea.visibility = if (viewModel.getSoundVisibleValue() == true && controlsVisible) View.VISIBLE else View.GONE
        binding.btnCameraAiAreaModify.visibility = if (viewModel.getPtzVisibleValue() == true && controlsVisible) View.VISIBLE else View.GONE
    }

    /**
     * The argument sets only the brightness bar; every other control flips. They become INVISIBLE
     * when the brightness bar or the screenshot button is showing, and VISIBLE otherwise. For
     * example, with the controls up one call hides them and the next call shows them again.
     */
    private fun setControlsVisibility(brightnessBarVisibility: Int, transition: Boolean = true) {
        if (binding.container == null) {
            return
        }

        if (transition) {
            TransitionManager.beginDelayedTransition(binding.container)
        }

        val visibility = if (binding.brightnessBar.isVisible || binding.btScreenshot.isVisible) View.INVISIBLE else View.VISIBLE

        binding.btBrightness.visibility = visibility
        binding.btScreenshot.visibility = visibility
        binding.btOrientation.visibility = visibility
        binding.lySpeed.visibility = if (!isDvrCamera && !viewModel.isBlackout()) visibility else View.GONE
        binding.btPtz.visibility = if (viewModel.isPtzOrZoomSupported()) visibility else View.GONE

        // Landscape also toggles the filter, timeline, middle bar, fit button and cloud panel,
        // while portrait keeps the fit button hidden.
        if (activityViewModel.isLandscape.value == true) {
            binding.btFilter.visibility = if (!isEventCamera) visibility else View.GONE
            binding.timeline.visibility = visibility
            binding.lyMiddleLandscape.visibility = visibility
            binding.btFit.visibility = if (isWideScreen(binding.root.resources)) View.GONE else visibility
            binding.lyCloudLandscape.visibility =
                if (visibility == View.VISIBLE && hasCameraInfo && !viewModel.isPtzAvailable()) View.VISIBLE else View.GONE
        } else {
            binding.btFit.visibility = View.GONE
        }

        binding.brightnessBar.visibility = brightnessBarVisibility

        controlsVisible = visibility == View.VISIBLE
        updateAreaButtons()

        // Auto-hide runs only while the controls are shown without the brightness bar. An open
        // brightness bar keeps the controls up with no timer.
        if (visibility == View.VISIBLE && brightnessBarVisibility == View.GONE) {
            controlsHandler.schedule()
        } else {
            controlsHandler.cancelPending()
        }
    }

    /**
     * Every observer is bound to the view lifecycle, so they stop with the view. onViewCreated
     * calls this before any refresh.
     */
    private fun observeViewModel() {
        // A rotation resets the player zoom, drops the auto-hide and swaps the timeline theme and
        // the constraints. In landscape it also hides the controls without animation.
        activityViewModel.isLandscape.observe(viewLifecycleOwner) { landscape ->
            binding.videoView.resetScale()
            controlsHandler.cancelPending()
            if (landscape) {
                binding.timeline.setTheme(TimelineTheme.LANDSCAPE)
                createLandscapeConstraints.applyTo(binding.container)
                setControlsVisibility(View.GONE, false)
            } else {
                binding.timeline.setTheme(TimelineTheme.PORTRAIT)
                createPortraitConstraints.applyTo(binding.container)
            }

            // Repaint the area views
            updateAreaViews()
        }

        // Restart the play limit check on this event
        extraStreamViewModel.toggleEvent.observe(viewLifecycleOwner) {
            playLimitHandler.scheduleCheck()
        }

        viewModel.run {
            // The visible page's camera, once loaded, is the one it plays (a refresh of the same
            // camera does not restart it).
            camera.observe(viewLifecycleOwner) { if (active && selectedCamera.value?.id != it?.id) selectCamera() }

            // Only the shown page reacts to a selected camera. It checks firmware, rebuilds the
            // UI, shares the camera with the extra-stream model and warns about cloud expiry.
            selectedCamera.observe(viewLifecycleOwner) { camera: Camera? ->
                if (camera != null && active) {
                    checkFirmwareUpgrade(camera)
                    initUi()

                    extraStreamViewModel.camera.value = camera

                    camera.cloudEndTime?.toLong()?.let { endTime ->
                        val days = TimeHelper.getDaysSince(endTime)
                        // Hours are read only when days is 0, and the day message covers 1 to 6
                        // days. For example, 3 days shows the day message, 0 days with 5 hours
                        // shows the hour message, and 7 or more days shows nothing.
                        val hours = if (days == 0) TimeHelper.getHoursSince(endTime) else 0

                        when {
                            days in 1..6 -> MessageHelper.showText(context, getString(R.string.toastcam_cloud_expiration_day, days.toString()))
                            hours > 0 -> MessageHelper.showText(context, getString(R.string.toastcam_cloud_expiration_hour, hours.toString()))
                        }
                    }
                }
            }

            cameraInfo.observe(viewLifecycleOwner) { cameraInfo: CameraInfo? ->
                if (cameraInfo != null) {
                    activityViewModel.updateCamera(cameraInfo)

                    // The camera's zone id sets the player's time zone, and TimeZone.getTimeZone
                    // returns GMT for an unknown id.
                    val tz = TimeZone.getTimeZone(cameraInfo.getTimeZone())
                    binding.videoView.timeZone = tz

                    applyCameraInfo(cameraInfo)
                }
            }

            // When playing resumes, a pending auto-hide restarts. If the activity holds a paused
            // timestamp, the playbackTime observer below seeks to the current time.
            playing.observe(viewLifecycleOwner) { playing: Boolean? ->
                if (playing == true) {
                    controlsHandler.resetIfPending()

                    if (activityViewModel.timestampData.value != null) {
                        viewModel.playbackTime.value = System.currentTimeMillis()
                    }
                }
            }

            // On resume, the player's last state decides what happens. A paused stream that should
            // play is stopped and started again, a paused one that should not play resumes with
            // start(null), and a stopped one is force-started; other states do nothing. false
            // always pauses.
            expanded.observe(viewLifecycleOwner) { resume: Boolean ->
                controlsHandler.resetIfPending()
                if (resume) {
                    when (binding.videoView.lastPlayState) {
                        OnPlayerListener.State.PAUSE -> {
                            if (playing.value == true) {
                                binding.videoView.stop { startPlayback(true) }
                            } else {
                                binding.videoView.start(null)
                            }
                        }

                        OnPlayerListener.State.STOP -> {
                            startPlayback(true)
                        }

                        else -> {}
                    }
                } else {
                    binding.videoView.pause()
                }
            }

            toggleEvent.observe(viewLifecycleOwner) {
                binding.ivState.playMarkAnimation()
            }

            // The previous/next event buttons move the timeline to that event and play from it.
            reverse.observe(viewLifecycleOwner) { next -> if (next != null) binding.timeline.moveEvent(next) }

            // For example, a value of 0.5 gives (0.5 * 100) / 50 = 1.0, and 0 gives 2.0. A value
            // of 1.0 would give 0 and is raised to 0.2.
            brightness.observe(viewLifecycleOwner) { value ->
                // Map the brightness fraction to the player's scale, no lower than 0.2
                binding.videoView.setBrightness(maxOf(((1.0f - value) * 100) / 50, 0.2f))
            }

            // The player is stopped before the hand-off. The companion's default factory does
            // nothing, so no screen opens unless the factory is replaced.
            cloudEvent.observe(viewLifecycleOwner) { camera ->
                binding.videoView.stop()

                createCloudIntent(requireContext(), camera) { intent -> startActivity(intent) }
            }

            filterType.observe(viewLifecycleOwner) { timeScale ->
                controlsHandler.resetIfPending()
                // The saved label is what initUi reads back through TimeScale.create on the next
                // start.
                AppPreferences.setZoomLevelName(requireContext(), timeScale.label)

                applyZoomLevel(timeScale)
                updateFilterLabel()

                binding.timeline.zoomLevel = timeScale
            }

            screenshotEvent.observe(viewLifecycleOwner) {
                controlsHandler.resetIfPending()
                saveScreenshot()
            }

            // Demo cameras get a message instead of the event filter. Other cameras stop the
            // player before the filter opens.
            snapshotValueEvent.observe(viewLifecycleOwner) {
                val camera = viewModel.selectedCamera.value
                if (camera != null) {
                    if (!camera.isDemo) {
                        binding.videoView.stop()

                        startActivityForResult(EventFilterActivity.createIntent(requireContext(), camera, hasSound, shopId), REQUEST_CODE_EVENT_FILTER)
                    } else {
                        MessageHelper.showMessage(requireContext(), R.string.toastcam_events_camera_demo_limited)
                    }
                }
            }

            // A value of 0 is ignored, and any other value seeks the player there.
            playbackTime.observe(viewLifecycleOwner) { playTime ->
                if (playTime == null || playTime != 0L) {
                    binding.videoView.seekTo(playTime!!)
                }
            }

            // Needs a camera and a last played time. The time picker spans from
            // camera.minCvrTimestamp() before now up to now, and a picked time goes to
            // playbackTime, which seeks.
            downloadEvent.observe(viewLifecycleOwner) {
                val camera = viewModel.selectedCamera.value ?: return@observe

                val playTime = viewModel.lastPlayTime.value ?: return@observe

                val context = requireContext()
                MessageHelper.showTimeAlert(
                    context,
                    playTime,
                    System.currentTimeMillis() - camera.minCvrTimestamp(),
                    System.currentTimeMillis()
                ) { time -> playbackTime.value = time }
            }

            // Demo cameras get a message instead of the event list.
            reverseEvent.observe(viewLifecycleOwner) {
                val camera = viewModel.selectedCamera.value
                if (camera != null) {
                    if (!camera.isDemo) {
                        openEventList()
                    } else {
                        MessageHelper.showMessage(requireContext(), R.string.toastcam_events_camera_demo_limited)
                    }
                }
            }

            closeEvent.observe(viewLifecycleOwner) { close ->
                if (close != null) {
                    controlsHandler.resetIfPending()

                    binding.timeline.setPlaying(viewModel.playing.value == true) { }
                }
            }

            pauseEvent.observe(viewLifecycleOwner) {
                // Passing VISIBLE shows the brightness bar, which also keeps auto-hide off.
                setControlsVisibility(View.VISIBLE, true)
            }

            zoomOutEvent.observe(viewLifecycleOwner) {
                controlsHandler.resetIfPending()
                binding.videoView.pauseScale()
            }

            // Flips the requested orientation from the current one, and failures to set it are
            // ignored.
            orientationEvent.observe(viewLifecycleOwner) {
                val activity = requireActivity()
                try {
                    activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                } catch (ex: Exception) {
                }
            }

            // Within 4000 ms of now the speed cannot change. For example, a last played time 2 s
            // ago shows a failure message, while one 10 s ago opens the speed dialog. A missing
            // time counts as now.
            playEvent.observe(viewLifecycleOwner) { next ->
                if (next != null) {
                    val playTime = viewModel.lastPlayTime.value ?: System.currentTimeMillis()
                    val now = System.currentTimeMillis()
                    if (abs(playTime - now) <= 4_000) {
                        MessageHelper.showMessage(requireContext(), R.string.toastcam_player_speed_failed)
                    } else {
                        showSpeedDialog()
                    }
                }
            }

            // The speed is saved for the next initUi only while playback is paused.
            playSpeed.observe(viewLifecycleOwner) { option ->
                binding.videoView.setSpeed(option.toFloat())

                if (viewModel.playing.value == false) {
                    AppPreferences.setCvrSpeed(requireContext(), option)
                }
            }

            // A non-null event opens the PTZ screen for the selected camera.
            retryEvent.observe(viewLifecycleOwner) { next ->
                if (next == null) return@observe

                val camera = viewModel.selectedCamera.value ?: return@observe

                PtzActivity.start(requireActivity(), camera)
            }

            // Each zone type's list is copied into a new mutable list before the overlay receives
            // it.
            zoneLiveData.observe(viewLifecycleOwner) { zoneListMap ->
                if (zoneListMap != null) {
                    zoneListMap[AIZoneType.PEOPLE]?.toMutableList()?.let {
                        binding.peopleAreaView.setList(it)
                    }
                    zoneListMap[AIZoneType.TABLE]?.toMutableList()?.let {
                        binding.tableAreaView.setList(it)
                    }
                }
            }

            soundVisible.observe(viewLifecycleOwner) { updateAreaButtons() }
            ptzVisible.observe(viewLifecycleOwner) { updateAreaButtons() }

            muted.observe(viewLifecycleOwner) { visible -> setAreaVisibility(binding.peopleAreaView, visible) }
            paused.observe(viewLifecycleOwner) { visible -> setAreaVisibility(binding.tableAreaView, visible) }

            firmwareUpgradeEvent.observe(viewLifecycleOwner) { showNotice() }
            // Loading results and a detached fragment are ignored. true shows the reconnect
            // dialog, false shows a failure message and a null result does nothing.
            firmwareUpgradeResult.observe(viewLifecycleOwner) { fmResult ->
                if (fmResult == null || fmResult.isLoading || context == null) return@observe

                val success = fmResult.data as Boolean?
                if (success != null) {
                    if (success) {
                        viewModel.selectedCamera.value?.id?.let {
                            showCameraChanged(it)
                        }
                    } else {
                        MessageHelper.showMessage(requireContext(), R.string.toastcam_setting_firmware_upgrade_failed_msg)
                    }
                }
            }
        }
    }

    // 카메라 정보 바뀐 것을(펌웨어 업그레이드 완료된 것을) 알려주는 대화상자 표시
    private fun showCameraChanged(cameraId: String) {
        // Starts polling the upgrade and refetching camera info before telling the user to
        // reconnect.
        if (context == null) return

        viewModel.pollFirmwareUpgrade(cameraId)
        viewModel.fetchCameraInfo(shopId = shopId)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.toastcam_firmware_upgrade_setting_title)
            .setMessage(R.string.toastcam_firmware_upgrade_camera_reconnect_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showNotice() {
        if (context == null) return

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.toastcam_setting_notice_title)
            .setMessage(R.string.toastcam_setting_firmware_upgrade_plz_reboot)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    // 네트워크에 연결되지 않았을 때 대화상자를 표시하고 화면을 닫는다
    private fun showFinishDialog() {
        // The dialog cannot be dismissed, and OK closes the activity.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.toastcam_player_plz_rentalnumber_msg)
            .setPositiveButton(android.R.string.ok) { _, _ -> requireActivity().finish() }
            .setCancelable(false)
            .show()
    }

    // 재생속도 1~4중에서 선택할 수 있도록 대화상자를 표시
    private fun showSpeedDialog() {
        // The current speed, 1 by default, is checked among four entries. Picking the n-th entry
        // sets speed n, so the third entry gives 3. The callback always receives true.
        val currentSpeed = viewModel.playSpeed.value ?: 1
        val speedX = getString(R.string.toastcam_player_speed_postfix)

        val items: MutableList<MessageHelper.BottomSheetItem> = ArrayList()
        for (i in 1..4) {
            MessageHelper.BottomSheetItem(
                if (currentSpeed == i)
                    R.drawable.icon_selectcheck_white else R.drawable.icon_selectcheck_none,
                i.toString() + speedX
            ).also { items.add(it) }
        }

        MessageHelper.showBottomSheet(
            requireContext(),
            items
        ) { selectedItem, callback ->
            if (selectedItem != null) {
                viewModel.playSpeed.value = items.indexOf(selectedItem) + 1
            }
            callback(true)
        }
    }

    /**
     * OK turns the Wi-Fi-only preference off for good, clears it on the player and restarts the
     * live stream. The selected camera must exist.
     */
    private fun showWifiDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.active_mobile_network)
            .setMessage(R.string.change_policy_message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                AppPreferences.setOnlyOnWifi(requireContext(), false)
                binding.videoView.wifiOnly = false
                binding.videoView.start(createToastCamUri(viewModel.selectedCamera.value!!))
            }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    /**
     * Skipped while firmware is being polled. The activity's alert flag stays set until cancel or
     * back clears it, and "later" and "now" both call upgradeFirmware, with false and true.
     */
    fun showFirmwareDialog(cameraId: String) {
        if (context == null) return
        if (viewModel.isFirmwarePolling()) return

        activityViewModel.setFirmwareAlertShown(true)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.toastcam_firmware_upgrade_setting_title)
            .setMessage(R.string.toastcam_firmware_upgrade_available_message)
            .setNegativeButton(R.string.toastcam_firmware_upgrade_later) { _, _ -> viewModel.upgradeFirmware(cameraId, false) }
            .setPositiveButton(R.string.toastcam_firmware_upgrade_now) { _, _ -> viewModel.upgradeFirmware(cameraId, true) }
            .setNeutralButton(android.R.string.cancel) { _, _ -> activityViewModel.setFirmwareAlertShown(false) }
            .setOnCancelListener { activityViewModel.setFirmwareAlertShown(false) }
            .show()
    }

    /**
     * Goes straight to audio chat when forced or when the camera's mic setting is "on". Otherwise
     * a dialog offers to force it or to open settings. A camera and its config are both required.
     */
    fun showAudioChat(force: Boolean) {
        val camera = camera ?: return
        val cameraConfig = cameraConfig ?: return

        if (force || cameraConfig.mic == "on") {
            binding.videoView.stop()

            val intent = AudioChatActivity.createIntent(requireContext(), camera)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.toastcam_audio_chat_off_title)
                .setMessage(R.string.toastcam_audio_chat_off_message)
                .setPositiveButton(R.string.toastcam_audio_chat_off_force) { _, _ -> showAudioChat(true) }
                .setNeutralButton(R.string.toastcam_setting_wifi_button) { _, _ -> openSettings() }
                .setNegativeButton(R.string.toastcam_common_button_cancel, null)
                .show()
        }
    }

    /**
     * All three values must exist before the player stops and clip creation opens at the last
     * played time.
     */
    fun openClipCreate() {
        if (viewModel.selectedCamera.value == null) return
        if (viewModel.lastPlayTime.value == null) return
        if (viewModel.cameraInfo.value == null) return

        binding.videoView.stop()
        ClipCreateActivity.start(
            requireActivity(),
            viewModel.selectedCamera.value!!,
            viewModel.lastPlayTime.value,
            viewModel.cameraInfo.value!!.getTimeZone(),
            shopId
        )
    }

    fun openEventAlarmZone() {
        val camera = camera ?: return

        binding.videoView.stop()
        startActivityForResult(EventAlarmZoneActivity.createIntent(requireContext(), camera), REQUEST_CODE_EVENT_FILTER)
    }

    /**
     * The replaceable factory in the companion builds the intent. If building it throws,
     * EventListActivity is opened directly with the same values.
     */
    private fun openEventList() {
        if (viewModel.selectedCamera.value == null) return
        if (viewModel.cameraInfo.value == null) return
        if (viewModel.lastPlayTime.value == null) return

        try {
            val intentCreator = createEventListIntent
            val intent = intentCreator(
                requireContext(),
                viewModel.selectedCamera.value!!,
                viewModel.lastPlayTime.value!!,
                viewModel.cameraInfo.value!!.getTimeZone(),
                hasSound,
                shopId
            )
            startActivityForResult(intent, REQUEST_CODE_EVENT_LIST)
        } catch (ex: Exception) {
            startActivityForResult(
                EventListActivity.createIntent(
                    requireContext(),
                    viewModel.selectedCamera.value!!,
                    viewModel.lastPlayTime.value!!,
                    viewModel.cameraInfo.value!!.getTimeZone(),
                    hasSound,
                    shopId
                ),
                REQUEST_CODE_EVENT_LIST
            )
        }
    }

    /**
     * Stops the player, then lets the companion's settings factory deliver an intent. The default
     * factory never calls back.
     */
    fun openSettings() {
        val camera = camera ?: return

        binding.videoView.stop()

        val intentCreator = createSettingIntent
        intentCreator(requireContext(), camera) { newIntent ->
            startActivityForResult(newIntent, REQUEST_CODE_SETTING)
        }
    }

    /**
     * An OK from the event list reloads timeline data and stores the returned go_time for the next
     * initUi, using 0 when the extra is missing. Settings refetches camera info for any result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_EVENT_LIST -> {
                if (resultCode == Activity.RESULT_OK) {
                    applyHasSound()
                    goTime = data?.getLongExtra("go_time", 0L)
                }
            }
            REQUEST_CODE_EVENT_FILTER -> if (resultCode == Activity.RESULT_OK) {
                applyHasSound()
            }

            REQUEST_CODE_SETTING -> {
                viewModel.fetchCameraInfo(shopId = shopId)
                applyHasSound()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun applyHasSound() {
        // Reloads timeline data for the hasSound argument.
        viewModel.fetchTimelineInfo(hasSound)
    }

    /**
     * The binding's lifecycle owner is the fragment itself, and the view model is added as an
     * observer of the fragment's lifecycle. The camera info argument is fetched at once, and it is
     * null when absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerBinding.inflate(inflater, container, false).apply {
            activityViewModel = this@PlayerFragment.activityViewModel
            viewModel = this@PlayerFragment.viewModel
            lifecycleOwner = this@PlayerFragment
            lifecycleOwner!!.lifecycle.addObserver(this@PlayerFragment.viewModel)
        }

        viewModel.fetchCameraInfo(
            arguments?.getParcelable<Parcelable>(
                CAMERA_INFO_KEY
            ) as? CameraInfo,
            shopId
        )

        // A touch restarts a running play-limit window. Returning false leaves the touch's normal
        // handling in place.
        binding.root.setOnTouchListener { v, event ->
            playLimitHandler.resetIfPending()
            false
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Releases the player before the view is destroyed.
        binding.videoView.release()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (REQUEST_CODE_STORAGE_PERMISSION == requestCode) {
            // Any granted result retries the screenshot once.
            for (result in grantResults) {
                if (PackageManager.PERMISSION_GRANTED == result) {
                    saveScreenshot()
                    return
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered first so that the refresh's results reach them. The refresh
        // runs here only if onVisible came before the view existed.
        observeViewModel()

        if (active) {
            refreshCamera(checkUpdates = false)
        }
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        try {
            super.startActivity(intent, options)
        } catch (ex: Exception) {
            // Launch failures are ignored
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        try {
            super.startActivityForResult(intent, requestCode, options)
        } catch (ex: java.lang.Exception) {
            // Launch failures are ignored
        }
    }

    /**
     * Auto-hide: 5 seconds after schedule, the controls are hidden through setControlsVisibility,
     * which flips them from shown to hidden and also hides the brightness bar.
     */
    private inner class ControlsHideHandler : Handler() {
        private val what = 0
        fun cancelPending() = removeMessages(what)
        fun isPending() = hasMessages(what)
        fun resetIfPending() {
            if (isPending()) {
                schedule()
            }
        }

        fun schedule() {
            cancelPending()
            sendEmptyMessageDelayed(what, 5_000)
        }

        override fun handleMessage(msg: Message) {
            cancelPending()
            setControlsVisibility(View.GONE)
        }
    }

    /**
     * Calls startPlayback without force, so a reload does nothing if playing has become false in
     * the meantime.
     */
    private inner class ReloadHandler : Handler() {
        private val what = 0
        fun cancelPending() = removeMessages(what)
        fun scheduleIfLive() {
            cancelPending()

            if (viewModel.isLivePlayback()) {
                sendEmptyMessageDelayed(what, 5_000)
            }
        }

        override fun handleMessage(msg: Message) {
            cancelPending()
            startPlayback()
        }
    }

    companion object {
        private const val SHOP_ID_KEY = "shopId"
        private const val HAS_SOUND_KEY = "hasSound"

        private const val CAMERA_INFO_KEY = "cameraInfo"

        /**
         * Distinct request codes route onActivityResult and the permission result.
         */
        private const val REQUEST_CODE_SETTING = 1024
        private const val REQUEST_CODE_EVENT_FILTER = 1025
        private const val REQUEST_CODE_STORAGE_PERMISSION = 1026
        private const val REQUEST_CODE_EVENT_LIST = 1028

        /**
         * Replaceable factories for the settings, cloud and event-list screens. The first two do
         * nothing by default, and the event-list default uses the device's time zone id when none
         * is given.
         */
        var createSettingIntent: (Context, Camera, (Intent) -> Unit) -> Unit = { _, _, _ -> }
        var createCloudIntent: (Context, Camera, (Intent) -> Unit) -> Unit = { _, _, _ -> }
        var createEventListIntent: (Context, Camera, Long, String?, Boolean, String?) -> Intent =
            { context, camera, time, timeZone, hasSound, shopId ->
                EventListActivity.createIntent(context, camera, time, timeZone ?: TimeZone.getDefault().id, hasSound, shopId)
            }

        /**
         * Null camera info or a null shop id is left out of the arguments, so the fragment later
         * reads null for it. hasSound is always stored.
         */
        fun newInstance(cameraInfo: CameraInfo? = null, shopId: String? = null, hasSound: Boolean): PlayerFragment {
            val args = Bundle()

            if (cameraInfo != null) {
                args.putParcelable(CAMERA_INFO_KEY, cameraInfo)
            }

            if (shopId != null) {
                args.putString(SHOP_ID_KEY, shopId)
            }

            args.putBoolean(HAS_SOUND_KEY, hasSound)

            return PlayerFragment().also {
                it.arguments = args
            }
        }
    }
}
