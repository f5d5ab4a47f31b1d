package com.milevo.toastcamcore.net.interceptor

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieStoreJar : CookieJar {

    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        // Every request gets the stored, unexpired cookies that match its URL.
        val now = System.currentTimeMillis()
        return CookieStore.getCookieList()
            .filterTo(mutableListOf()) { it.expiresAt() > now && it.matches(url) }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: MutableList<Cookie>) {
        // Cookies from responses are not stored.
    }
}
