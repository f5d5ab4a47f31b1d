/*
 * Holds a reply's status fields; it counts as successful when code equals "ok", ignoring case.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class Empty(
    private val code: String?,
    val type: String?,
    val msg: String?,
    val errorCode: String? = null
) {
    val isSuccessful: Boolean by lazy { code?.equals("ok", true) ?: false }
}
