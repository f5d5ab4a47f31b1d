/*
 * Keeps one process-wide list of OkHttp cookies in memory and mirrors it into shared preferences
 * as a JSON array of cookie strings run through CookieCodec with a key from resources. init must
 * run first, because it supplies the Application and the key and then loads the saved cookies.
 * addCookie and clear rewrite the saved copy unless told not to.
 */
package com.milevo.toastcamcore.net.interceptor

import android.app.Application
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.milevo.toastcamcore.util.CookieCodec
import com.milevo.toastcamcore.util.Logger2
import okhttp3.Cookie
import org.json.JSONArray
import org.json.JSONObject
import app.session.SessionCookieParser
import com.milevo.toastcam.R

@Keep
object CookieStore {

    private const val SHARED_KEY = "COOKIE"

    private var key: String? = null

    private var cookieList: MutableList<Cookie> = mutableListOf()
    private var application: Application? = null

    /**
     * Resolved once, on first access; if that happens before init sets application, it stays null
     * and loading and saving do nothing.
     */
    private val sharedPreferences by lazy {
        application?.getSharedPreferences(
            CookieStore::class.java.canonicalName,
            0
        )
    }

    private fun loadCookie(key: String?) {
        key ?: return
        sharedPreferences?.getString(SHARED_KEY, null)?.apply {
            if ((isBlank()).not()) {
                try {
                    // Passing false keeps the saved string, because clear(true) would save the
                    // empty list, and that removes the stored entry.
                    clear(false)

                    JSONObject(CookieCodec.decrypt(key, this)).run {
                        getJSONArray(SHARED_KEY)?.let { cookies ->
                            repeat(cookies.length()) {
                                Logger2.log(cookies.get(it).toString())
                                // An entry the parser returns null for is skipped. Any exception
                                // stops the loading and keeps the cookies added so far.
                                cookieList.add(
                                    SessionCookieParser.parse(
                                        cookies.get(it)
                                            .toString()
                                    ) ?: return@repeat
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }

    private fun saveCookie(key: String?) {
        key ?: return
        sharedPreferences?.apply {
            JSONArray().apply {
                cookieList.forEach {
                    put(it.toString())
                }
            }.run {
                edit().apply {
                    // An empty list removes the stored entry instead of saving an empty array.
                    if (length() > 0) {
                        putString(
                            SHARED_KEY,
                            CookieCodec.encrypt(
                                key, JSONObject(
                                    mapOf(SHARED_KEY to this@run)
                                ).toString()
                            )
                        )
                    } else {
                        remove(SHARED_KEY)
                    }
                }.apply()
            }
        }
    }

    fun addCookie(cookie: Cookie?, needSave: Boolean = true) {
        cookie ?: return
        // A duplicate is appended, not replaced, and getCookie returns the earliest cookie with a
        // matching name.
        cookieList.add(cookie)

        if (needSave) {
            saveCookie(key)
        }
    }

    fun clear(clearSavedCookie: Boolean = true) {
        cookieList.clear()

        if (clearSavedCookie) {
            saveCookie(key)
        }
    }

    fun getCookie(key: String): Cookie? {
        return cookieList.firstOrNull {
            it.name().equals(key, true)
        }
    }

    fun getCookieValue(key: String): String? {
        return getCookie(key)?.value()
    }

    fun init(application: Application) {
        this.application = application
        key = application.getString(R.string.cookie_key)
        loadCookie(key)
    }

    val isEmpty: Boolean
        get() = cookieList.isEmpty()

    val isNotEmpty: Boolean
        get() = cookieList.isNotEmpty()

    @JvmName("toCookieString")
    fun toCookieString(): String? {
        return toCookieString("; ")
    }

    /**
     * The divider goes before every cookie except the first, while the builder is still blank. For
     * example, two cookies give "<first>; <second>", where each part is that cookie's toString.
     */
    private fun toCookieString(divider: String): String {
        return StringBuilder().apply {
            cookieList.forEach {
                if (isBlank().not()) append(divider)
                append(it.toString())
            }
        }.toString()
    }

    /**
     * Returns the backing list itself, so any change the caller makes changes the store.
     */
    internal fun getCookieList(): MutableList<Cookie> {
        return cookieList
    }
}
