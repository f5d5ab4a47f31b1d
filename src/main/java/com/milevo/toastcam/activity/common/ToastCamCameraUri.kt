/*
 * Turns deep links whose host is "camera" into an Intent for the main screen or the player, and
 * can log in first with an access token carried in the link. handleUri is the entry point: with a
 * token, validateAccessToken compares the logged-in user with the token's user through two
 * asynchronous user lookups, then continues, asks for confirmation or logs in afresh before
 * createIntentFromUri resolves the path. Re-login clears the shared UserPrefs, UserConfig and
 * CookieStore. Each result goes to a callback, and null means no Intent can be made.
 */
package com.milevo.toastcam.activity.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import com.milevo.toastcam.R
import com.milevo.toastcam.activity_v2.MainActivity
import com.milevo.toastcam.common.UserPrefs
import com.milevo.toastcamcore.auth.idp.EmailIdp
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.interceptor.CookieStore
import com.milevo.toastcamcore.net.interceptor.RequestInterceptor
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.User
import com.milevo.toastcamcore.net.service.UserApi
import com.milevo.toastcamcore.net.userService
import com.milevo.toastcamcore.util.JacksonHelper
import com.milevo.toastcamui.auth.AuthManager
import com.milevo.toastcamui.player.PlayerActivity
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ToastCamCameraUri : IntentReceiveActivity.IntentUriHandler() {
    private const val listCode: Int = 1
    private const val viewCode: Int = 2

    /**
     * Matches authority "camera" with path "list" or "view/" plus one more segment, so "view/abc"
     * gives viewCode, while "view" alone or "view/a/b" gives NO_MATCH and reaches the else branch.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("camera", "list", listCode)
        addURI("camera", "view/*", viewCode)
    }

    // 다른 계정으로 로그인된 상태: 현재 로그인 정보를 지우기 전에 확인
    private fun confirmLogin(context: Context, accessToken: String, callback: (Boolean) -> Unit) {
        // Because the dialog is not cancelable, back or an outside tap cannot close it without a
        // button, so one of the two buttons always runs the callback.
        AlertDialog.Builder(context)
            .setMessage(R.string.link_login_confirm)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(false) }
            .setPositiveButton(android.R.string.ok) { _, _ -> requestLogin(context, accessToken, callback) }
            .show()
    }

    /**
     * Old session data is wiped before AuthManager.login so that no stale cookie or token mixes
     * with the new account. The cast throws ClassCastException if the context is not an Activity.
     */
    private fun requestLogin(context: Context, accessToken: String, callback: (Boolean) -> Unit) {
        // 기존 인증 정보 초기화
        UserPrefs.getInstance().clearAllPrefs(context) // 계정 관련 정보 초기화
        UserConfig.clearAll(context) // 토큰 정보 초기화
        CookieStore.clear() // Session 초기화

        // IDP 로그인 요청
        AuthManager.login(
            context as Activity,
            1024,
            EmailIdp,
            accessToken,
            object : AuthManager.OnAuthListener {
                override fun onSuccess() {
                    callback.invoke(true)
                }

                override fun onFailure() {
                    callback.invoke(false)
                }
            }
        )
    }

    /**
     * A null or blank token reports false at once. With a logged-in user, matching user ids report
     * true. With no current user, a lookup failure or a blank id, it goes straight to
     * requestLogin.
     */
    private fun validateAccessToken(context: Context, accessToken: String?, callback: (Boolean) -> Unit) {
        accessToken?.takeIf { !it.isNullOrBlank() }?.let { token ->
            // 로그인 상태 체크
            fetchCurrentUserId { currentUserId ->
                if (!currentUserId.isNullOrBlank()) {
                    // 토큰으로 유저 검색
                    fetchUserIdWithToken(token) { idWithToken ->
                        if (currentUserId == idWithToken) {
                            callback.invoke(true)
                        } else {
                            // 다른 계정으로 로그인, 확인 후 로그인 요청
                            confirmLogin(context, token, callback)
                        }
                    }
                } else {
                    // 로그인 안 된 상태, 로그인 요청
                    requestLogin(context, token, callback)
                }
            }
        } ?: callback.invoke(false)
    }

    /**
     * For "camera/view/abc?isShared=true" with no accessToken, the player opens camera "abc" as
     * shared. With an accessToken present, even a blank one, the last segment is treated as a link
     * id and fetchCameraId resolves it to a camera id first.
     */
    private fun createIntentFromUri(uri: Uri, context: Context, callback: (Intent?) -> Unit) {
        when (uriMatcher.match(uri)) {
            listCode -> {
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("from", "hubmode")
                }
                callback.invoke(intent)
            }

            viewCode -> {
                if (uri.getQueryParameter("accessToken") != null) {
                    val linkId = uri.pathSegments.last()
                    // A failed or empty lookup ends with null, so the caller gets no Intent
                    // instead of a player for an unknown camera.
                    fetchCameraId(linkId) { cameraId ->
                        if (!cameraId.isNullOrBlank()) {
                            val intent = PlayerActivity.createIntent(context, cameraId, false, false)
                            callback.invoke(intent)
                        } else {
                            callback.invoke(null)
                        }
                    }
                } else {
                    val cameraId = uri.pathSegments.last()
                    val isShared = uri.getQueryParameter("isShared") == "true"
                    val intent = PlayerActivity.createIntent(context, cameraId, isShared, false)
                    callback.invoke(intent)
                }
            }

            else -> {
                callback.invoke(null)
            }
        }
    }

    /**
     * body() is null for a non-2xx response as well as for an empty one, so both cases, like a
     * network failure, give null.
     */
    private fun fetchCameraId(linkId: String, callback: (String?) -> Unit) {
        val call = API.cameraService.getCamera(linkId)
        call.enqueue(object : Callback<Camera> {
            override fun onFailure(call: Call<Camera>, t: Throwable) {
                callback.invoke(null)
            }

            override fun onResponse(
                call: Call<Camera>,
                response: Response<Camera>
            ) {
                val data = response.body()
                callback.invoke(data?.id)
            }

        })
    }

    private fun fetchCurrentUserId(callback: (String?) -> Unit) {
        val call = API.userService.getUser()
        call.enqueue(object : Callback<User> {
            override fun onFailure(call: Call<User>, t: Throwable) {
                callback.invoke(null)
            }

            override fun onResponse(call: Call<User>, response: Response<User>) {
                val user = response.body()
                callback.invoke(user?.userId)
            }

        })
    }

    /**
     * Builds a one-off client so the lookup carries only the link's token and leaves the shared
     * CookieStore session untouched. Both `!!` in the cookie jar throw if config.domain lacks a
     * scheme or host, or if the cookie cannot be parsed.
     */
    private fun fetchUserIdWithToken(accessToken: String, callback: (String?) -> Unit) {
        val config = API.Configuration

        val cookieJar = object : CookieJar {
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                val host = Uri.parse(config.domain).let { uri ->
                    HttpUrl.Builder()
                        .scheme(uri.scheme!!)
                        .host(uri.host!!)
                        .build()
                }
                // The request url is ignored, and the cookie is scoped to config.domain's scheme
                // and host. It is sent as "toastcam=<token>".
                return mutableListOf(Cookie.parse(host, "toastcam=$accessToken")!!)
            }

            // Left empty so that cookies the server sets here are dropped rather than stored.
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            }
        }

        val client = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(RequestInterceptor())
            .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(JacksonHelper.mapper))
            .baseUrl(config.baseUrl)
            .build()

        val userApi = retrofit.create(UserApi::class.java)

        // Calls the same getUser endpoint as fetchCurrentUserId, but here the token cookie
        // authenticates the call. A failure or empty body gives null.
        val call = userApi.getUser() // 위 대체 서비스로 토큰으로 유저 조회
        call.enqueue(object : Callback<User> {
            override fun onFailure(call: Call<User>, t: Throwable) {
                callback.invoke(null)
            }

            override fun onResponse(call: Call<User>, response: Response<User>) {
                val data = response.body()
                callback.invoke(data?.userId)
            }

        })
    }

    /**
     * Only the host is checked, not the scheme or path. Unsupported paths are accepted here and
     * later give a null Intent.
     */
    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "camera"
    }

    override fun handleUri(uri: Uri, context: Context, callback: (Intent?) -> Unit) {
        // A blank token is treated as absent, so "accessToken=" falls through to the session
        // checks below.
        val accessToken = uri.getQueryParameter("accessToken")?.takeIf { it.isNotBlank() }
        if (accessToken != null) {
            // 토큰이 있음
            validateAccessToken(context, accessToken) {
                if (it) {
                    createIntentFromUri(uri, context, callback)
                } else {
                    callback.invoke(null)
                }
            }
        } else if (CookieStore.isEmpty) {
            // 토큰이 없으나 로그인이 안 된 상태
            callback.invoke(null)
        } else {
            // 토큰이 없으나 로그인 된 상태
            createIntentFromUri(uri, context, callback)
        }
    }
}
