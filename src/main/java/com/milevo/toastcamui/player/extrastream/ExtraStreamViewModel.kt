/*
 * Drives a screen that binds a camera to a live broadcast, publishing its progress as LiveData for
 * the UI to observe. The central value is `state`, an ExtraStreamState that each repository
 * callback moves forward. Setting `accessToken` starts the flow: either a history listing or the
 * toggle sequence, which refreshes the camera and then checks its stream or its broadcast history.
 * Later steps (`startExtraStream`, `checkLive`, `startLive`, `complete`) read `broadcastId`, which
 * a successful bind or `checkLive` must fill first. Some callbacks use `postValue` and others
 * assign `value`, which LiveData allows only on the main thread.
 */
package com.milevo.toastcamui.player.extrastream

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.ExtraStream
import com.milevo.toastcamcore.net.model.YouTubeError
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcasts
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem
import stream.toExtraStreamItem
import java.text.SimpleDateFormat

class ExtraStreamViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Starts as an empty list rather than null, so the first `fetchHistory` page is not dropped by
     * its `?: return`.
     */
    private val _historyItems = MutableLiveData<List<ExtraStreamItem>>().apply { value = ArrayList() }
    val historyItems: LiveData<List<ExtraStreamItem>>
        get() = _historyItems
    val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    var accessToken: String? = null
        set(value) {
            // The field is stored before branching because `fetchHistory` and the repository calls
            // read it back with `!!`.
            field = value
            if (value.isNullOrBlank()) {
                state.value = ExtraStreamState.NO_PERMISSION
            } else {
                // With no camera loaded, a new token reloads the history from the first page.
                // Otherwise the toggle flow runs again and now gets past its token check.
                if (camera.value == null) {
                    fetchHistory(true)
                } else {
                    onToggleClick()
                }
            }
        }
    /**
     * Cursor for the next history page. Null requests the first page; it is reset on a clear and
     * on an error.
     */
    var pageToken: String? = null
    /**
     * Set when a page reports no history, which blocks further `fetchHistory` calls until one is
     * made with `withClear`.
     */
    var historyEnded = false

    val loading = MutableLiveData<Boolean>().apply { value = false }
    val camera = MutableLiveData<Camera?>().apply { value = null }
    val errorMessage = MutableLiveData<String?>()
    val toastMessage = MutableLiveData<String>()
    val state = MutableLiveData<ExtraStreamState>()
    /**
     * Evaluated once at construction, so later changes to UserConfig are not reflected.
     */
    val restricted = MutableLiveData<Boolean>().apply { value = !UserConfig.isEnabled() }
    val historyLoading = MutableLiveData<Boolean>().apply { value = true }
    /**
     * `toggleEvent` and `closeEvent` carry no data. Assigning `Unit` serves only to notify
     * observers.
     */
    val toggleEvent = MutableLiveData<Unit>()
    val closeEvent = MutableLiveData<Unit>()
    val selectedItem = MutableLiveData<ExtraStreamItem>()
    val broadcastId = MutableLiveData<String>()

    /**
     * Permission problems are tested first: not-enabled wins over blocked. Anything else becomes
     * BIND_FAILURE, with the error's own message preferred over the raw one. For example, a null
     * error with "timeout" yields BIND_FAILURE and "timeout".
     */
    private fun onError(error: YouTubeError?, message: String?) {
        loading.postValue(false)
        when {
            error != null && error.isliveStreamingNotEnabled() -> state.postValue(ExtraStreamState.NO_PERMISSION)

            error != null && error.isliveStreamingBlocked() -> state.postValue(ExtraStreamState.USER_BLOCKED)

            else -> {
                state.postValue(ExtraStreamState.BIND_FAILURE)
                errorMessage.postValue(error?.errorMessage() ?: message)
            }
        }
    }

    private fun onBroadcastBound(extraStream: ExtraStream) {
        broadcastId.postValue(extraStream.broadcastId)
        state.postValue(ExtraStreamState.BIND_SUCCESS)
    }

    /**
     * Classifies by substring only. "HTTP 403" or any text containing "liveStreamingNotEnabled"
     * gives NO_PERMISSION. An empty string falls through to BIND_FAILURE with an empty message.
     */
    private fun onStartError(message: String) {
        loading.postValue(false)
        when {
            message.contains("403") || message.contains("liveStreamingNotEnabled") -> state.postValue(ExtraStreamState.NO_PERMISSION)

            message.contains("livePermissionBlocked") -> state.postValue(ExtraStreamState.USER_BLOCKED)

            else -> {
                state.postValue(ExtraStreamState.BIND_FAILURE)
                errorMessage.postValue(message)
            }
        }
    }

    /**
     * Passes `true` and no page token, unlike `fetchHistory`, and only chooses between
     * SHOW_HISTORY and CREATE_NEW_ONE. The token must be non-null.
     */
    private fun checkHistory() {
        ExtraStreamRepository.listBroadcasts(
            accessToken!!,
            ExtraStreamActivity.clientSecret,
            true,
            null,
            {
                loading.value = false
                state.value = if (it.hasHistory()) ExtraStreamState.SHOW_HISTORY else ExtraStreamState.CREATE_NEW_ONE
            },
            this::onError
        )
    }

    /**
     * Both missing-input checks clear `loading` before returning, so the UI does not stay in a
     * spinner.
     */
    fun checkLive(broadcastId: String?) {
        if (accessToken.isNullOrBlank()) {
            loading.value = false
            state.value = ExtraStreamState.NO_PERMISSION
            return
        }
        if (broadcastId.isNullOrBlank()) {
            loading.value = false
            state.value = ExtraStreamState.BIND_FAILURE
            errorMessage.value = "broadcastId is null"
            return
        }

        ExtraStreamRepository.fetchBroadcast(
            accessToken!!,
            broadcastId,
            ExtraStreamActivity.clientSecret,
            {
                loading.value = false
                // Either outcome stores the id. A live broadcast shows its info, and a
                // not-yet-live one counts as bound, ready for `startLive`.
                if (it.status.isLive) {
                    this.broadcastId.value = broadcastId
                    state.value = ExtraStreamState.SHOW_INFO
                } else {
                    this.broadcastId.value = broadcastId
                    state.value = ExtraStreamState.BIND_SUCCESS
                }
            },
            { error, _ ->
                loading.value = false
                // The error message is ignored. Any error other than a permission one marks the id
                // as broken.
                when {
                    error?.isliveStreamingNotEnabled() == true -> state.value = ExtraStreamState.NO_PERMISSION

                    error?.isliveStreamingBlocked() == true -> state.value = ExtraStreamState.USER_BLOCKED

                    else -> state.value = ExtraStreamState.BROKEN_BROADCAST_ID
                }
            })
    }

    fun fireClose() {
        closeEvent.value = Unit
    }

    fun selectItem(item: ExtraStreamItem) {
        selectedItem.value = item
    }

    /**
     * The toggle event fires before any check, so observers see it even when the method returns
     * early.
     */
    fun onToggleClick(): Unit {
        toggleEvent.value = Unit
        if (camera.value?.controlStatus == "off") {
            toastMessage.value = getApplication<Application>().getString(AppResources.StringIds.camera_control_off)
            return
        }

        // On the missing-token path, `loading` stays true. The `accessToken` setter then calls
        // this method again once a token arrives.
        loading.value = true

        if (accessToken.isNullOrBlank()) {
            state.value = ExtraStreamState.REQUEST_START
            return
        }

        ExtraStreamRepository.fetchCameraInfo(camera.value) {
            if (it == null) {
                loading.value = false
                toastMessage.value = getApplication<Application>().getString(AppResources.StringIds.camera_info_failed)
                return@fetchCameraInfo
            }

            camera.value = it

            // A camera that already has an extra stream skips the history lookup.
            if (it.hasExtraStream()) {
                state.value = ExtraStreamState.CHECK_STREAM_STATUS
            } else {
                checkHistory()
            }
        }
    }

    fun fetchCamera() {
        ExtraStreamRepository.fetchCameraInfo(camera.value) {
            // A failed refresh keeps the previous camera instead of clearing it.
            camera.value = it ?: camera.value
        }
    }

    /**
     * Pages are appended, not replaced. With [A, B] shown and a page of [B, C], only C is added,
     * since `contains` compares by equality. The list is reassigned only when something new
     * arrives.
     */
    fun fetchHistory(withClear: Boolean = false) {
        if (withClear) {
            _historyItems.value = emptyList()
            pageToken = null
            historyEnded = false
        }

        if (historyEnded) {
            return
        }

        ExtraStreamRepository.listBroadcasts(
            accessToken!!,
            ExtraStreamActivity.clientSecret,
            false,
            pageToken,
            {
                historyLoading.value = false
                // Stored before the list checks, so the cursor advances even when nothing is
                // added.
                pageToken = it.nextPageToken
                if (it.hasHistory()) {
                    val list = _historyItems.value?.toMutableList() ?: return@listBroadcasts
                    it.aliveItems.map { item -> item.toExtraStreamItem() }.filterNot(list::contains).let {
                        if (it.isNotEmpty()) {
                            list.addAll(it)
                            _historyItems.value = list
                        }
                    }
                } else {
                    historyEnded = true
                }
            },
            { error, message ->
                historyLoading.value = false
                // Clearing the cursor makes the next call start again from the first page.
                pageToken = null
                onError(error, message)
            })
    }

    /**
     * The branch is chosen in order: a non-blank title creates a new broadcast; otherwise a
     * broadcast id with a stream id restarts that stream; a broadcast id alone recreates the
     * broadcast. With neither title nor broadcast id, nothing is requested and `state` is left
     * unchanged.
     */
    fun startExtraStream(cameraId: String, title: String?, broadcastId: String? = null, streamId: String? = null) {
        if (accessToken.isNullOrBlank()) {
            state.value = ExtraStreamState.NO_PERMISSION
            return
        }

        if (!title.isNullOrBlank()) {
            // new
            ExtraStreamRepository.createBroadcast(
                cameraId,
                title,
                accessToken!!,
                ExtraStreamActivity.clientSecret,
                this::onBroadcastBound,
                { message -> onStartError(message ?: "") }
            )
        } else if (!broadcastId.isNullOrBlank()) {
            if (!streamId.isNullOrBlank()) {
                // reuse
                ExtraStreamRepository.restartStream(
                    cameraId,
                    broadcastId,
                    streamId,
                    accessToken!!,
                    ExtraStreamActivity.clientSecret,
                    this::onBroadcastBound,
                    this::onStartError
                )
            } else {
                // recreate
                ExtraStreamRepository.recreateBroadcast(
                    cameraId,
                    broadcastId,
                    accessToken!!,
                    ExtraStreamActivity.clientSecret,
                    this::onBroadcastBound,
                    this::onStartError
                )
            }
        }
    }

    /**
     * Needs `broadcastId` from an earlier bind or `checkLive`. The three callbacks post, so they
     * may run off the main thread.
     */
    fun startLive() {
        if (accessToken.isNullOrBlank()) {
            state.value = ExtraStreamState.NO_PERMISSION
            return
        }

        if (broadcastId.value.isNullOrBlank()) {
            state.value = ExtraStreamState.BIND_FAILURE
            errorMessage.value = "broadcastId is null"
            return
        }

        ExtraStreamRepository.waitForBroadcast(
            broadcastId.value!!,
            accessToken!!,
            ExtraStreamActivity.clientSecret,
            {
                // success
                state.postValue(ExtraStreamState.LIVE_SUCCESS)
            },
            {
                // abort
                state.postValue(ExtraStreamState.BROKEN_BROADCAST_ID)
            },
            {
                // failure
                state.postValue(ExtraStreamState.LIVE_FAILURE)
            })
    }

    /**
     * The caller decides which state follows a successful stop. A failure only sets `errorMessage`
     * and leaves `state` unchanged.
     */
    fun stopUpload(cameraId: String, nextState: ExtraStreamState) {
        if (accessToken.isNullOrBlank()) {
            state.value = ExtraStreamState.NO_PERMISSION
            return
        }

        ExtraStreamRepository.stopUpload(
            cameraId,
            {
                state.postValue(nextState)
            },
            { errorMessage.value = it })
    }

    fun complete() {
        if (accessToken.isNullOrBlank()) {
            state.value = ExtraStreamState.NO_PERMISSION
            return
        }

        if (broadcastId.value.isNullOrBlank()) {
            state.value = ExtraStreamState.BIND_FAILURE
            errorMessage.value = "broadcastId is null"
            return
        }

        ExtraStreamRepository.completeBroadcast(
            broadcastId.value!!,
            accessToken!!,
            ExtraStreamActivity.clientSecret,
            {
                // Assigned directly, so this callback must arrive on the main thread.
                state.value = ExtraStreamState.UNBIND_SUCCESS
            },
            { errorMessage.value = it })
    }
}
