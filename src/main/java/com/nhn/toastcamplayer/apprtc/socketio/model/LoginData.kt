/*
 * Holds a login reply, where success is true only for type "res" in any letter case together with
 * code 0.
 */
package com.nhn.toastcamplayer.apprtc.socketio.model

import androidx.annotation.Keep

@Keep
data class LoginData(
    val msgid: String?,
    val type: String?,
    val code: Int?,
) {
    val success = type != null && type.equals("res", ignoreCase = true)
            && code != null && code == 0
}
