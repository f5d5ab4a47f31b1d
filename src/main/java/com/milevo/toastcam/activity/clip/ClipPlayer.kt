/*
 * Plays one clip, passed in as a JSON-parsed item, and connects the player view, a data-bound view
 * model and several dialogs. onCreate must bind the layout first, then attach the player listener,
 * then subscribe to the view model's LiveData and hand it the clip. Player callbacks push position
 * and state into the view model, and its LiveData in turn drives playback, seeking, orientation,
 * fullscreen, rename, delete, share and download here. Two main-thread handlers keep timing state:
 * one hides the landscape controls 3 s after they appear, the other debounces seeks by 500 ms. The
 * view model's isPlaying flag, set from the screen orientation, gates fullscreen and whether
 * landscape controls can show at all.
 */
package com.milevo.toastcam.activity.clip

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import com.fasterxml.jackson.module.kotlin.readValue
import com.nhn.toastcamplayer.OnPlayerListener
import com.milevo.toastcam.R
import com.milevo.toastcam.databinding.ActivityClipPlayerBinding
import com.milevo.toastcamcore.net.model.ClipShare
import com.milevo.toastcamcore.net.model.Clips
import com.milevo.toastcamcore.util.JacksonHelper
import com.milevo.toastcamui.files.download.Downloader
import com.milevo.toastcamui.util.MessageHelper

/**
 * Needs the launching intent to carry the item extra, which createIntent supplies; without it the
 * first read of currentItem throws.
 */
class ClipPlayer : AppCompatActivity() {

    /**
     * Both fields hold the same binding object, assigned together in initBinding; being lateinit,
     * either one read before initBinding runs throws.
     */
    private lateinit var dataBinding: ActivityClipPlayerBinding
    private lateinit var binding: ActivityClipPlayerBinding

    private val viewModelDelegate: ClipPlayerViewModel by viewModels()
    /**
     * Parsed on first use; the !! throws if the intent has no item extra.
     */
    private val itemDelegate: Clips.Item by lazy {
        intent.getParcelableExtra(EXTRA_ITEM)!!
    }

    /**
     * Handler() with no looper attaches to the constructing thread's looper, here the main thread
     * building the activity, so delayed hides run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private val controlHideHandler = object : Handler() {

        // A pending message with this code means the controls are showing and a hide is queued.
        private val hideMessageWhat = 1
        private val hideDelayMs = 3000L

        // Fires hideDelayMs after scheduleHide and passes true, which hides the controls.
        override fun handleMessage(msg: Message) {
            setControlsVisible(true)
        }


        // Example: called at 0 ms, it shows the controls (when isPlaying is true) and queues a
        // hide that fires at 3000 ms.
        fun scheduleHide() {
            setControlsVisible(false)
            sendEmptyMessageDelayed(hideMessageWhat, hideDelayMs)
        }

        // A pending hide means the controls are up, so a tap hides them at once; otherwise the tap
        // shows them and starts a fresh 3 s timer.
        fun toggleControls() {
            if (hasMessages(hideMessageWhat)) {
                setControlsVisible(true)
            } else {
                scheduleHide()
            }
        }

        fun cancelHide() {
            removeMessages(hideMessageWhat)
        }

        // Drops any pending hide first, so each call settles the final state. The result is
        // inverted against the argument: false with isPlaying true gives VISIBLE, while true, or
        // isPlaying false, gives GONE. A null isPlaying leaves the views untouched.
        fun setControlsVisible(visible: Boolean) {
            cancelHide()

            // A late message after finish or destroy touches no torn-down views.
            if (isFinishing || isDestroyed) {
                return
            }

            val isPlaying = dataBinding.viewModel?.isPlaying?.value ?: return

            val visibility = if (!visible && isPlaying) View.VISIBLE else View.GONE

            // Animates the six landscape control views together inside lyLandscape.
            TransitionManager.beginDelayedTransition(binding.lyLandscape)
            binding.tvLandscapeCurrentTime.visibility = visibility
            binding.btLandscapeScale.visibility = visibility
            binding.seekbarLandscapeBg.visibility = visibility
            binding.seekbarLandscape.visibility = visibility
            binding.btLandscapeControll.visibility = visibility
            binding.tvLandscapeTime.visibility = visibility
        }
    }

    /**
     * Debounces seeks: each new position restarts a 500 ms timer, and only the value current when
     * it fires reaches the player. Example: positions at 0, 200 and 400 ms give one seekTo at 900
     * ms.
     */
    @SuppressLint("HandlerLeak")
    private val progressHandler = object : Handler() {

        private val updateMessageWhat = 1
        private val updateIntervalMs = 500L

        override fun handleMessage(msg: Message) {
            cancelUpdate()

            // Reads the latest seekPosition at fire time, not the value that scheduled the
            // message; null skips the seek.
            val position = dataBinding.viewModel?.seekPosition?.value ?: return
            binding.videoView.seekTo(position)
        }

        fun scheduleUpdate() {
            cancelUpdate()
            sendEmptyMessageDelayed(updateMessageWhat, updateIntervalMs)
        }

        fun cancelUpdate() {
            removeMessages(updateMessageWhat)
        }
    }

