/*
 * Holds a server response carrying one cvr start and end pair; isSuccessful needs code "ok" in any
 * case.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class Cvr(
    val code: String?,
    val errorCode: String?,
    val type: String?,
    val cvr: Item?
) {
    val isSuccessful: Boolean by lazy { code?.equals("ok", ignoreCase = true) ?: false }

    @Keep
    data class Item(
        val start: Long?,
        val end: Long?
    )
}
