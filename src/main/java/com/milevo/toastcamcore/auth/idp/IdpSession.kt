package com.milevo.toastcamcore.auth.idp

import okhttp3.Cookie

/**
 * A login session of an identity provider: whether it is logged in already, and the cookies it
 * makes from a login result (a token or response headers).
 */
interface IdpSession {
    fun isLoggedIn(): Boolean

    fun getCookies(any: Any): List<Cookie>?
}
