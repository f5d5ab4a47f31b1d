/*
 * Shows a camera's extra-stream history list, gets a Google access token, and reacts to what the
 * view model publishes. onCreate binds the layout, registers observers and then adds the scroll
 * listener, which needs the binding to be set first. A sign-in result stores the token in
 * viewModel.accessToken. The RECEIVED_TOKEN state then loads the first page. Companion handlers
 * take the activity as a parameter and turn each LiveData emission into dialogs, toasts, a new
 * stream request or finish().
 */
package com.milevo.toastcamui.player.extrastream

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ActivityExtraStreamBinding
import com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem
import com.milevo.toastcamui.player.model.CameraInfo
import com.milevo.toastcamui.util.MessageHelper

class ExtraStreamActivity : AppCompatActivity(),
    LifecycleOwner {

    companion object {
        /**
         * Request codes that onActivityResult dispatches on; REQUEST_CLOSE finishes this screen
         * whatever result code comes back.
         */
        const val REQUEST_GOOGLE_SIGN_IN = 1024
        private const val EXTRA_CAMERA_INFO = "cameraInfo"

        var clientId: String = "YOUR_GOOGLE_CLIENT_ID"
        var clientSecret: String = "YOUR_GOOGLE_CLIENT_SECRET"

        const val REQUEST_CLOSE = 1025

        /**
         * Only start uses this, so the camera extra that cameraInfo reads is always present when
         * the activity is launched through start.
         */
        private fun createIntent(context: Context, info: CameraInfo): Intent {
            return Intent(context, ExtraStreamActivity::class.java).apply {
                putExtra(EXTRA_CAMERA_INFO, info)
            }
        }

        fun start(activity: Activity, info: CameraInfo, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, info), requestCode)
        }

        /**
         * Asks for the YouTube scope, an ID token for clientId, the account email, and a server
         * auth code for clientId (the account's serverAuthCode, which the token exchange needs).
         */
        fun createSignInClient(activity: Activity): GoogleSignInClient {
            val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestScopes(Scope("https://www.googleapis.com/auth/youtube"))
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId)
                .requestEmail()
                .build()
            return GoogleSignIn.getClient(activity, gso)
        }

        /**
         * A null state or any state not listed falls to else and is ignored.
         */
        private fun onStateChanged(
            activity: ExtraStreamActivity,
            state: ExtraStreamState?
        ) {
            when (state) {
                ExtraStreamState.RECEIVED_TOKEN -> {
                    // 토큰을 발급받았으면 목록을 불러옵니다.
                    activity.viewModel.fetchHistory(true)
                }
                ExtraStreamState.NO_PERMISSION -> {
                    // 권한 없음
                    activity.showExtraStreamNoPermissionAlert()
                }
                ExtraStreamState.USER_BLOCKED -> {
                    // 사용자 동의 차단
                    activity.showExtraStreamNoPermissionAlert()
                }
                // Hides the progress shown by onItemSelected and reloads the list from the start.
                ExtraStreamState.BIND_FAILURE -> {
                    // 기존의 방송과 연결 실패
                    MessageHelper.hideProgress()
                    activity.viewModel.fetchHistory(true)
                }
                ExtraStreamState.BIND_SUCCESS -> {
                    // 기존의 방송과 연결
                    val broadcastId = activity.viewModel.broadcastId.value
                    // If broadcastId is still null, a successful bind shows no alert.
                    if (broadcastId != null) {
                        activity.showExtraStreamBindedAlert(activity.viewModel, broadcastId, true)
                    }
                }
                ExtraStreamState.LIVE_SUCCESS -> {
                    // 기존의 방송과 연결되어있고, 방송이 Live 상태
                    MessageHelper.hideProgress()
                    MessageHelper.showToast(activity, AppResources.StringIds.extra_stream_live_success)
                    activity.finish()
                }
                // Unlike onErrorMessage, which passes false, this passes true as the second
                // argument.
                ExtraStreamState.LIVE_FAILURE -> {
                    // 방송연결 실패
                    activity.showExtraStreamErrorAlert("ExtraStreamState.LIVE_FAILURE", true)
                }
                else -> {}
            }
        }

        /**
         * Null error messages are skipped. onActivityResult feeds sign-in failures into
         * errorMessage, which ends up here.
         */
        private fun onErrorMessage(activity: ExtraStreamActivity, message: String?) {
            message?.let {
                activity.showExtraStreamErrorAlert(it, false)
            }
        }

        /**
         * A live item only gets a toast. Otherwise a confirmed dialog shows progress and requests
         * a stream for this camera with the item's id and streamId. A later BIND_FAILURE or
         * LIVE_SUCCESS state hides that progress.
         */
        private fun onItemSelected(activity: ExtraStreamActivity, item: ExtraStreamItem?) {
            // 선택된 항목이 라이브 중이 아니면 확인을 받은 뒤 송출을 시작합니다.
            item?.let {
                if (it.isLive) {
                    MessageHelper.showToast(activity, AppResources.StringIds.extra_stream_already_live)
                } else {
                    activity.showConfirmDialog(it.title) { result ->
                        if (result) {
                            MessageHelper.showProgress(activity)
                            activity.viewModel.startExtraStream(
                                activity.cameraInfo.info.id,
                                null,
                                it.id,
                                it.streamId
                            )
                        }
                    }
                }
            }
        }

        /**
         * Any non-null emission of closeEvent opens the add alert for this camera.
         */
        private fun onBindRequested(activity: ExtraStreamActivity, unit: Unit?) {
            unit?.let {
                activity.showExtraStreamAddAlert(activity.viewModel, activity.cameraInfo.info)
            }
        }

        private fun showMessage(activity: ExtraStreamActivity, message: String?) {
            message?.let { MessageHelper.showToastMessage(activity, it) }
        }

        /**
         * Paging guard. If a fetch left the list the same size as when it was requested (say 20
         * before and 20 after), the value is reset to 0 so the next scroll to the end may fetch
         * again. A grown list already differs from lastItemCount.
         */
        private fun onListChanged(activity: ExtraStreamActivity, list: List<ExtraStreamItem>) {
            if (activity.lastItemCount == list.size) {
                activity.lastItemCount = 0
            }
        }
    }

    /**
     * Lazy, so the extra is read on first use. The !! throws if the activity was started without
     * it.
     */
    private val cameraInfo by lazy { intent.getParcelableExtra<CameraInfo>(EXTRA_CAMERA_INFO)!! }

    private val viewModel: ExtraStreamViewModel by viewModels()

    private lateinit var binding: ActivityExtraStreamBinding

    /**
     * Item count at which the last next-page fetch was requested, or 0 when no fetch is pending.
     */
    private var lastItemCount = 0

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.activity_extra_stream)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Makes the view model follow this activity's lifecycle events.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)
    }

    private fun initObserve() {
        viewModel.historyItems.observe(this) {
            onListChanged(this, it)
        }
        viewModel.toastMessage.observe(this) { message ->
            showMessage(this, message)
        }
        viewModel.errorMessage.observe(this) { message ->
            onErrorMessage(this, message)
        }
        viewModel.closeEvent.observe(this) {
            onBindRequested(this, it)
        }
        viewModel.selectedItem.observe(this) {
            onItemSelected(this, it)
        }
        viewModel.state.observe(this) {
            onStateChanged(this, it)
        }
        // The token this yields goes into the same property as the onActivityResult path, so
        // either route ends at RECEIVED_TOKEN handling.
        loginRequestForExtraStream(REQUEST_GOOGLE_SIGN_IN) {
            viewModel.accessToken = it
        }
    }

    private fun setupScrollListener() {
        binding.recycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.adapter?.let {
                    val itemCount = it.itemCount
                    // An empty list triggers no paging; the first page comes from
                    // fetchHistory(true).
                    if (itemCount == 0) {
                        return
                    }

                    // Blocks repeated fetches while scroll events keep firing at the end of a list
                    // whose size has not changed since the request.
                    if (lastItemCount == itemCount) {
                        return
                    }

                    // Paging only works with a LinearLayoutManager; any other manager silently
                    // disables it.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                    // True when the last item is visible. For example, with 20 items the last
                    // visible position is 19 and 19 + 1 == 20.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == itemCount) {
                        lastItemCount = itemCount
                        viewModel.fetchHistory(false)
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_GOOGLE_SIGN_IN -> {
                GoogleSignIn.getSignedInAccountFromIntent(data).handleSignInTask(
                    { token -> viewModel.accessToken = token },
                    { message ->
                        message.let {
                            // Both listed codes end without any message. Every other failure text
                            // becomes errorMessage and is shown through onErrorMessage.
                            when (it) {
                                "4", "12501" -> { } // 유저의 구글 계정 로그인 취소
                                else -> viewModel.errorMessage.value = it
                            }
                        }
                    }
                )
            }
            REQUEST_CLOSE -> finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: binding must exist before setupScrollListener reads binding.recycler.
        initBinding()
        initObserve()
        setupScrollListener()
    }

}
