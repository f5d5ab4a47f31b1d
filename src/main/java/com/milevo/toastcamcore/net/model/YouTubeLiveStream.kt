/*
 * Holds a live stream's id and its CDN ingestion info, the stream name and ingestion address,
 * nested in the same shape as the response.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class YouTubeLiveStream(
    val id: String,
    val cdn: CDN
) {

    @Keep
    data class CDN(
        val ingestionInfo: IngestionInfo
    ) {
        @Keep
        data class IngestionInfo(
            val streamName: String,
            val ingestionAddress: String
        )
    }
}