    /**
     * Must run before anything reads binding, dataBinding or the binding's view model.
     */
    private fun initBinding() {
        // Set layout using data binding
        val binding = DataBindingUtil.setContentView<ActivityClipPlayerBinding>(
            this,
            R.layout.activity_clip_player
        )

        // viewModel
        binding.viewModel = viewModel
        // lifecycle
        binding.lifecycleOwner = this
        // Subscribes the view model to this activity's lifecycle events, so it must be a
        // LifecycleObserver.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)

        this.binding = binding
        this.dataBinding = binding
    }

    private fun setupPlayer() {
        // These callbacks only push state into the view model and the hide handler; commands to
        // the player come back through observeViewModel.
        binding.videoView.onPlayerListener = object : OnPlayerListener {
            override fun onPrepared() {
                // With no hide pending this shows the controls and queues a hide; with one pending
                // it hides them.
                controlHideHandler.toggleControls()
            }

            override fun onStarted() {
                super.onStarted()
            }

            override fun onTransformChanged(scaled: Boolean, matrix: Matrix) {
                super.onTransformChanged(scaled, matrix)
            }

            override fun onStateChanged(state: OnPlayerListener.State) {
                when (state) {
                    // Playing or loading: shows the landscape controls and queues their hide.
                    OnPlayerListener.State.PLAY, OnPlayerListener.State.LOADING -> {
                        controlHideHandler.scheduleHide()
                        dataBinding.viewModel?.controlsVisible?.value = true
                    }
                    // Paused: controls stay shown (when isPlaying) with no hide timer.
                    OnPlayerListener.State.PAUSE -> {
                        controlHideHandler.setControlsVisible(false)
                        dataBinding.viewModel?.controlsVisible?.value = false
                    }
                    OnPlayerListener.State.STOP -> {
                        controlHideHandler.setControlsVisible(false)
                        dataBinding.viewModel?.controlsVisible?.value = false
                        // On stop the reported position jumps to the clip's full duration.
                        dataBinding.viewModel?.updatePosition(currentItem.duration)
                    }
                    else -> {

                    }
                }
            }

            // The buffered flag is ignored; only the position is passed on.
            override fun onProgressChanged(currentMSec: Long, buffered: Boolean) {
                dataBinding.viewModel?.updatePosition(currentMSec)
            }

            override fun onVolumeChanged(percent: Float) {
                super.onVolumeChanged(percent)
            }

            override fun onComplete() {
                super.onComplete()
            }

            // Errors only set isLoading; playback is not stopped here.
            override fun onErrorOccurred(error: OnPlayerListener.Error) {
                dataBinding.viewModel?.isLoading?.value = true
            }
        }

        // Click events
        binding.videoView.setOnClickListener(::onVideoViewClick)
    }

    private fun onVideoViewClick(view: View) {
        controlHideHandler.toggleControls()
    }

    /**
     * Runs only when the binding holds a view model, so it must follow initBinding. Each LiveData
     * is routed to the handler paired with it below; that handler's code defines the reaction.
     */
    private fun observeViewModel() {
        dataBinding.viewModel?.let {
            it.playUri.observe(this, this::onVideoUriChanged)
            it.progress.observe(this, this::onLoadProgress)
            it.playEvent.observe(this) { data -> onLastPlayStateChanged(it, data) }
            it.seekPosition.observe(this, this::onPositionChanged)
            it.isPlaying.observe(this, this::onKeepScreenOnChanged)
            it.reloadEvent.observe(this, this::onOrientationRequested)
            it.messageRes.observe(this, this::onToastMessage)
            it.pauseEvent.observe(this, this::onRenameRequested)
            it.shareResult.observe(this, this::onShareResult)
            it.nextEvent.observe(this, this::onShowConfirmEvent)
            it.deleteCompletedEvent.observe(this, this::onFinishRequested)
            it.finishEvent.observe(this, this::onDownloadRequested)

            // Hands the intent's clip to the view model; the item is parsed here if nothing read
            // it earlier.
            it.setClip(currentItem)
        }
    }

