/*
 * Keeps per-user settings and login details in a private SharedPreferences file named after the
 * class, and reads each value fresh on every call. Writes go through putValue, which uses apply,
 * while clearAll commits synchronously. Login id, user id and email are saved with both key and
 * value passed through CookieCodec, so their getters must encode the key the same way to find the
 * entry. The enabled and loggedIn flags live only in memory and start as true and false each time
 * this object is loaded.
 */
package com.milevo.toastcamcore.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.milevo.toastcamcore.auth.idp.EmailIdp
import com.milevo.toastcamcore.auth.idp.IdentityProvider
import com.milevo.toastcamcore.util.CookieCodec
import java.util.Locale

object UserConfig {

    @JvmField
    val instance: UserConfig = this

    private var enabled = true
    private var loggedIn = false

    /**
     * Used as the first argument to every CookieCodec call, in both directions, so saving and
     * reading pair up.
     */
    private val prefixKey = ".toastcamcore.config.UserConfig."
    private val loginIdpKey = "loginIDP"
    private val loginIdKey = "loginID"
    private val paycoClientIdKey = "paycoClientId"
    private val countryKey = "country"
    private val playOnlyOnWifiKey = "playOnlyOnWifi"
    private val playTapSeekSecKey = "playTapSeekSec"
    private val userIdKey = "userId"
    private val userEmailKey = "userEmail"
    private val homeAutoPlayKey = "homeAutoPlay"
    private val runModeKey = "runMode"

    /**
     * Only String, Int, Long, Float and Boolean are written; null or any other type matches no
     * branch, and apply then runs with nothing changed.
     */
    private fun putValue(context: Context, key: String, value: Any?) {
        val editor = prefs(context).edit()

        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
        }

