/*
 * A camera aging record, where isSuccessful is true only for the code "ok" in any letter case.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class CameraAging(
    val type: String?,
    val code: String?,
    val lastAgingDate: Long?
) {
    val isSuccessful by lazy {
        "ok".equals(code, true)
    }
}
