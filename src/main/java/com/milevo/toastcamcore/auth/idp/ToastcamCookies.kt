/*
 * Supplies a shared IdpSession that wraps a String token in a single cookie named "toastcam" for
 * the API.Configuration host. Any other input gives null, and it always reports logged in.
 */
package com.milevo.toastcamcore.auth.idp

import com.milevo.toastcamcore.net.API
import okhttp3.Cookie

object ToastcamCookies {

    private val generator: IdpSession = object : IdpSession {
        override fun isLoggedIn(): Boolean {
            return true
        }

        override fun getCookies(any: Any): List<Cookie>? {
            if (any is String) {
                return listOf(
                        Cookie.Builder()
                                .name(cookieName)
                                .value(any)
                                .domain(API.Configuration.host)
                                .build()
                )
            }
            return null
        }
    }

    /**
     * Being const, it is inlined at compile time, so the generator above can use it even though it
     * is declared later.
     */
    private const val cookieName: String = "toastcam"

    fun getGenerator(): IdpSession {
        return ToastcamCookies.generator
    }


}
