/*
 * Runs the settings screen for one camera. The activity reads the camera id and shared flag from
 * its launch intent, binds its layout to a view model that it also registers as a lifecycle
 * observer, and then asks that view model to load the camera. After that, the view model's live
 * data drives the screen. The first non-empty tab list builds the pager, a successful delete
 * starts the dashboard, a not-found or dismiss event closes the activity, and the progress state
 * recolours the status bar.
 */
package com.milevo.toastcamui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.auth.AuthManager
import com.milevo.toastcamui.databinding.ActivityCameraSettingBinding
import com.milevo.toastcamui.util.MessageHelper

class CameraSettingActivity : AppCompatActivity(), LifecycleOwner {
    companion object {
        /**
         * Receives a context and a callback that starts the given intent. The default does
         * nothing, so a delete leads nowhere until this is assigned.
         */
        var dashboardIntentFactory: (Context, (Intent) -> Unit) -> Unit = { _, _ -> /* no-op */ }

        const val FLAG_FULLSCREEN = 1 shl 10

        /**
         * The camera id must be set here, because cameraId reads it back with a non-null
         * assertion.
         */
        fun createIntent(context: Context, cameraId: String, isShared: Boolean): Intent {
            return Intent(context, CameraSettingActivity::class.java).apply {
                putExtra(EXTRA_CAMERA_ID, cameraId)
                putExtra(EXTRA_IS_SHARED, isShared)
            }
        }

        private const val EXTRA_CAMERA_ID = "cameraId"

        private const val EXTRA_IS_SHARED = "isShared"
    }

    private lateinit var binding: ActivityCameraSettingBinding

    private lateinit var settingPagerAdapter: SettingPagerAdapter

    private val viewModel: CameraSettingActivityViewModel by viewModels()

    private val cameraId: String by lazy {
        intent.getStringExtra(EXTRA_CAMERA_ID)!!
    }

    private val isShared: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_SHARED, false)
    }

    /**
     * Holds the window's status bar colour as it is on first read. The non-progress branch
     * restores this colour.
     */
    private val statusBarColor: Int by lazy {
        window.statusBarColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // AuthManager gets the result first. When it returns true, the result is consumed and not
        // passed on.
        if (AuthManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.activity_camera_setting)
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        // Relies on the owner set just above, otherwise the non-null assertion fails.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)
    }

    private fun initViewModel() {
        val activity = this
        viewModel.deleteSuccess.observe(this) {
            dashboardIntentFactory(activity) {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(it)
            }
        }
        viewModel.cameraNotFoundEvent.observe(this) {
            it?.let{ finish() }
        }
        viewModel.dismissEvent.observe(this) {
            // Sets the result and closes the activity.
            it?.let {
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.errorMessage.observe(this) {
            it?.let { MessageHelper.showMessage(activity, it) }
        }
        viewModel.settingTabs.observe(this) {
            // Empty tab lists are skipped, so the pager is only built from a real list.
            if (it.isEmpty()) {
                return@observe
            }

            setupPager(it)
        }
        viewModel.progressVisible.observe(this) {
            applyStatusBarColor(if (it == true) ContextCompat.getColor(this, AppResources.ColorIds.progress_status_bar) else statusBarColor)
        }

        // Loading starts only after every observer is attached, so no event is missed.
        viewModel.loadCamera(cameraId, isShared)
    }

    private fun setupPager(tabs: List<SettingTab>) {
        // The pager is built once, and later tab lists are ignored.
        if (::settingPagerAdapter.isInitialized) {
            return
        }

        // Assumes the camera is loaded before the tabs are emitted and has a serial number.
        val camera: Camera = viewModel.camera.value!!

        settingPagerAdapter = SettingPagerAdapter(cameraId,
                camera.serialNo!!, tabs, resources, supportFragmentManager)
        binding.viewPager.adapter = settingPagerAdapter
        binding.lyTab.setupWithViewPager(binding.viewPager)
    }

    private fun applyStatusBarColor(color: Int) {
        // Translucent status is cleared and system bar backgrounds are enabled so the colour set
        // below is drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
