/*
 * Logs in, logs out and checks the session against the user service, keeping the shared
 * CookieStore in step with the identity session. login skips the network when the provider already
 * reports a login. Otherwise it requests login cookies and maps each failed outcome to an
 * AuthResult passed to onFailure. Cookies are copied into CookieStore only after it is cleared, so
 * later requests carry only the newest set.
 */
package com.milevo.toastcamcore.auth

import com.milevo.toastcamcore.auth.idp.IdentityProvider
import com.milevo.toastcamcore.auth.idp.IdpSession
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.PhoneTablet
import com.milevo.toastcamcore.net.userService
import com.milevo.toastcamcore.net.interceptor.CookieStore
import com.milevo.toastcamcore.net.model.LoginResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AuthManager2 {

    /**
     * These are the failure reasons given to login's onFailure; success has no case here and is
     * signalled through onSuccess instead.
     */
    sealed class AuthResult {
        class HttpError(val statusCode: Int) : AuthResult()
        object EmptyResponse : AuthResult()
        object CookieFailure : AuthResult()
        object PolicyNotAgreed : AuthResult()
        class NetworkFailure(val throwable: Throwable) : AuthResult()
    }

    private fun applyCookies(idp: IdpSession, data: Any): Boolean {
        // The store is cleared even when no cookies follow, so a false return leaves it empty.
        CookieStore.clear()

        val list = idp.getCookies(data) ?: return false
        if (list.isEmpty()) return false

        for (cookie in list) {
            CookieStore.addCookie(cookie)
        }
        return true
    }

    fun login(idp: IdentityProvider,
              token: String,
              mdmT: Boolean,
              paramMap: Map<String, String>,
              onSuccess: () -> Unit,
              onFailure: (AuthResult) -> Unit)
    {
        if (idp.isLoggedIn()) {
            // On this path the raw token is handed to getCookies and the Boolean result is
            // ignored, so onSuccess runs even if no cookie was stored.
            applyCookies(idp, token)
            onSuccess()
            return
        }

        API.userService.getLoginCookie(token, PhoneTablet.fromValue(mdmT), paramMap).enqueue(object : Callback<LoginResult> {
            override fun onResponse(call: Call<LoginResult>, response: Response<LoginResult>) {
                if (!response.isSuccessful) {
                    onFailure(AuthResult.HttpError(response.code()))
                    return
                }

                val body = response.body()
                if (body == null) {
                    onFailure(AuthResult.EmptyResponse)
                    return
                }

                // The policy check happens only after the body reports success, and header cookies
                // are applied only when the policy is agreed.
                if (body.isSuccessful) {
                    if (body.policyAgree) {
                        val data = response.headers()

                        if (applyCookies(idp, data)) {
                            onSuccess()
                        }
                        else {
                            onFailure(AuthResult.CookieFailure)
                        }
                    }
                    else {
                        onFailure(AuthResult.PolicyNotAgreed)
                    }
                }
                else {
                    // A 2xx reply whose body reports failure is mapped to status 520, so callers
                    // handle it as an HTTP error.
                    onFailure(AuthResult.HttpError(520))
                }
            }

            override fun onFailure(call: Call<LoginResult>, t: Throwable) {
                onFailure(AuthResult.NetworkFailure(t))
            }
        })
    }

    fun loginWithoutParams(idp: IdentityProvider,
                            token: String,
                            mdmT: Boolean,
                            onSuccess: () -> Unit,
                            onFailure: (AuthResult) -> Unit)
    {
        // Same flow as login with an empty parameter map.
        login(idp, token, mdmT, emptyMap(), onSuccess, onFailure)
    }

    fun logout(onResult: (Boolean) -> Unit) {
        API.userService.logout().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Any 2xx response counts as a logout; the body is not read.
                onResult(response.isSuccessful)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                onResult(false)
            }
        })
    }

    fun checkSession(onResult: (Boolean) -> Unit) {
        API.userService.getMeRaw().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A 2xx from getMeRaw means the session is valid; a network failure reports false,
                // the same as a rejected session.
                onResult(response.isSuccessful)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                onResult(false)
            }
        })
    }
}
