package com.milevo.toastcamui.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.ActivityPlayerBinding
import com.milevo.toastcamui.player.extrastream.ExtraStreamActivity
import com.milevo.toastcamui.player.extrastream.ExtraStreamState
import com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel
import com.milevo.toastcamui.player.extrastream.handleSignInTask
import com.milevo.toastcamui.player.extrastream.loginRequestForExtraStream
import com.milevo.toastcamui.player.extrastream.showExtraStreamAddAlert
import com.milevo.toastcamui.player.extrastream.showExtraStreamBindedAlert
import com.milevo.toastcamui.player.extrastream.showExtraStreamBrokenBroadcastAlert
import com.milevo.toastcamui.player.extrastream.showExtraStreamErrorAlert
import com.milevo.toastcamui.player.extrastream.showExtraStreamNoPermissionAlert
import com.milevo.toastcamui.player.extrastream.showExtraStreamStopUploadAlert
import com.milevo.toastcamui.player.model.CameraInfo
import com.milevo.toastcamui.setting.fragment.CameraSettingFragment
import com.milevo.toastcamui.util.MessageHelper

/**
 * Hosts one [PlayerFragment] per camera in a pager. The camera to open comes from the intent; the
 * list around it is loaded by [PlayerActivityViewModel].
 */
class PlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlayerBinding
    private lateinit var pagerAdapter: CameraPagerAdapter
    private var visiblePage: PlayerFragment? = null

    private val viewModel: PlayerActivityViewModel by viewModels()
    private val extraStreamViewModel: ExtraStreamViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player's setting, cloud and event-list hooks open this app's screens (the cloud screen
        // is the one that the settings' cloud row opens).
        PlayerFragment.createSettingIntent = SettingIntentBuilder::buildSettingIntent
        PlayerFragment.createCloudIntent = CameraSettingFragment.createCloudIntent
        PlayerFragment.createEventListIntent = EventListIntentBuilder::buildEventListIntent

        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = viewModel
        binding.extraStreamViewModel = extraStreamViewModel
        binding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)

        val shopId = intent.getStringExtra(SHOP_ID_KEY)
        pagerAdapter = CameraPagerAdapter(supportFragmentManager, shopId, intent.getBooleanExtra(HAS_SOUND_KEY, true))
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.selectPosition(position)
                showPage(position)
            }
        })

        viewModel.cameraListData.observe(this) { list ->
            pagerAdapter.setCameras(list)
            val index = list.indexOf(viewModel.selectedCamera.value)
            if (index >= 0 && binding.viewPager.currentItem != index) {
                binding.viewPager.setCurrentItem(index, false)
            }
            showPage(binding.viewPager.currentItem)
        }
        viewModel.noCameraEvent.observe(this) { finish() }
        // The clip button (btClipCreate) closes the video for the clip screen.
        viewModel.closeEvent.observe(this) { visiblePage?.openClipCreate() }
        viewModel.refreshEvent.observe(this) { loadCameras() }
        viewModel.securityMessage.observe(this) { MessageHelper.showText(this, it) }
        // The more button offers the shown page's other actions: talk, clip, alarm zones.
        viewModel.moreEvent.observe(this) {
            val page = visiblePage ?: return@observe
            AlertDialog.Builder(this)
                .setItems(arrayOf(getString(R.string.player_more_talk), getString(R.string.player_more_clip),
                    getString(R.string.player_more_alarm_zone))) { _, which ->
                    when (which) {
                        0 -> page.showAudioChat(false)
                        1 -> page.openClipCreate()
                        else -> page.openEventAlarmZone()
                    }
                }
                .show()
        }
        // The setting button checks the camera's stream status first, then the shown page opens
        // the camera's settings.
        viewModel.settingResult.observe(this) { result ->
            if (result != null && !result.isLoading) visiblePage?.openSettings()
        }

        // The extra stream (YouTube live) button: sign in, then list, create or bind a broadcast,
        // go live, and stop.
        extraStreamViewModel.state.observe(this) { onExtraStreamState(it) }
        extraStreamViewModel.errorMessage.observe(this) { message -> message?.let { showExtraStreamErrorAlert(it, false) } }
        extraStreamViewModel.toastMessage.observe(this) { MessageHelper.showText(this, it) }

        viewModel.setShopId(shopId)
        loadCameras()
    }

    private fun onExtraStreamState(state: ExtraStreamState?) {
        val streams = extraStreamViewModel
        val info = viewModel.selectedCamera.value ?: return
        when (state) {
            ExtraStreamState.REQUEST_START ->
                loginRequestForExtraStream(ExtraStreamActivity.REQUEST_GOOGLE_SIGN_IN) { streams.accessToken = it }
            ExtraStreamState.SHOW_HISTORY -> ExtraStreamActivity.start(this, info, REQUEST_EXTRA_STREAM)
            ExtraStreamState.CREATE_NEW_ONE -> showExtraStreamAddAlert(streams, info.info)
            ExtraStreamState.BIND_SUCCESS -> streams.broadcastId.value?.let { showExtraStreamBindedAlert(streams, it, false) }
            ExtraStreamState.LIVE_SUCCESS -> {
                MessageHelper.hideProgress()
                MessageHelper.showToast(this, AppResources.StringIds.extra_stream_live_success)
                streams.fetchCamera()
            }
            ExtraStreamState.LIVE_FAILURE -> showExtraStreamErrorAlert("ExtraStreamState.LIVE_FAILURE", false)
            ExtraStreamState.CHECK_STREAM_STATUS -> streams.checkLive(streams.broadcastId.value)
            ExtraStreamState.SHOW_INFO -> showExtraStreamStopUploadAlert(streams, info.info.id, streams.broadcastId.value!!)
            ExtraStreamState.STOP_UPLOAD -> streams.complete()
            ExtraStreamState.UNBIND_SUCCESS -> {
                MessageHelper.hideProgress()
                streams.fetchCamera()
            }
            ExtraStreamState.BROKEN_BROADCAST_ID -> showExtraStreamBrokenBroadcastAlert(streams, info.info.id)
            ExtraStreamState.NO_PERMISSION, ExtraStreamState.USER_BLOCKED -> showExtraStreamNoPermissionAlert()
            ExtraStreamState.BIND_FAILURE -> MessageHelper.hideProgress()
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // the interactive Google sign-in, when the silent one could not give a token
            ExtraStreamActivity.REQUEST_GOOGLE_SIGN_IN -> GoogleSignIn.getSignedInAccountFromIntent(data).handleSignInTask(
                { extraStreamViewModel.accessToken = it }, { if (it != "4" && it != "12501") extraStreamViewModel.errorMessage.value = it })
            REQUEST_EXTRA_STREAM -> extraStreamViewModel.fetchCamera()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()
        showPage(binding.viewPager.currentItem)
    }

    override fun onStop() {
        visiblePage?.onHidden(false)
        visiblePage = null
        super.onStop()
    }

    /** The page's fragment plays while it is shown; the one shown before stops. */
    private fun showPage(position: Int) {
        if (position >= pagerAdapter.count || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val page = pagerAdapter.instantiateItem(binding.viewPager, position) as PlayerFragment
        if (page !== visiblePage) {
            visiblePage?.onHidden(false)
            visiblePage = page
            page.onVisible()
        }
    }

    private fun loadCameras() {
        val isLandscape = if (intent.hasExtra(LANDSCAPE_KEY)) {
            intent.getBooleanExtra(LANDSCAPE_KEY, false)
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
        viewModel.loadCameras(
            isLandscape,
            intent.getStringExtra(CAMERA_ID_KEY) ?: "",
            intent.getBooleanExtra(SHARED_KEY, false),
            intent.getBooleanExtra(DEMO_KEY, false),
            intent.getBooleanExtra(SECURITY_KEY, false),
            if (intent.hasExtra(TIMESTAMP_KEY)) intent.getLongExtra(TIMESTAMP_KEY, 0L) else null,
            intent.getStringExtra(SHOP_NAME_KEY),
            intent.getStringArrayListExtra(CAMERA_IDS_KEY),
            intent.getParcelableArrayListExtra(CAMERA_INFOS_KEY)
        )
    }

    companion object {
        private const val CAMERA_ID_KEY = "cameraId"
        private const val REQUEST_EXTRA_STREAM = 1026
        private const val SHARED_KEY = "isShared"
        private const val DEMO_KEY = "isDemo"
        private const val HAS_SOUND_KEY = "hasSound"
        private const val SHOP_ID_KEY = "shopId"
        private const val SHOP_NAME_KEY = "shopName"
        private const val TIMESTAMP_KEY = "timestamp"
        private const val SECURITY_KEY = "isSecurity"
        private const val CAMERA_IDS_KEY = "cameraIds"
        private const val CAMERA_INFOS_KEY = "cameraInfos"
        private const val LANDSCAPE_KEY = "isLandscape"

        fun createIntent(context: Context, cameraId: String, isShared: Boolean, isDemo: Boolean): Intent =
            Intent(context, PlayerActivity::class.java)
                .putExtra(CAMERA_ID_KEY, cameraId)
                .putExtra(SHARED_KEY, isShared)
                .putExtra(DEMO_KEY, isDemo)

        /**
         * Opens the player on [cameraId]. A null [timestamp] plays live; [cameraIds] or [cameraInfos]
         * limit the cameras the pager offers. With a [requestCode] and an Activity context the
         * player is started for a result.
         */
        @JvmStatic
        fun startPlayer(
            context: Context,
            cameraId: String,
            isShared: Boolean,
            isDemo: Boolean,
            hasSound: Boolean,
            shopId: String?,
            shopName: String?,
            timestamp: Long?,
            isSecurity: Boolean,
            cameraIds: ArrayList<String>?,
            cameraInfos: ArrayList<CameraInfo>?,
            isLandscape: Boolean?,
            requestCode: Int?
        ) {
            val intent = createIntent(context, cameraId, isShared, isDemo)
                .putExtra(HAS_SOUND_KEY, hasSound)
                .putExtra(SECURITY_KEY, isSecurity)
            shopId?.let { intent.putExtra(SHOP_ID_KEY, it) }
            shopName?.let { intent.putExtra(SHOP_NAME_KEY, it) }
            timestamp?.let { intent.putExtra(TIMESTAMP_KEY, it) }
            cameraIds?.let { intent.putStringArrayListExtra(CAMERA_IDS_KEY, it) }
            cameraInfos?.let { intent.putParcelableArrayListExtra(CAMERA_INFOS_KEY, it) }
            isLandscape?.let { intent.putExtra(LANDSCAPE_KEY, it) }

            if (requestCode != null && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }
}