    /**
     * The Boolean picks the path: true asks through a dialog first, false sends the link at once.
     * A null pair or null ClipShare does nothing.
     */
    private fun onShareResult(data: Pair<Boolean, ClipShare?>?) {
        data?.let {
            it.second?.let {
                if (data.first) {
                    showShareDialog(it)
                } else {
                    shareLink(it)
                }
            }
        }
    }

    private fun onShowConfirmEvent(data: Unit?) {
        data?.let {
            showDeleteConfirmDialog()
        }
    }

    /**
     * Reports RESULT_OK to the caller before closing.
     */
    private fun onFinishRequested(data: Unit?) {
        data?.let {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onDownloadRequested(data: Unit?) {
        data?.let {
            downloadVideo()
        }
    }

    /**
     * Each non-null URI starts playback from that URI.
     */
    private fun onVideoUriChanged(uri: Uri?) {
        if (uri == null) {
            return
        }

        binding.videoView.start(uri)
    }

    /**
     * Only a value of exactly 100 stops the player; any other value or null is ignored.
     */
    private fun onLoadProgress(progress: Int?) {
        if (progress != null && progress == 100) {
            binding.videoView.stop()
        }
    }

    /**
     * Reacts to the player's last state, not the event value: playing, loading or paused all
     * pause, while a stopped player reloads the clip through setClip. Other states do nothing.
     */
    private fun onLastPlayStateChanged(viewModel: ClipPlayerViewModel, data: Unit?) {
        if (data == null) {
            return
        }

        when (binding.videoView.getLastPlayState()) {
            OnPlayerListener.State.PLAY, OnPlayerListener.State.LOADING -> {
                binding.videoView.pause()
            }
            OnPlayerListener.State.PAUSE -> {
                binding.videoView.pause()
            }
            OnPlayerListener.State.STOP -> {
                viewModel.setClip(currentItem)
            }
            else -> {

            }
        }
    }

    private fun onPositionChanged(position: Long?) {
        if (position == null) {
            return
        }

        // Each non-null position restarts the 500 ms seek debounce.
        progressHandler.scheduleUpdate()
    }

    /**
     * Receives isPlaying, which onConfigurationChanged sets to whether the screen is landscape.
     * The !! throws on null. True enters fullscreen and briefly shows the controls; false leaves
     * fullscreen.
     */
    private fun onKeepScreenOnChanged(value: Boolean?) {
        // Scale resets on every change, in either direction.
        binding.videoView.resetScale()
        if (value!!) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            controlHideHandler.scheduleHide()
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Flips the requested orientation: landscape goes to user portrait, anything else to sensor
     * landscape. Any exception is swallowed and the request is dropped.
     */
    private fun onOrientationRequested(data: Unit?) {
        try {
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        } catch (ignored: Exception) { }
    }

    private fun onToastMessage(resId: Int?) {
        resId?.let {
            MessageHelper.showMessage(this, it)
        }
    }

    private fun onRenameRequested(data: Unit?) {
        data?.let {
            showRenameDialog()
        }
    }

    /**
     * Sends the short URL as plain text after a fixed prefix, through a chooser titled with the
     * send label.
     */
    private fun shareLink(result: ClipShare) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.my_page_noti_link_title))
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.clip_share_link_prefix) + result.shortUrl)

        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.setting_send)))
    }

    /**
     * The checkbox state goes to setAlertEnabled on each toggle, before any button is pressed.
     */
    private fun showShareDialog(result: ClipShare) {
        val checkBox = CheckBox(this).apply {
            text = getString(R.string.clip_share_over_notify_title)
            setOnCheckedChangeListener(::onShareOptionChanged)
        }

        val container = FrameLayout(this)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Margins are raw pixels, not density-scaled.
            setMargins(60, 20, 60, 0)
        }

        container.addView(checkBox, layoutParams)

        // Not cancelable, so only a button closes it: OK shares the link, the neutral button opens
        // the help page, Cancel does nothing more.
        AlertDialog.Builder(this)
            .setTitle(R.string.share)
            .setMessage(R.string.clip_share_noti)
            .setView(container)
            .setPositiveButton(R.string.ok) { dialog, which -> onShareDialogPositive(result, dialog, which) }
            .setNeutralButton(R.string.clip_share_noti_show_detail, ::openHelpUrl)
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(false)
            .show()
    }

    private fun onShareOptionChanged(view: CompoundButton, checked: Boolean) {
        dataBinding.viewModel?.setAlertEnabled(checked)
    }

    private fun onShareDialogPositive(result: ClipShare, dialog: DialogInterface, which: Int) {
        shareLink(result)
    }

    private fun openHelpUrl(dialog: DialogInterface, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The help address is the home URL resource followed by the help suffix resource.
            data = Uri.parse(resources.getString(R.string.homeUrl) + resources.getString(R.string.help_suffix_url))
        }
        startActivity(intent)
    }

    /**
     * Deletion runs only from the positive button.
     */
    private fun showDeleteConfirmDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete)
            .setMessage(R.string.clip_msg_delete_clip)
            .setPositiveButton(R.string.delete, ::onDeleteConfirmed)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        dataBinding.viewModel?.deleteClip()
    }

    /**
     * Prefilled with the current label, one line, at most 15 characters, fully selected on focus
     * so typing replaces it.
     */
    private fun showRenameDialog() {
        val editText = EditText(this)
        editText.setText(currentItem.labelName)
        editText.setSingleLine(true)
        editText.filters = arrayOf(InputFilter.LengthFilter(15))
        editText.setSelectAllOnFocus(true)

        val container = FrameLayout(this)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(60, 20, 60, 0)
        }

        container.addView(editText, layoutParams)

        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.clip_rename)
            .setView(container)
            .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, which ->
                onRenameConfirmed(editText, dialogInterface, which)
            }
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .create()

        // Set on the created dialog's window before show so the keyboard opens with the dialog.
        dialog.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()
    }

    private fun onRenameConfirmed(input: EditText, dialog: DialogInterface, which: Int) {
        // Empty text, or text of spaces only, shows a prompt instead.
        if (input.text.isNullOrBlank()) {
            MessageHelper.showMessage(this, R.string.clip_msg_input_name)
        } else {
            // Stored trimmed, e.g. "  Door " becomes "Door".
            dataBinding.viewModel?.renameClip(input.text.toString().trim())
        }
    }

    private fun downloadVideo() {
        // Below API 30 (Android 11) write permission is required; if missing, it is requested and
        // this call ends, and onRequestPermissionsResult calls back here once granted. From API 30
        // on no check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_WRITE_STORAGE
                )
                return
            }
        }

        try {
            val typeStr = getString(
                if (currentItem.type == "0") {
                    R.string.clip_noti_folder_type_home
                } else {
                    R.string.clip_noti_folder_type_remote
                }
            )

            val currentItem = currentItem
            val dateStr = dataBinding.viewModel?.dateTimeFormat?.format(currentItem.regDate)
            // Example: type label H, label name front and date text D give "[H]front_D.mp4".
            val fileNameWithExt = "[" + typeStr + "]" + currentItem.labelName + "_" + dateStr + ".mp4"
            // Saves from the URI currently being played, with folder, MIME type and sub-path from
            // string resources.
            Downloader.download(
                applicationContext,
                dataBinding.viewModel!!.playUri.value,
                fileNameWithExt,
                getString(R.string.hstecam_image_folder_name),
                getString(R.string.hstecam_image_mime_mp4),
                getString(R.string.hstecam_image_sub_path)
            )

            // Shown once download returns without throwing. Any exception skips this message
            // and shows the error text instead.
            MessageHelper.showTextMessage(this, String.format(resources.getString(R.string.clip_noti_download_complete), currentItem.labelName))
        } catch (e: Exception) {
            // Falls back to toString when the exception has no localized message.
            MessageHelper.showTextMessage(this, e.localizedMessage ?: e.toString())
        }
    }

    /**
     * Alias for the lazily parsed intent item.
     */
    private val currentItem
    get() = itemDelegate

    private val viewModel: ClipPlayerViewModel
        get() = viewModelDelegate

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape sets isPlaying true and portrait false, which drives fullscreen and whether
        // landscape controls can show.
        dataBinding.viewModel!!.isPlaying.value = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Goes first because the next two calls read binding and its view model.
        initBinding()
        setupPlayer()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()

        // Playback stops whenever the activity leaves the foreground.
        binding.videoView.stop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Retries the download once if any result is granted; an empty result, as on a cancelled
        // request, does nothing.
        when (requestCode) {
            REQUEST_WRITE_STORAGE ->
                for (i in grantResults) {
                    if (i == PackageManager.PERMISSION_GRANTED) {
                        downloadVideo()
                        break
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen stays awake from each resume until onStop clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        private const val EXTRA_ITEM = "item"
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val REQUEST_WRITE_STORAGE = 1024

        /**
         * Parses the JSON into a Clips.Item up front, so malformed JSON throws here before any
         * intent is returned; the item travels as the extra read by itemDelegate.
         */
        fun createIntent(context: Context, json: String): Intent {
            val intent = Intent(context, ClipPlayer::class.java)
            intent.putExtra(EXTRA_ITEM, JacksonHelper.mapper.readValue<Clips.Item>(json))
            return intent
        }
    }
}
