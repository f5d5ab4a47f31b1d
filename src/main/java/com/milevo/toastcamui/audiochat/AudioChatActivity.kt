/*
 * Runs a two-way audio chat with a camera: a WebRTC player carries the call, and a muted video
 * view shows the camera picture. onCreate binds the layout to AudioChatViewModel and wires both
 * player listeners. It then starts only once RECORD_AUDIO is granted, either at once or from the
 * permission callback. Player callbacks write connection state, error and action text, elapsed
 * time and info visibility into the view model's LiveData, which the layout observes. Posting a
 * camera to the view model starts both players, and onPause releases them.
 */
package com.milevo.toastcamui.audiochat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.interceptor.CookieStore
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ActivityAudioChatBinding
import com.milevo.toastcamui.util.AppVersionHelper
import com.milevo.toastcamui.util.MessageHelper
import com.milevo.toastcamui.util.SwipeLayoutHelper
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.webrtc.NetworkMonitor

class AudioChatActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAudioChatBinding
    private val viewModel: AudioChatViewModel by viewModels()

    /**
     * Animates the dots while connecting: each message adds one dot, and the text goes back to a
     * single dot after three, e.g. "" -> "." -> ".." -> "..." -> ".". It schedules the next tick
     * one second later only while the state is still CONNECTING.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Dropping any queued tick first keeps at most one message pending, so repeated
            // LOADING events do not speed up the animation.
            removeMessages(0)

            if (viewModel.dotsText.value?.length == 3) {
                viewModel.dotsText.value = "."
            } else {
                val dots = viewModel.dotsText
                dots.value = "${dots.value}."
            }

            if (viewModel.connectionState.value == State.CONNECTING) {
                sendEmptyMessageDelayed(0, 1000L)
            }
        }
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView<ActivityAudioChatBinding>(
                this,
                AppResources.LayoutIds.activity_audio_chat
        ).apply {
            viewModel = this@AudioChatActivity.viewModel
            lifecycleOwner = this@AudioChatActivity
            // Registers the view model as an observer of this activity's lifecycle.
            lifecycleOwner!!.lifecycle.addObserver(this@AudioChatActivity.viewModel)
        }

        // Each change of loading resets the action text to its default and shows the info panel
        // only when loading is false.
        viewModel.loading.observe(this) {
            viewModel.actionText.value = getString(AppResources.StringIds.audio_chat_action_default)
            viewModel.infoVisible.value = !it
        }

        viewModel.infoVisible.observe(this) {
            // Animates the info text as it appears or disappears inside the container.
            TransitionManager.beginDelayedTransition(binding.container)
            binding.tvInfo.isVisible = it
        }
    }

    /**
     * Runs only after RECORD_AUDIO is granted. It registers the event and camera observers, then
     * posts the camera from the intent extra so the camera observer starts the players.
     */
    private fun startWithCamera() {
        viewModel.finishEvent.observe(this@AudioChatActivity) {
            finish()
        }

        // retryConnection fires this event, which posts the intent's camera again so the camera
        // observer below restarts both players.
        viewModel.reloadEvent.observe(this@AudioChatActivity) {
            viewModel.setCamera(intent.getParcelableExtra<Parcelable>(EXTRA_CAMERA) as Camera)
        }

        viewModel.camera.observe(this@AudioChatActivity) {
            // The view model's camera starts as null, and that value must not start the players.
            if (it == null) return@observe

            // The WebRTC player gets the login region flag, login id, the "toastcam" cookie value
            // and the app version. The cookie is non-null asserted, so a missing cookie throws
            // here.
            binding.webrtc.start(
                    ToastCamUri(
                            it,
                            null,
                            ToastCamUri.AppRTCInfo(
                                    UserConfig.isJapan(this),
                                    UserConfig.getLoginId(this),
                                    CookieStore.getCookieValue("toastcam")!!,
                                    AppVersionHelper.getAppVersion(applicationContext),
                                    true
                            )
                    )
            )

            // The video view is started with only the camera, without the WebRTC session info.
            binding.videoView.start(
                    ToastCamUri(it)
            )
        }

        viewModel.setCamera(intent.getParcelableExtra<Parcelable>(EXTRA_CAMERA) as Camera)
    }

    private fun setupPlayers() {
        binding.videoView.apply {
            // Muted, so the call audio comes only from the WebRTC player.
            setMute(true)
            seekPanelStep = 0

            onPlayerListener = (object : OnPlayerListener {
                override fun onErrorOccurred(error: OnPlayerListener.Error) {
                    // The picture is hidden on any error.
                    binding.videoView.alpha = 0f
                }

                override fun onProgressChanged(position: Long, fromUser: Boolean) {
                    // DO NOTHING
                }

                // Visible only while playing; loading, stopped and other states make it
                // transparent.
                override fun onStateChanged(state: OnPlayerListener.State) {
                    when (state) {
                        OnPlayerListener.State.PLAY -> binding.videoView.alpha = 1f
                        else -> binding.videoView.alpha = 0f
                    }
                }
            })
        }

        binding.webrtc.onPlayerListener = (object : OnPlayerListener {

            // Set when the call reaches PLAY; elapsed time is measured from it.
            private var startTimeMillis = 0L

            // Formats an elapsed duration, so it must not be shifted by the local time zone
            val timeFormat = SimpleDateFormat("mm:ss").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            override fun onStateChanged(state: OnPlayerListener.State) {
                when (state) {
                    // LOADING starts the dot animation by sending the handler's first message.
                    OnPlayerListener.State.LOADING -> {
                        viewModel.infoVisible.value = false
                        viewModel.connectionState.value = State.CONNECTING
                        handler.sendEmptyMessage(0)
                    }
                    OnPlayerListener.State.PLAY -> {
                        viewModel.infoVisible.value = false
                        viewModel.connectionState.value = State.CONNECTED
                        startTimeMillis = System.currentTimeMillis()
                    }
                    // A stop is shown as an error with the default message and the stop action
                    // text.
                    OnPlayerListener.State.STOP -> {
                        viewModel.connectionState.value = State.ERROR
                        viewModel.errorText.value = getString(AppResources.StringIds.audio_chat_error_default)
                        viewModel.infoVisible.value = true
                        viewModel.actionText.value = getString(AppResources.StringIds.audio_chat_action_on_stop)
                    }
                    else -> {
                        // DO NOTHING
                    }
                }
            }

            // Elapsed time is recomputed on each progress callback rather than taken from
            // position, e.g. 75,000 ms since PLAY formats as "01:15".
            override fun onProgressChanged(position: Long, fromUser: Boolean) {
                viewModel.elapsedTime.setValue(
                        timeFormat.format(
                                System.currentTimeMillis() - startTimeMillis
                        )
                )
            }

            // The error message is matched as a string code to pick the text; unknown codes fall
            // back to the default message.
            override fun onErrorOccurred(error: OnPlayerListener.Error) {
                viewModel.connectionState.value = State.ERROR
                viewModel.errorText.setValue(
                        when (error.message) {
                            "-1", "-2", "-6" -> getString(AppResources.StringIds.audio_chat_error_default)
                            "-3" -> getString(AppResources.StringIds.audio_chat_error_code_3) +
                                    "\n" + getString(AppResources.StringIds.audio_chat_error_code_3_detail)
                            "-4" -> getString(AppResources.StringIds.audio_chat_error_code_4)
                            "-5" -> getString(AppResources.StringIds.audio_chat_error_code_5)
                            else -> getString(AppResources.StringIds.audio_chat_error_default)
                        }
                )
                // Only code "-6" gets the stop action text; every other error gets the error
                // action text.
                viewModel.actionText.setValue(
                        if (error.message == "-6") getString(AppResources.StringIds.audio_chat_action_on_stop)
                        else getString(AppResources.StringIds.audio_chat_action_on_error)
                )
                viewModel.infoVisible.value = true
            }
        })
    }

    /**
     * Every finish, including the permission-denied and finishEvent paths, uses the custom exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AppResources.anim.finish_enter, AppResources.anim.finish_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        SwipeLayoutHelper.setup(this, binding.lySwipe)
        setupPlayers()

        // The players start only after the microphone permission is granted; otherwise the result
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), RECORD_AUDIO_REQUEST_CODE)
        } else {
            startWithCamera()
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops network monitoring and releases the WebRTC player, then stops the video view.
        NetworkMonitor.getInstance().stopMonitoring()
        binding.webrtc.release()
        binding.videoView.stop()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            // Any granted entry counts, since only RECORD_AUDIO is requested with this code.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                startWithCamera()
            } else {
                MessageHelper.showMessage(this, AppResources.StringIds.record_audio_permission_denied)
                // A denied permission shows a message and closes the screen without starting the
                // players.
                finish()
            }
        }
    }

    companion object {

        private const val RECORD_AUDIO_REQUEST_CODE = 0x400
        private const val EXTRA_CAMERA = "camera"

        @JvmStatic
        fun createIntent(context: Context, camera: Camera): Intent {
            return Intent(context, AudioChatActivity::class.java).apply {
                putExtra(EXTRA_CAMERA, camera)
            }
        }
    }
}
