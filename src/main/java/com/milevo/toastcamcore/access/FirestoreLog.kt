/*
 * Holds one access log entry passed to logAccess, with date and timestamp defaulting to creation
 * time in milliseconds and platform defaulting to "aos".
 */
package com.milevo.toastcamcore.access

import androidx.annotation.Keep

@Keep
data class FirestoreLog @JvmOverloads constructor(
    val action: String? = null,
    val event: String? = null,
    val cameraId: String? = null,
    val groupId: String? = null,
    val custom: String? = null,
    val date: Long = System.currentTimeMillis(),
    val platform: String = "aos",
    val timestamp: Long = System.currentTimeMillis()
)
