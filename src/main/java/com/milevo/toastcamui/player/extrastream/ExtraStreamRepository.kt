/*
 * Drives an extra stream from a camera to YouTube Live: exchanging a sign-in code for a token,
 * listing and reading broadcasts, creating or reusing a live stream, binding it to a broadcast
 * while the camera service starts pushing to it, moving the broadcast through statuses, and
 * stopping or completing it. Async work uses three styles: Retrofit enqueue with the nested
 * Callback classes, RxJava Single chains subscribed on io and observed on the main thread, and
 * GlobalScope coroutines that run blocking execute() calls on IO. Results reach callers only
 * through lambdas. Access tokens arrive raw and are prefixed with Bearer here. The status sequence
 * runs waitForBroadcast, then LifeCycleCallback, checkLiveStatus, setBroadcastStatus and
 * pollBroadcastStatus, and it shares one mutable Stack of target statuses.
 */
package com.milevo.toastcamui.player.extrastream

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.googleLoginService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.ExtraStream
import com.milevo.toastcamcore.net.model.YouTubeError
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcast
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcastRequestBody
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcasts
import com.milevo.toastcamcore.net.model.YouTubeLiveStream
import com.milevo.toastcamcore.net.model.YouTubeLiveStreamRequestBody
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.service.getCameraInfoWithConfig
import com.milevo.toastcamcore.net.youTubeLiveStreamService
import com.milevo.toastcamcore.util.JacksonHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Stack
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object ExtraStreamRepository {

    /**
     * Waits off the main thread until the broadcast reaches status. Callbacks given to the polling
     * are wrapped by onMain, so each reaches Main as its own coroutine, while exceptions thrown
     * out of the polling are caught here and routed to onTimeOut or onFailure.
     */
    private fun pollBroadcastStatus(
        status: String,
        broadcastId: String,
        token: String,
        clientId: String,
        onFailure: (Unit) -> Unit,
        onTimeOut: (Unit) -> Unit,
        onSuccess: (Unit) -> Unit
    ) {
        // Launched on Main so the callbacks run there. Only the polling, with its blocking
        // execute(), is moved to IO, and it hands each outcome back to Main.
        fun onMain(callback: (Unit) -> Unit): (Unit) -> Unit = { GlobalScope.launch(Dispatchers.Main) { callback(Unit) } }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    // The broadcast is read every 5 s until its status is the one asked for, for
                    // at most 60 s.
                    pollBroadcastStatusWithTimeout(onMain(onTimeOut), token, clientId, broadcastId, onMain(onFailure), status, onMain(onSuccess))
                }
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException must stay above the IOException clause because it
                // subclasses IOException. With the clauses swapped, every timeout would be
                // reported through onFailure instead of onTimeOut.
                onTimeOut(Unit)
            } catch (e: IOException) {
                onFailure(Unit)
            }
        }
    }

    /**
     * Asks YouTube to move the broadcast to status and, once the request is accepted, hands off to
     * pollBroadcastStatus with the same callbacks. A thrown IOException and a non-2xx answer both
     * end in onFailure, and onTimeOut can only be reached through the polling.
     */
    private fun setBroadcastStatus(
        status: String,
        broadcastId: String,
        token: String,
        clientId: String,
        onFailure: (Unit) -> Unit,
        onTimeOut: (Unit) -> Unit,
        onSuccess: (Unit) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = try {
                withContext(Dispatchers.IO) {
                    // execute() blocks, which is why it runs inside withContext(IO); the response
                    // then comes back to Main for the checks below.
                    API.youTubeLiveStreamService.transition(
                        token.toBearer(),
                        clientId,
                        broadcastId,
                        status
                    ).execute()
                }
            } catch (e: IOException) {
                onFailure(Unit)
                // return@launch gives the catch branch type Nothing, so after the try, response
                // always holds a real Response.
                return@launch
            }

            if (response.isSuccessful) {
                // 전환 요청이 받아들여지면 방송 상태를 확인한다
                pollBroadcastStatus(
                    status,
                    broadcastId,
                    token,
                    clientId,
                    onFailure,
                    onTimeOut,
                    onSuccess
                )
            } else {
                onFailure(Unit)
            }
        }
    }

    /**
     * Reads the whole error body as text and maps it with the shared Jackson mapper. An OkHttp
     * ResponseBody can be read only once, so the body is consumed after this call, and text that
     * doesn't match YouTubeError makes readValue throw.
     */
    internal fun parseYouTubeError(body: ResponseBody): YouTubeError {
        return JacksonHelper.mapper
            .readValue(body.string(), YouTubeError::class.java)
    }

    /**
     * Builds an Authorization header value, so "abc" becomes "Bearer abc".
     */
    private fun String.toBearer(): String {
        return "Bearer $this"
    }

    /**
     * Exposes the private extension to callers outside this object.
     */
    internal fun toBearerWithRepository(token: String): String = token.toBearer()

    /**
     * Builds the ExtraStream from broadcastId and the stream's ingestion name and address. It then
     * runs the YouTube bind of broadcastId to stream.id together with the camera's start request,
     * so onSuccess runs only after both have succeeded.
     */
    private fun bind(
        authorization: String,
        cameraId: String,
        clientId: String,
        broadcastId: String,
        stream: YouTubeLiveStream,
        onSuccess: (ExtraStream) -> Unit,
        onError: (String) -> Unit
    ) {
        val extraStream = ExtraStream(
            broadcastId,
            stream.cdn.ingestionInfo.streamName,
            stream.cdn.ingestionInfo.ingestionAddress
        )

        // 바인딩이 끝난 뒤에 시작된다
        val polling = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
            // Runs on Main as a separate coroutine after start(). If either request fails the job
            // is never started, so a call ends in onSuccess or onError, never both.
            onSuccess(extraStream)
        }

        // Single.zip emits only when both Singles succeed and fails on the first error. The zipped
        // pair itself is never used; only completion matters.
        Single.zip(
            API.youTubeLiveStreamService.bindLiveBroadcasts(
                authorization,
                clientId,
                broadcastId,
                stream.id
            ),
            API.cameraService.startExtraStream(cameraId, broadcastId, extraStream.streamKey, extraStream.streamUrl)
        ) { youTubeLiveBroadcast: YouTubeLiveBroadcast, empty: Empty ->
            youTubeLiveBroadcast to empty
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    polling.start()
                },
                {
                    onError(it.localizedMessage)
                }
            )
    }

    /**
     * Applies target statuses one at a time from the top of stack, recursing from each success
     * callback until the stack is drained. With "live" pushed before "testing", "testing" is
     * popped and applied first, and the stack then holds only "live". Once "live" is applied too,
     * the stack is empty and onSuccess fires. A failure or timeout at any step stops the recursion
     * and leaves the remaining statuses on the stack.
     */
    internal fun checkLiveStatus(
        stack: Stack<String>,
        broadcastId: String,
        token: String,
        clientId: String,
        onSuccess: (Unit) -> Unit,
        onError: (Unit) -> Unit,
        onTimeOut: (Unit) -> Unit
    ) {
        // On an empty stack, pop throws EmptyStackException, so callers must pass at least one
        // status.
        val status = stack.pop()!!

        setBroadcastStatus(
            status,
            broadcastId,
            token,
            clientId,
            onError,
            onTimeOut,
            {
                // 남은 상태가 없으면 전환이 끝난 것
                if (stack.isEmpty()) {
                    onSuccess(Unit)
                } else {
                    checkLiveStatus(
                        stack,
                        broadcastId,
                        token,
                        clientId,
                        onSuccess,
                        onError,
                        onTimeOut
                    )
                }
            }
        )
    }

    /**
     * Extracts the server auth code from a finished Google sign-in task and exchanges it for an
     * access token through exchangeAuthCode.
     */
    fun handleSignInResult(
        task: Task<GoogleSignInAccount>,
        clientId: String,
        clientSecret: String,
        onSuccess: (String) -> Unit,
        onError: (String?) -> Unit
    ) {
        var statusCode: Int? = null

        // getResult rethrows the task's failure as ApiException, and its status code is kept for
        // the error message.
        val serverAuthCode = try {
            val account = task.getResult(ApiException::class.java)
            account?.serverAuthCode
        } catch (e: ApiException) {
            statusCode = e.statusCode
            null
        }

        if (!serverAuthCode.isNullOrBlank()) {
            exchangeAuthCode(
                serverAuthCode,
                clientId,
                clientSecret,
                onSuccess,
                onError
            )
        } else {
            // Reached on an ApiException, a null account, or a null or blank code. The error text
            // is the status code as a decimal string, or the fixed fallback when no exception
            // occurred.
            onError(statusCode?.toString() ?: "extractionToken")
        }
    }

    /**
     * Sends clientId, clientSecret and the auth code to the Google login service asynchronously.
     * AccessTokenCallback then passes on either the token string or an error text.
     */
    fun exchangeAuthCode(
        serverAuthCode: String,
        clientId: String,
        clientSecret: String,
        onSuccess: (String) -> Unit,
        onError: (String?) -> Unit
    ) {
        val getAccessTokenCall = API.googleLoginService.getAccessToken(
            clientId,
            clientSecret,
            serverAuthCode
        )

        getAccessTokenCall.enqueue(
            AccessTokenCallback(onSuccess, onError)
        )
    }

    /**
     * Reads one broadcast by id, and BroadcastItemCallback hands over only the first item of the
     * returned list.
     */
    fun fetchBroadcast(
        token: String,
        broadcastId: String,
        clientId: String,
        onSuccess: (YouTubeLiveBroadcasts.Item) -> Unit,
        onError: (YouTubeError?, String) -> Unit
    ) {
        val youTubeBroadcastCall = API.youTubeLiveStreamService.getBoradcastForStatus(
            token.toBearer(),
            clientId,
            broadcastId
        )
        youTubeBroadcastCall.enqueue(
            BroadcastItemCallback(onError, onSuccess)
        )
    }

    /**
     * A null camera short-circuits to callback(null) with no request. Otherwise camera.id must not
     * be null, and the second value the service passes back is ignored.
     */
    fun fetchCameraInfo(camera: Camera?, callback: (Camera?) -> Unit) {
        if (camera == null) {
            callback(null)
            return
        }

        API.prefixCameraService.getCameraInfoWithConfig(
            camera.id!!,
            camera.isShared,
            camera.isDemo,
            { fetched, _ -> callback(fetched) }
        )
    }

    /**
     * Sends the fixed value 50 and either "upcoming" or "all" depending on upcoming. pageToken is
     * forwarded unchanged by name, and BroadcastsResponseCallback delivers the whole page.
     */
    fun listBroadcasts(
        token: String,
        clientId: String,
        upcoming: Boolean,
        pageToken: String?,
        onSuccess: (YouTubeLiveBroadcasts) -> Unit,
        onError: (YouTubeError?, String) -> Unit
    ) {
        val youTubeLiveBroadcastsCall = API.youTubeLiveStreamService.getCompletedList(
            token.toBearer(),
            clientId,
            50,
            if (upcoming) {
                "upcoming"
            } else {
                "all"
            },
            pageToken = pageToken
        )
        youTubeLiveBroadcastsCall.enqueue(BroadcastsResponseCallback(onSuccess, onError))
    }

    /**
     * Checks that the broadcast can be read, then LifeCycleCallback walks it through "testing" and
     * "live". A network failure or a non-2xx read ends in onFailure before any transition is
     * requested.
     */
    fun waitForBroadcast(
        broadcastId: String,
        token: String,
        clientId: String,
        onSuccess: (Unit) -> Unit,
        onFailure: (Unit) -> Unit,
        onTimeOut: (Unit) -> Unit
    ) {
        val youTubeBroadcastCall = API.youTubeLiveStreamService.getBoradcastForStatus(
            token.toBearer(),
            clientId,
            broadcastId
        )
        youTubeBroadcastCall.enqueue(
            LifeCycleCallback(
                onFailure,
                onSuccess,
                broadcastId,
                token,
                clientId,
                onTimeOut
            )
        )
    }

    /**
     * Runs the bind call for broadcastId with no stream id alongside creating a new default live
     * stream. The bind result is discarded, and bind then attaches the new stream to the broadcast
     * and starts it on the camera. A failure in either request calls onFailure with the
     * throwable's message and skips bind.
     */
    fun recreateBroadcast(
        cameraId: String,
        broadcastId: String,
        token: String,
        clientId: String,
        onSuccess: (ExtraStream) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val authorization = token.toBearer()
        Single.zip(
            API.youTubeLiveStreamService.bindLiveBroadcasts(
                authorization,
                clientId,
                broadcastId
            ),
            API.youTubeLiveStreamService.createLiveStreams(
                authorization,
                clientId,
                YouTubeLiveStreamRequestBody.createDefault()
            )
        ) { unbind: YouTubeLiveBroadcast, stream: YouTubeLiveStream ->
            unbind to stream
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bind(
                        authorization,
                        cameraId,
                        clientId,
                        broadcastId,
                        it.second,
                        onSuccess,
                        onFailure
                    )
                },
                {
                    onFailure(it.localizedMessage)
                }
            )
    }

    /**
     * Looks up the existing stream by streamId instead of creating one. It then rebinds the first
     * returned item through bind, so the camera receives that stream's ingestion name and address.
     */
    fun restartStream(
        cameraId: String,
        broadcastId: String,
        streamId: String,
        token: String,
        clientId: String,
        onSuccess: (ExtraStream) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val authorization = token.toBearer()
        API.youTubeLiveStreamService.getLiveStreams(
            authorization,
            clientId,
            streamId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bind(
                        authorization,
                        cameraId,
                        clientId,
                        broadcastId,
                        it.items.first(),
                        onSuccess,
                        onFailure
                    )
                },
                {
                    onFailure(it.localizedMessage)
                }
            )
    }

    /**
     * Asks the camera service to stop the extra stream. onSuccess is deferred through a lazy
     * coroutine that only the success branch starts, so it runs later on Main as its own task and
     * never after a failure.
     */
    fun stopUpload(
        cameraId: String,
        onSuccess: (Unit) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // 업로드 중지 요청이 끝난 뒤에 시작된다
        val polling = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
            onSuccess(Unit)
        }

        API.cameraService.stopExtraStream(cameraId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    polling.start()
                },
                {
                    onFailure(it.localizedMessage)
                }
            )
    }

    /**
     * Requests the "complete" transition once, without polling. BroadcastResultCallback reports
     * success as soon as YouTube accepts the request.
     */
    fun completeBroadcast(
        broadcastId: String,
        token: String,
        clientId: String,
        onSuccess: (Unit) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val authorization = token.toBearer()
        API.youTubeLiveStreamService.transition(
            authorization,
            clientId,
            broadcastId,
            "complete"
        ).enqueue(BroadcastResultCallback(onSuccess, onFailure))
    }

    /**
     * Creates a default live stream and a broadcast with the given title in one zip, keeping only
     * the broadcast's id paired with the stream. bind then attaches them and starts the camera
     * upload, and the ExtraStream built there is what onSuccess receives.
     */
    fun createBroadcast(
        cameraId: String,
        title: String,
        token: String,
        clientId: String,
        onSuccess: (ExtraStream) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        val authorization = token.toBearer()
        Single.zip(
            API.youTubeLiveStreamService.createLiveStreams(
                authorization,
                clientId,
                YouTubeLiveStreamRequestBody.createDefault()
            ),
            API.youTubeLiveStreamService.createLiveBroadcasts(
                authorization,
                clientId,
                YouTubeLiveBroadcastRequestBody.create(title)
            )
        ) { stream: YouTubeLiveStream, broadcast: YouTubeLiveBroadcast ->
            broadcast.id to stream
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bind(
                        authorization,
                        cameraId,
                        clientId,
                        it.first,
                        it.second,
                        onSuccess,
                        onFailure
                    )
                },
                {
                    onFailure(it.localizedMessage)
                }
            )
    }

    /**
     * Success needs both a 2xx status and a non-empty item list. A 200 response with no items
     * calls onError(null, "200"), since Retrofit gives no error body for 2xx responses. A non-2xx
     * error body is parsed into a YouTubeError, and a network failure gives null with the
     * throwable's message.
     */
    private class BroadcastItemCallback(
        private val onError: (YouTubeError?, String) -> Unit,
        private val onSuccess: (YouTubeLiveBroadcasts.Item) -> Unit
    ) : Callback<YouTubeLiveBroadcasts> {

        override fun onFailure(call: Call<YouTubeLiveBroadcasts>, t: Throwable) {
            onError(null, t.localizedMessage)
        }

        override fun onResponse(call: Call<YouTubeLiveBroadcasts>, response: Response<YouTubeLiveBroadcasts>) {
            val item = response.body()?.items?.firstOrNull()
            if (response.isSuccessful && item != null) {
                onSuccess(item)
            } else {
                onError(
                    response.errorBody()?.let { ExtraStreamRepository.parseYouTubeError(it) },
                    response.code().toString()
                )
            }
        }
    }

    /**
     * Delivers the whole list page. A 2xx response with no body, such as a 204, yields
     * onError(null, "204"), and a non-2xx error body is parsed into a YouTubeError.
     */
    private class BroadcastsResponseCallback(
        private val onSuccess: (YouTubeLiveBroadcasts) -> Unit,
        private val onError: (YouTubeError?, String) -> Unit
    ) : Callback<YouTubeLiveBroadcasts> {

        override fun onFailure(call: Call<YouTubeLiveBroadcasts>, t: Throwable) {
            onError(null, t.localizedMessage)
        }

        override fun onResponse(call: Call<YouTubeLiveBroadcasts>, response: Response<YouTubeLiveBroadcasts>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                onSuccess(body)
            } else {
                onError(
                    response.errorBody()?.let { ExtraStreamRepository.parseYouTubeError(it) },
                    response.code().toString()
                )
            }
        }
    }

    /**
     * Checks only the response status; the broadcast data itself is never read before the
     * transitions start.
     */
    private class LifeCycleCallback(
        private val onError: (Unit) -> Unit,
        private val onSuccess: (Unit) -> Unit,
        private val broadcastId: String,
        private val token: String,
        private val clientId: String,
        private val onTimeOut: (Unit) -> Unit
    ) : Callback<YouTubeLiveBroadcasts> {

        override fun onFailure(call: Call<YouTubeLiveBroadcasts>, t: Throwable) {
            onError(Unit)
        }

        override fun onResponse(call: Call<YouTubeLiveBroadcasts>, response: Response<YouTubeLiveBroadcasts>) {
            if (!response.isSuccessful) {
                onError(Unit)
                return
            }

            // 위에서부터 차례대로 전환한다
            val stack = Stack<String>().apply {
                // Stack is last-in-first-out, so "testing" is popped and requested before "live".
                push("live")
                push("testing")
            }
            ExtraStreamRepository.checkLiveStatus(
                stack,
                broadcastId,
                token,
                clientId,
                onSuccess,
                onError,
                onTimeOut
            )
        }
    }
}
