/*
 * Models the request body for creating a YouTube live stream: an optional snippet with the title,
 * and CDN settings for frame rate, ingestion type and resolution. @Keep stops shrinking from
 * removing or renaming these classes and their members.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class YouTubeLiveStreamRequestBody(
        val snippet: Snippet?,
        val cdn: CDN
) {
    @Keep
    data class Snippet(
            val title: String
    )

    @Keep
    data class CDN(
            val frameRate: String,
            val ingestionType: String,
            val resolution: String
    )

    companion object {
        // Title is the current time in milliseconds; stream is 720p at 30fps over RTMP
        fun createDefault() = YouTubeLiveStreamRequestBody(
                Snippet(
                        System.currentTimeMillis().toString()
                ),
                CDN(
                        "30fps",
                        "rtmp",
                        "720p"
                )
        )
    }
}
