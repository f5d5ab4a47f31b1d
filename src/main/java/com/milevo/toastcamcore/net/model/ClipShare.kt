/*
 * Holds a clip share result: an optional short URL and a required cdn string.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class ClipShare(
    val shortUrl: String?,
    val cdn: String,
)
