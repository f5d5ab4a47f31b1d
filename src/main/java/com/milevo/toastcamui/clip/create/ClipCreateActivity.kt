/*
 * Hosts a screen that plays a camera's recorded video against a timeline, lets the user set clip
 * start and end times and a playback speed, and forwards those choices to ClipCreateViewModel.
 * start() packs the camera, optional timestamp, time zone and shop id into the intent, and the
 * lazy properties read them back. onCreate binds the layout, wires the timeline and video view in
 * initUI, then subscribes to the view model's LiveData in initObserve. Player callbacks write
 * isExpanded and zoomLocked back into the view model, and the observers of those values in turn
 * drive the video view, so the two form a loop.
 */
package com.milevo.toastcamui.clip.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import androidx.transition.TransitionManager
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.auth.AuthManager
import com.milevo.toastcamui.databinding.ActivityClipCreateBinding
import com.milevo.toastcamui.player.playMarkAnimation
import com.milevo.toastcamui.player.util.AppPreferences
import com.milevo.toastcamui.player.util.CVRSecureManager
import com.milevo.toastcamui.util.MessageHelper
import com.milevo.toastcamui.util.SwipeLayoutHelper
import java.util.TimeZone
import kotlin.math.abs

class ClipCreateActivity : AppCompatActivity(), LifecycleObserver {
    //region Static
    companion object {
        private const val KEY_CAMERA = "camera"
        private const val KEY_TIMESTAMP = "timestamp"
        private const val KEY_TIME_ZONE = "timeZone"
        private const val KEY_SHOP_ID = "shopId"

        private const val REQUEST_CODE_CVR = 1027

        /**
         * The timestamp extra is added only when non-null, so a missing value makes the timestamp
         * property fall back to the current time.
         */
        private fun createIntent(context: Context, camera: Camera, timestamp: Long?, timeZone: String, shopId: String?): Intent {
            return Intent(context, ClipCreateActivity::class.java).apply {
                putExtra(KEY_CAMERA, camera)
                putExtra(KEY_SHOP_ID, shopId)
                putExtra(KEY_TIME_ZONE, timeZone)

                if (timestamp != null) {
                    putExtra(KEY_TIMESTAMP, timestamp)
                }
            }
        }

        /**
         * Applies the stay animation to the calling activity and the enter animation to this one.
         */
        fun start(activity: Activity, camera: Camera, timestamp: Long?, timeZone: String, shopId: String?) {
            activity.startActivity(createIntent(activity, camera, timestamp, timeZone, shopId))
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(AppResources.anim.stay, AppResources.anim.enter)
        }
    }
    //endregion

    private val viewModel by viewModels<ClipCreateViewModel>()
    /**
     * The camera extra is required, and reading it throws if the activity was launched without it.
     */
    private val camera by lazy { intent.getParcelableExtra<Camera>(KEY_CAMERA)!! }
    /**
     * With no extra, this is the time of first access, not the time of launch.
     */
    private val timestamp by lazy { intent.getLongExtra(KEY_TIMESTAMP, System.currentTimeMillis()) }
    private val timeZone: String by lazy { intent.getStringExtra(KEY_TIME_ZONE)!! }
    private val shopId: String? by lazy { intent.getStringExtra(KEY_SHOP_ID) }

    private lateinit var binding: ActivityClipCreateBinding
    /**
     * Non-null only while the popup is showing, which blocks a second popup and lets back press
     * dismiss it.
     */
    private var speedPopupMenu: PopupMenu? = null

    //region Initialize
    private fun initBinding() {
        binding = DataBindingUtil.setContentView<ActivityClipCreateBinding>(this, AppResources.LayoutIds.activityClipCreate).apply {
            viewModel = this@ClipCreateActivity.viewModel
            lifecycleOwner = this@ClipCreateActivity
            // Registering the view model as a lifecycle observer lets it receive this activity's
            // lifecycle events.
            lifecycleOwner!!.lifecycle.addObserver(this@ClipCreateActivity.viewModel)
        }
    }

