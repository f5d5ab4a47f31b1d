/*
 * Holds the request body for creating a YouTube live broadcast, built from nested snippet, status
 * and content-details records; create fills it with the current time, unlisted privacy and low
 * latency.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep
import java.text.SimpleDateFormat

@Keep
data class YouTubeLiveBroadcastRequestBody(
    val snippet: Snippet?,
    val status: Status,
    val contentDetails: ContentDetails,
) {


    @Keep
    data class Snippet(
        val title: String,
        val scheduledStartTime: String
    )

    @Keep
    data class Status(
        val privacyStatus: String
    )

    @Keep
    data class ContentDetails(
        val latencyPreference: String
    )

    companion object {
        /**
         * The Z pattern writes the offset without a colon, e.g. +0900, using the device's default
         * time zone.
         */
        val DATEFORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

        fun create(title: String): YouTubeLiveBroadcastRequestBody {
            // DateFormat.format treats the Long as epoch milliseconds, so the scheduled start is
            // the moment of creation.
            val startTime = DATEFORMAT.format(System.currentTimeMillis())
            return YouTubeLiveBroadcastRequestBody(
                Snippet(
                    title = title,
                    scheduledStartTime = startTime
                ),
                status = Status(
                    privacyStatus = "unlisted"
                ),
                contentDetails = ContentDetails(
                    latencyPreference = "low"
                )
            )
        }
    }
}
