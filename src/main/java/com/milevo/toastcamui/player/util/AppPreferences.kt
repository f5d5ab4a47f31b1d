/*
 * Stores the player's user settings in one private SharedPreferences file, with a getter and a
 * setter for each key. Getters read the file on every call and return a fixed default when the key
 * is absent. Setters go through one typed writer that saves asynchronously, while clear writes
 * synchronously. Popup play also requires the overlay permission on API 23 and later.
 */
package com.milevo.toastcamui.player.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings

object AppPreferences {

    private const val POPUP_PLAY_KEY = "popupPlay"
    private const val KEEP_FOREVER_KEY = "playKeepForever"
    private const val ONLY_ON_WIFI_KEY = "playOnlyOnWifi"
    private const val ZOOM_LEVEL_NAME_KEY = "playZoomLevelName"
    private const val TAP_SEEK_SEC_KEY = "playTapSeekSec"
    private const val CVR_SPEED_KEY = "playCvrSpeed"
    private const val BRIGHTNESS_KEY = "playBrightness"
    private const val FIRMWARE_UPGRADE_KEY = "firmwareUpgrade"
    private const val VIBRATE_KEY = "vibrate"
    private const val SOUND_MUTED_KEY = "soundMuted"

    /**
     * The file name comes from the object's simpleName, so renaming the object would point every
     * getter at a new, empty file.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(AppPreferences::class.simpleName, Context.MODE_PRIVATE)
    }

    private fun put(context: Context, key: String, value: Any?) {
        val editor = getPrefs(context).edit()

        // Only String, Int, Long, Float and Boolean are written. Any other type, including null,
        // falls through, so apply commits an empty edit and the stored value stays unchanged.
        when (value) {
            is String -> {
                editor.putString(key, value)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Long -> {
                editor.putLong(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
        }

        // apply returns at once and writes to disk in the background, yet the in-memory
        // preferences already hold the new value for the next getter.
        editor.apply()
    }

    @SuppressLint("ApplySharedPref")
    fun clear(context: Context) {
        // commit blocks until the file is written, so once this returns every getter yields its
        // default again.
        getPrefs(context).edit().clear().commit()
    }

    fun getBrightness(context: Context): Float {
        return getPrefs(context).getFloat(BRIGHTNESS_KEY, 0.5f)
    }

    fun setBrightness(context: Context, brightness: Float) {
        put(context, BRIGHTNESS_KEY, brightness)
    }

    fun getCvrSpeed(context: Context): Int {
        return getPrefs(context).getInt(CVR_SPEED_KEY, 1)
    }

    fun setCvrSpeed(context: Context, cvrSpeed: Int) {
        put(context, CVR_SPEED_KEY, cvrSpeed)
    }

    fun getFirmwareUpgrade(context: Context): Boolean {
        return getPrefs(context).getBoolean(FIRMWARE_UPGRADE_KEY, true)
    }

    fun setFirmwareUpgrade(context: Context, isFirmwareUpgrade: Boolean) {
        put(context, FIRMWARE_UPGRADE_KEY, isFirmwareUpgrade)
    }

    fun getKeepForever(context: Context): Boolean {
        return getPrefs(context).getBoolean(KEEP_FOREVER_KEY, false)
    }

    fun setKeepForever(context: Context, keepForever: Boolean) {
        put(context, KEEP_FOREVER_KEY, keepForever)
    }

    fun getOnlyOnWifi(context: Context): Boolean {
        return getPrefs(context).getBoolean(ONLY_ON_WIFI_KEY, true)
    }

    fun setOnlyOnWifi(context: Context, onlyOnWifi: Boolean) {
        put(context, ONLY_ON_WIFI_KEY, onlyOnWifi)
    }

    fun getTapSeekSec(context: Context): Long {
        // The default is 10L * 1000 = 10000, so callers must store values in that same unit.
        return getPrefs(context).getLong(TAP_SEEK_SEC_KEY, 10L * 1000)
    }

    fun setTapSeekSec(context: Context, tapSeekSec: Long) {
        put(context, TAP_SEEK_SEC_KEY, tapSeekSec)
    }

    fun getZoomLevelName(context: Context): String? {
        // The result is nullable to match getString. With the "10h" default it is null only if
        // null was stored, which put never does.
        return getPrefs(context).getString(ZOOM_LEVEL_NAME_KEY, "10h")
    }

    fun setZoomLevelName(context: Context, value: String) {
        put(context, ZOOM_LEVEL_NAME_KEY, value)
    }

    fun getPopupPlay(context: Context): Boolean {
        return getPrefs(context).getBoolean(POPUP_PLAY_KEY, false)
    }

    fun isPopupPlayAllowed(context: Context): Boolean {
        // On API 23 and later a stored true still yields false until the user grants the
        // draw-over-other-apps permission. Older versions use the stored flag alone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context) && getPopupPlay(context)
        } else getPopupPlay(context)
    }

    fun setPopupPlay(context: Context, isPopupPlay: Boolean) {
        put(context, POPUP_PLAY_KEY, isPopupPlay)
    }

    fun isVibrateEnabled(context: Context): Boolean {
        return getPrefs(context).getBoolean(VIBRATE_KEY, true)
    }

    fun setVibrateEnabled(context: Context, enabled: Boolean) {
        put(context, VIBRATE_KEY, enabled)
    }

    fun isSoundMuted(context: Context): Boolean {
        return getPrefs(context).getBoolean(SOUND_MUTED_KEY, false)
    }

    fun setSoundMuted(context: Context, muted: Boolean) {
        put(context, SOUND_MUTED_KEY, muted)
    }

    /**
     * Every value is read from the preferences when asked, so nothing is cached that would need
     * reloading.
     */
    @Suppress("UNUSED_PARAMETER")
    fun reload(context: Context) {
    }
}
