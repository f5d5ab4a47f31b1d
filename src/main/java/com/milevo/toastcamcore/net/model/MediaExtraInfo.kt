/*
 * Models a server reply with a status code, a type, an optional error code and an optional Info
 * record holding device and stream details.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class MediaExtraInfo(
    val code: String?,
    val type: String?,
    val errorCode: String? = null,
    val mediaExtraInfo: Info? = null
) {
    //  성공 여부 확인
    val isSuccessful: Boolean by lazy {
        // Ok in any letter case counts as success; a null code yields false.
        code?.equals("ok", ignoreCase = true) ?: false
    }

    //  미디어 추가 정보가 있는지 여부 확인
    val hasMediaExtraInfo: Boolean by lazy {
        mediaExtraInfo != null
    }

    @Keep
    data class Info(
        val cas: Long,
        val deviceId: String,
        val deviceType: String,
        val type: String,
        val mediaExtraBroadcastId: String,
        val mediaExtraStreamUrl: String,
        val mediaExtraStreamKey: String
    )
}
