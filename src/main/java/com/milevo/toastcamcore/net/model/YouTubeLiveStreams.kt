/*
 * Wraps the live streams returned under an items field.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class YouTubeLiveStreams(
        val items: List<YouTubeLiveStream>
)