    private fun initObserve() {
        viewModel.refreshSignal.observe(this) {
            finish()
        }

        viewModel.zoomLocked.observe(this) {
            onPlayStateChanged(it)
        }
        viewModel.startTime.observe(this) {
            onClipStartChanged(it)
        }
        viewModel.endTime.observe(this) {
            onClipEndChanged(it)
        }
        viewModel.isExpanded.observe(this) {
            onPlayingChanged(it)
        }
        viewModel.toggleSignal.observe(this) {
            onStateIconChanged(it)
        }
        viewModel.timelineUri.observe(this) {
            onVideoUriChanged(it)
        }

        viewModel.startRequest.observe(this) {
            toggleSpeedPanelFromEvent(it)
        }
        viewModel.recordPressSignal.observe(this) {
            showSpeedPopup(it)
        }
        viewModel.recording.observe(this) {
            onShowDatePicker(it)
        }
        viewModel.errorMessage.observe(this) {
            showMessage(it)
        }
        viewModel.createdSignal.observe(this) {
            finishOnComplete(it)
        }
        viewModel.stopSignal.observe(this) {
            onSpeedAlertRequested(it)
        }

        viewModel.zoomLevel.observe(this) {
            onSpeedChanged(it)
        }

        // Called last, once every observer is attached.
        viewModel.setCamera(camera, timestamp, timeZone, shopId)
    }
    //endregion

    //region Callback
    private fun onPlayStateChanged(locked: Boolean?) {
        if (locked == true) {
            // When zoomLocked turns true, the player seeks to the current wall-clock time.
            binding.videoView.seekTo(System.currentTimeMillis())
        }
        updateSpeedLabel()
    }

    private fun onClipStartChanged(time: Long?) {
        // A zero time is skipped as unset, while null is still passed on to the timeline.
        if (time != null && time == 0L) {
            return
        }

        binding.timeline.setClipStartTimestamp(time)
    }

    private fun onClipEndChanged(time: Long?) {
        if (time != null && time == 0L) {
            return
        }

        binding.timeline.setClipEndTimestamp(time)
    }

    private fun onPlayingChanged(expanded: Boolean?) {
        // Throws if isExpanded ever holds null.
        if (expanded!!) {
            binding.videoView.start(null)
        } else {
            binding.videoView.pause()
        }
    }

    private fun onStateIconChanged(arg: Unit?) {
        binding.ivState.playMarkAnimation()
    }

    private fun onVideoUriChanged(uri: ToastCamUri?) {
        if (uri != null) {
            // Playback starts only in the completion callback, after timeline data for the URI's
            // camera has been fetched.
            binding.timeline.fetchTimelineFor(uri.camera!!, true) {
                binding.videoView.start(uri)
            }
        }
    }

    private fun toggleSpeedPanelFromEvent(arg: Unit?) {
        toggleSpeedPanel()
    }

    private fun showSpeedPopup(arg: Unit?) {
        showSpeedPopup()
    }
    //endregion

    //region Handle Event
    private fun onShowDatePicker(show: Boolean?) {
        if (show != null) {
            showDatePicker(show)
        }
    }

    private fun showMessage(message: String?) {
        if (!message.isNullOrBlank()) {
            MessageHelper.showMessage(this, message)
        }
    }

    private fun finishOnComplete(arg: Unit?) {
        finish()
    }

    private fun onSpeedAlertRequested(arg: Unit?) {
        if (arg == null) {
            return
        }
        // Uses the current time when playback time is unknown. For example, a playback time 3000
        // ms behind now gives 3000 <= 4000, so the tooRecent message appears instead of the speed
        // sheet.
        if (abs((viewModel.currentTime.value ?: System.currentTimeMillis()) - System.currentTimeMillis()) <= 4000) {
            MessageHelper.showMessageRes(this, AppResources.StringIds.tooRecent)
        } else {
            showSpeedAlert()
        }
    }

