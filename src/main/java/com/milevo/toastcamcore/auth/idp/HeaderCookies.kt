/*
 * Supplies a shared IdpSession that builds cookies from OkHttp response headers: each Set-Cookie
 * value goes through SessionCookieParser, and values it can't parse are dropped. Input other than
 * Headers, or headers with no Set-Cookie, gives null, and it always reports not logged in.
 */
package com.milevo.toastcamcore.auth.idp

import app.session.SessionCookieParser
import okhttp3.Cookie
import okhttp3.Headers

object HeaderCookies {
    private val generator: IdpSession = object : IdpSession {
        override fun isLoggedIn(): Boolean {
            return false
        }

        override fun getCookies(any: Any): List<Cookie>? {
            if (any is Headers) {
                // OkHttp's toMultimap lowercases header names, so this key matches Set-Cookie in
                // any casing.
                val setCookie = any.toMultimap()["set-cookie"]

                if (setCookie != null && setCookie.isNotEmpty()) {
                    val result = mutableListOf<Cookie>()

                    setCookie.forEach {
                        val cookie = SessionCookieParser.parse(it)

                        if (cookie != null) {
                            result.add(cookie)
                        }
                    }

                    return result
                }
            }

            return null
        }
    }

    fun getGenerator(): IdpSession {
        return HeaderCookies.generator
    }
}
