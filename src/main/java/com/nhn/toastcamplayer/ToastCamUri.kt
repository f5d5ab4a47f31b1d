/*
 * Describes a playback source: an optional camera, a timestamp whose absence means live playback,
 * and optional AppRTC data that decides the player type. The secondary constructors copy uri and
 * appRTCInfo from another instance while changing camera or timestamp.
 */
package com.nhn.toastcamplayer

import android.net.Uri
import androidx.annotation.Keep
import com.milevo.toastcamcore.net.model.Camera

@Keep
data class ToastCamUri(
    val camera: Camera? = null,
    val timestamp: Long? = null,
    val createTime: Long = System.currentTimeMillis()
) {
    /**
     * Declared in the body, so equals and hashCode ignore it and compare only camera, timestamp
     * and createTime.
     */
    var uri: Uri? = null
        internal set
    internal var appRTCInfo: AppRTCInfo? = null
    /**
     * A null timestamp means live playback; caching is sound because timestamp never changes.
     */
    val isLive: Boolean by lazy { timestamp == null }
    val isCVR: Boolean by lazy { timestamp != null }
    companion object {
        private val EMPTY = ToastCamUri()
        val empty: ToastCamUri
            get() = EMPTY
        /** Base for a plain https source: no camera, so it plays live from its uri alone. */
        val HTTPS: ToastCamUri = ToastCamUri()
    }

    /**
     * A URI with no AppRTC info counts as RTMPS, including empty and HTTPS.
     */
    fun isRTMPS() = appRTCInfo == null

    @Keep
    data class AppRTCInfo(
        val isJapan: Boolean,
        val userId: String,
        val cookie: String,
        val appVersion: String,
        val soundOnly: Boolean
    )

    constructor(camera: Camera, timestamp: Long?, appRTCInfo: AppRTCInfo) : this(camera, timestamp) {
        this.appRTCInfo = appRTCInfo
    }

    constructor(camera: Camera, toastCamUri: ToastCamUri) : this(camera, toastCamUri.timestamp) {
        this.uri = toastCamUri.uri
        this.appRTCInfo = toastCamUri.appRTCInfo
    }

    /**
     * A non-null uri argument replaces the source's uri; timestamp defaults to null, so the copy
     * plays live unless one is given.
     */
    constructor(toastCamUri: ToastCamUri, timestamp: Long? = null, uri: Uri? = null) : this(toastCamUri.camera, timestamp) {
        this.uri = uri ?: toastCamUri.uri
        this.appRTCInfo = toastCamUri.appRTCInfo
    }
}