    private fun onSpeedChanged(zoomLevel: Int?) {
        updateSpeedLabel()
        // The zoom level becomes the player speed directly, so level 2 plays at 2.0f. A null level
        // throws.
        binding.videoView.setSpeed(zoomLevel!!.toFloat())
        // The speed is persisted only when zoomLocked is exactly false; true or null skips saving.
        if (viewModel.zoomLocked.value == false) {
            AppPreferences.setCvrSpeed(this, zoomLevel)
        }
    }
    //endregion

    //region UI
    private fun initUI() {
        binding.timeline.setOnTimeChangeListener { timestamp, _ ->
            viewModel.onPlaybackTime(timestamp)
        }

        // The player's secure-mode check is routed through CVRSecureManager with REQUEST_CODE_CVR.
        binding.videoView.cvrSecureModeCallback = { callback ->
            CVRSecureManager.check(this, camera, REQUEST_CODE_CVR, callback)
        }
        // Reads the time zone from the intent directly rather than through the timeZone property.
        binding.videoView.timeZone = TimeZone.getTimeZone(intent.getStringExtra(KEY_TIME_ZONE))
        binding.videoView.timeline = binding.timeline
        binding.videoView.onPlayerListener = (object : OnPlayerListener {
            override fun onStateChanged(state: OnPlayerListener.State) {
                if (OnPlayerListener.State.STOP == state || OnPlayerListener.State.PAUSE == state) {
                    viewModel.isExpanded.value = false
                }
            }

            override fun onProgressChanged(progress: Long, isLiveChanged: Boolean) {
                // Runs on every progress tick, so the zoomLocked observer may seek and refresh the
                // speed label each time.
                viewModel.zoomLocked.value = isLiveChanged
                // Keeps the player paused while the view model says playback is off, even when
                // progress still arrives.
                if (viewModel.isExpanded.value == false) {
                    binding.videoView.pause()
                }
            }

            override fun onErrorOccurred(error: OnPlayerListener.Error) {
                // nothing to do
            }
        })

        // Uses the same fallback to the current time as the timestamp property.
        binding.timeline.scrollTo(intent.getLongExtra(KEY_TIMESTAMP, System.currentTimeMillis()), false)
        // The restored speed reaches onSpeedChanged once initObserve attaches its observer.
        viewModel.zoomLevel.value = AppPreferences.getCvrSpeed(this)
    }

    private fun updateSpeedLabel() {
        TransitionManager.beginDelayedTransition(binding.container)
        // Each visible call posts another hide after 5000 ms, so a label shown twice is hidden by
        // the first pending hide.
        if (viewModel.canZoom()) {
            binding.tvSpeed.visibility = View.VISIBLE
            binding.tvSpeed.postDelayed({
                hideSpeedLabel()
            }, 5000L)
        } else {
            binding.tvSpeed.visibility = View.GONE
        }
    }

    private fun hideSpeedLabel() {
        // The delayed hide may fire after finish, and this check keeps it from touching the views
        // then.
        if (!isFinishing && !isDestroyed) {
            TransitionManager.beginDelayedTransition(binding.container)
            binding.tvSpeed.visibility = View.GONE
        }
    }

    private fun showSpeedPopup() {
        if (speedPopupMenu != null) {
            return
        }
        speedPopupMenu = PopupMenu(this, binding.tvClipSpeed).apply {
            menuInflater.inflate(AppResources.MenuIds.speed, menu)
            setOnMenuItemClickListener { onSpeedMenuItemClick(it) }
            setOnDismissListener { onSpeedPopupDismiss(it) }
        }
        speedPopupMenu!!.show()
    }

    private fun onSpeedMenuItemClick(item: MenuItem): Boolean {
        // Drops the title's last character and parses the rest as a float, so a title "1.5x" gives
        // 1.5. A title that does not parse throws.
        viewModel.playbackRate.value = item.title!!.subSequence(0, item.title!!.length - 1).toString().toFloat()
        viewModel.updateDuration()
        return true
    }