        editor.apply()
    }

    private fun decodeValue(soucre: String): String {
        return CookieCodec.decrypt(prefixKey, soucre)
    }

    private fun encodeValue(source: String): String {
        return CookieCodec.encrypt(prefixKey, source)
    }


    private fun prefs(context: Context): SharedPreferences {
        // The file name is the class's simple name, "UserConfig", in MODE_PRIVATE.
        return context.getSharedPreferences(UserConfig::class.java.simpleName, Context.MODE_PRIVATE)
    }

    @SuppressLint("ApplySharedPref")
    fun clearAll(context: Context) {
        // commit blocks until the wipe is on disk, unlike the apply used by putValue, and it also
        // removes the entries stored under encoded keys.
        prefs(context).edit().clear().commit()
    }

    /**
     * Gives Locale.JAPAN only when the stored country is "jp" in any case, otherwise the device
     * default.
     */
    fun getLocale(context: Context) =
        if (isJapan(context))
            Locale.JAPAN
        else
            Locale.getDefault()

    fun getHomeAutoPlay(context: Context): Int {
        // When unset this gives ALWAYS, whose value is 0.
        return prefs(context).getInt(homeAutoPlayKey, HOME_AUTO_PLAY_CONDITION.ALWAYS.getValue())
    }

    fun setHomeAutoPlay(context: Context, value: Int) {
        putValue(context, homeAutoPlayKey, value)
    }

    /**
     * Player run mode chosen in the settings: 0 automatic, 1 stopped, 2 manual (0 when unset).
     */
    fun getRunMode(context: Context): Int {
        return prefs(context).getInt(runModeKey, 0)
    }

    fun setRunMode(context: Context, value: Int) {
        putValue(context, runModeKey, value)
    }

    /**
     * Set up once the account's user id is stored.
     */
    fun isConfigured(context: Context): Boolean {
        return getUserId(context).isNotEmpty()
    }

    /**
     * The stored values are read from the preferences when asked, so nothing is cached that would
     * need reloading.
     */
    @Suppress("UNUSED_PARAMETER")
    fun reload(context: Context) {
    }

    /**
     * True when the context is null, setEnabled(false) was called, or the stored country isn't
     * "jp"; for example, enabled with country "KR" still gives true.
     */
    fun isAutoPlayBlocked(context: Context?): Boolean {
        return context == null
                || !enabled
                || !isJapan(context)
    }

    /**
     * Its ints are what getHomeAutoPlay and setHomeAutoPlay store: ALWAYS 0, WIFI 1, OFF 2.
     */
    enum class HOME_AUTO_PLAY_CONDITION(private val value: Int) {
        ALWAYS(0),
        WIFI(1),
        OFF(2);

        fun getValue(): Int {
            return value
        }
    }

    fun setCountry(context: Context, country: String?) {
        // A null country stores the device default; on a device whose locale country is "KR", "KR"
        // is saved.
        putValue(context, countryKey, country ?: Locale.getDefault().country)
    }

    fun getCountry2(context: Context): String? {
        // When nothing was saved, the device's locale country comes back instead of a stored
        // value.
        return prefs(context).getString(countryKey, Locale.getDefault().country)
    }

    fun isJapan(context: Context): Boolean {
        val country = getCountry2(context)
        // Case-insensitive, so "JP" and "jp" both count.
        return country != null && country.equals("jp", true)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * @param [enabled] initial value is true
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun saveLoginIdp(context: Context, idp: IdentityProvider) {
        putValue(context, loginIdpKey, idp.idpName)
    }

    fun getLoginIdp(context: Context): IdentityProvider {
        // With no saved entry the lookup gets "", so forName returns EmailIdp.
        return IdentityProvider.forName(prefs(context).getString(loginIdpKey, "")!!)
    }

    /**
     * Whether the saved login went through the email IdP (also when none was saved).
     */
    fun isEmailUser(context: Context): Boolean {
        return getLoginIdp(context) is EmailIdp
    }

    fun saveLoginId(context: Context, value: String) {
        // The key itself is encoded, so getLoginId must look up encodeValue(loginIdKey) as well.
        putValue(context, encodeValue(loginIdKey), encodeValue(value))
    }

    fun savePaycoClientId(context: Context, value: String) {
        // The payco client id is stored as given, unlike the login id, user id and email.
        putValue(context, paycoClientIdKey, value)
    }

    fun saveUserEmail(context: Context, value: String) {
        putValue(context, encodeValue(userEmailKey), encodeValue(value))
    }

    fun saveUserId(context: Context, value: String) {
        putValue(context, encodeValue(userIdKey), encodeValue(value))
    }

    fun getLoginId(context: Context): String {
        return decodeValue(prefs(context).getString(encodeValue(loginIdKey), "")!!)
    }

    fun getPaycoClientId(context: Context): String? {
        return prefs(context).getString(paycoClientIdKey, "")
    }

    fun isLoggedIn(): Boolean {
        return loggedIn
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        // Not persisted, so it is false again after the process restarts.
        loggedIn = isLoggedIn
    }

    fun getUserEmail(context: Context): String {
        return decodeValue(prefs(context).getString(encodeValue(userEmailKey), "")!!)
    }

    fun getUserId(context: Context): String {
        return decodeValue(prefs(context).getString(encodeValue(userIdKey), "")!!)
    }

    @Deprecated("use PlayerConfing.XXX")
    fun getPlayOnlyOnWifi(context: Context): Boolean {
        // Gives true when unset; hasPlayOnlyOnWifi tells a stored value from this default.
        return prefs(context).getBoolean(playOnlyOnWifiKey, true)
    }

    @Deprecated("use PlayerConfing.XXX")
    fun setPlayOnlyOnWifi(context: Context, value: Boolean) {
        putValue(context, playOnlyOnWifiKey, value)
    }

    @Deprecated("use PlayerConfing.XXX")
    fun hasPlayOnlyOnWifi(context: Context): Boolean {
        // Checks the key itself, because getBoolean can't show whether the result came from
        // storage or from the default.
        return prefs(context).all.containsKey(playOnlyOnWifiKey)
    }

    @Deprecated("use PlayerConfing.XXX")
    fun removePlayOnlyOnWifi(context: Context) {
        prefs(context).edit().remove(playOnlyOnWifiKey).apply()
    }

    @Deprecated("use PlayerConfing.XXX")
    fun getPlayTapSeekSec(context: Context): Long {
        // When unset this gives 10000; hasPlayTapSeekSec tells a stored value from this default.
        return prefs(context).getLong(playTapSeekSecKey, 10000)
    }

    @Deprecated("use PlayerConfing.XXX")
    fun hasPlayTapSeekSec(context: Context): Boolean {
        return prefs(context).all.containsKey(playTapSeekSecKey)
    }

    @Deprecated("use PlayerConfing.XXX")
    fun removePlayTapSeekSec(context: Context) {
        // Removing the key makes getPlayTapSeekSec fall back to its default again.
        prefs(context).edit().remove(playTapSeekSecKey).apply()
    }

    @Deprecated("use PlayerConfing.XXX")
    fun setPlayTapSeekSec(context: Context, value: Long) {
        putValue(context, playTapSeekSecKey, value)
    }
}
