/*
 * Wraps a YouTube API error body and offers helpers for its message and for checking specific
 * failure reasons.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class YouTubeError(val error: Error) {

    companion object {
        val helpUrl: String = "https://www.youtube.com/features"
    }

    fun errorMessage(): String? {
        return error.message
    }

    fun isliveStreamingBlocked(): Boolean {
        // Returns false when the errors list is null, and true only on an exact reason match.
        return error.errors?.any { it.reason == "livePermissionBlocked" } ?: false
    }

    fun isliveStreamingNotEnabled(): Boolean {
        return error.errors?.any { it.reason == "liveStreamingNotEnabled" } ?: false
    }

    @Keep
    data class Error(val code: Int, val message: String?, val errors: List<Type>?)

    @Keep
    data class Type(val domain: String, val reason: String, val message: String, val extendedHelp: String?)
}
