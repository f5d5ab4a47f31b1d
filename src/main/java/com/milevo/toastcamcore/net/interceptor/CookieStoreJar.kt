package com.milevo.toastcamcore.net.interceptor

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieStoreJar : CookieJar {

    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        // Every request gets all stored cookies, whatever the URL.
        return CookieStore.getCookieList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: MutableList<Cookie>) {
        // Cookies from responses are not stored.
    }
}
