/*
 * Models one page of a YouTube live broadcast list: a page token, counts, and items that carry a
 * status, an optional snippet and a bound stream id. At construction, aliveItems keeps only the
 * items whose status is live or ready, and hasHistory reports whether any remain.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class YouTubeLiveBroadcasts(
    val nextPageToken: String?,
    val pageInfo: PageInfo,
    val items: List<Item>?
) {
    @Keep
    data class PageInfo(
        val totalResults: Int,
        val resultsPerPage: Int
    )

    @Keep
    class Item(
        val id: String,
        val status: Status,
        val snippet: Snippet?,
        val contentDetails: ContentDetails?
    ) {

        /**
         * Two items are equal when their ids match, whatever their status or snippet differs;
         * hashCode uses only the id so that it agrees.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Item
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    @Keep
    data class Status(
        val lifeCycleStatus: String
    ) {
        /**
         * This is a substring test, so a status such as "liveStarting" also counts as live.
         */
        val isLive = lifeCycleStatus.contains("live")
        internal val isAlive = isLive || lifeCycleStatus == "ready"
        val isComplete = lifeCycleStatus == "complete" || lifeCycleStatus == "revoked"
    }

    @Keep
    data class Snippet(
        val title: String,
        val publishedAt: String,
        val thumbnails: Thumbnails?
    )

    @Keep
    data class Thumbnails(
        val medium: Info
    ) {
        @Keep
        data class Info(
            val url: String,
            val width: Int,
            val height: Int
        )
    }
    @Keep
    data class ContentDetails(
        val boundStreamId: String?
    )

    /**
     * Computed once at construction; a null items list yields an empty list.
     */
    val aliveItems = items?.filter { it.status.isAlive } ?: listOf()
    fun hasHistory() = aliveItems.isNotEmpty()
}