    private fun onSpeedPopupDismiss(menu: PopupMenu) {
        speedPopupMenu = null
    }

    private fun showDatePicker(isStart: Boolean) {
        // Both startTime and endTime must be non-null here.
        val timestamp = if (isStart) viewModel.startTime.value!! else viewModel.endTime.value!!
        // For the start picker, the range runs from now minus camera.minCvrTimestamp() to the
        // current end time. For the end picker, it runs from the start time to now minus 120000
        // ms.
        val topTime = if (isStart) System.currentTimeMillis() - camera.minCvrTimestamp() else viewModel.startTime.value!!
        val bottomTime = if (isStart) viewModel.endTime.value!! else System.currentTimeMillis() - 120000

        MessageHelper.showDatePicker(this, timestamp, topTime, bottomTime) {
            if (isStart) {
                viewModel.startTime.value = it
            } else {
                viewModel.endTime.value = it
            }
            viewModel.updateDuration()
        }
    }

    private fun showSpeedAlert() {
        val currentZoom = viewModel.zoomLevel.value ?: 1
        val speedText = getString(AppResources.StringIds.speedUnit)
        // Builds four options for speeds 1 to 4 and checks the one matching the current zoom
        // level, defaulting to 1.
        val speeds = (1..4).map {
            MessageHelper.BottomSheetItem(
                if (currentZoom == it) AppResources.DrawableIds.checked  else AppResources.DrawableIds.unchecked,
                "$it$speedText"
            )
        }
        MessageHelper.showBottomSheet(this, speeds) { item, doAction ->
            if (item != null) {
                // Position in the list maps back to speed, so the third item sets zoom level 3.
                viewModel.zoomLevel.value = speeds.indexOf(item) + 1
            }
            // The sheet is told to finish even when no item was chosen.
            doAction(true)
        }
    }

    private fun toggleSpeedPanel() {
        val startVisibility: Int = binding.lySpeedGroup.visibility
        val endVisibility: Int = if (startVisibility == View.GONE) View.VISIBLE else View.GONE
        // playback is paused while the speed panel is open
        viewModel.isExpanded.value = endVisibility == View.GONE

        TransitionManager.beginDelayedTransition(binding.container)
        // Flips the arrow vertically when the panel closes.
        binding.ivPanelArrow.scaleY = if (endVisibility == View.VISIBLE) 1f else -1f

        // The panel group and the root background change visibility through ConstraintSets inside
        // the same delayed transition, so both animate together.
        val lySpeedLayout = binding.lySpeedPanel
        val constraintSet = ConstraintSet()
        constraintSet.clone(lySpeedLayout)
        constraintSet.setVisibility(binding.lySpeedGroup.id, endVisibility)
        constraintSet.applyTo(lySpeedLayout)

        val rootLayout = binding.container
        val rootConstraintSet = ConstraintSet()
        rootConstraintSet.clone(rootLayout)
        rootConstraintSet.setVisibility(binding.viBg.id, endVisibility)
        rootConstraintSet.applyTo(rootLayout)
    }
    //endregion

    //region Override
    override fun finish() {
        // The player is stopped before the activity finishes, both on back and on view model
        // signals.
        binding.videoView.stop()
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(AppResources.anim.enter, AppResources.anim.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        SwipeLayoutHelper.setup(this, binding.lySwipe)
        initUI()
        initObserve()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // AuthManager gets the first chance to consume a result, and only unhandled results reach
        // the superclass.
        if (AuthManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back press first closes the speed popup, then an open speed panel, and leaves the screen
        // only when neither is showing.
        when {
            speedPopupMenu != null -> speedPopupMenu?.dismiss()
            binding.lySpeedGroup.visibility == View.VISIBLE -> toggleSpeedPanel()
            else -> super.onBackPressed()
        }
    }
    //endregion
}
