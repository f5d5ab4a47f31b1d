/*
 * Shows a camera's video and turns taps on it into region zoom requests to PtzViewModel. Each
 * tap's up event is held back 250 ms through a Handler. The handler then picks a single-tap or a
 * double-tap zoom call from the time since the previous tap. The view model's enabled state
 * attaches or detaches the touch listener, and its reset event closes the activity. Playback stops
 * in onStop and in finish.
 */
package com.milevo.toastcamui.ptz

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ActivityPtzBinding
import com.milevo.toastcamui.util.SwipeLayoutHelper

class PtzActivity : AppCompatActivity(), LifecycleObserver {

    /**
     * Read from the launching intent's extra on first use; start() puts the camera there.
     */
    private val camera by lazy {
        this.intent.getParcelableExtra<Parcelable>(CAMERA_EXTRA) as Camera
    }

    private val viewModel: PtzViewModel by viewModels()

    private lateinit var binding: ActivityPtzBinding

    /**
     * Whether region zoom is on; each double tap flips it, and it is passed to zoomRegion.
     */
    private var isActive: Boolean = false

    /**
     * Time of the previous tap's up event in ms. It stays 0 until the first tap, so the first tap
     * always counts as a single tap.
     */
    private var lastTouchTime = 0L

    private val touchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Dropping the pending tap means two taps within 250 ms leave one message, and its
                // interval is the short gap between them.
                handler.removeMessages(0)
                var msg = Message.obtain()
                msg.what = 0
                msg.arg1 = event.x.toInt()
                msg.arg2 = event.y.toInt()
                // The gap since the previous tap, boxed as a Long for the handler to compare.
                msg.obj = System.currentTimeMillis() - lastTouchTime
                handler.sendMessageDelayed(msg, tapDelayMs)
                lastTouchTime = System.currentTimeMillis()
            }
        }
        true
    }

    private val tapDelayMs = 250L

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            removeMessages(0)

            // Example: taps 400 ms apart give 400 > 250, so zoomInRegion runs. Taps 150 ms apart
            // cancel the first message and toggle isActive instead.
            if (tapDelayMs < msg.obj as Long) {
                viewModel.zoomInRegion(camera.id!!, msg.arg1, msg.arg2, binding.videoView.getWidth(), binding.videoView.getHeight())
            } else {
                isActive = !isActive
                viewModel.zoomRegion(camera.id!!, isActive, msg.arg1, msg.arg2, binding.videoView.getWidth(), binding.videoView.getHeight())
            }
        }
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.activityPtz)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)

        viewModel.enabledState.observe(this, {
            binding.videoView.setOnTouchListener(if (it) touchListener else null)
        })

        viewModel.resetEvent.observe(this, {
            if (it != null)
                this.finish()
        })

        viewModel.init(camera)
    }

    private fun disablePinchZoom() {
        binding.videoView.pinchZoom = false
    }

    override fun finish() {
        // Playback stops before the activity closes. The hold/exit animation pairs with the
        // enter/hold animation used in start().
        binding.videoView.stop()
        super.finish()

        overridePendingTransition(AppResources.anim.hold, AppResources.anim.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()
        SwipeLayoutHelper.setup(this, binding.lySwipe)
        disablePinchZoom()
    }

    override fun onStop() {
        super.onStop()
        binding.videoView.stop()
    }

    companion object {
        private const val CAMERA_EXTRA = "camera"

        private fun createIntent(context: Context, camera: Camera): Intent {
            return Intent(context, PtzActivity::class.java).apply {
                putExtra(CAMERA_EXTRA, camera)
            }
        }

        /**
         * The only way to launch this screen from outside, because createIntent is private.
         */
        fun start(activity: Activity, camera: Camera) {
            val intent = createIntent(activity, camera)
            activity.startActivity(intent)
            activity.overridePendingTransition(AppResources.anim.enter, AppResources.anim.hold)
        }
    }
}
