/*
 * Picks the first broadcast from a list response and passes it to onFirst only if it exists and is
 * not complete. A missing or completed item and a transport failure reach onError with a message,
 * while an HTTP error reaches it with the parsed YouTube error.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.YouTubeError
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcasts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirstBroadcastCallback(
    val onError: (YouTubeError?, String?) -> Unit,
    val onFirst: (YouTubeLiveBroadcasts.Item) -> Unit
) : Callback<YouTubeLiveBroadcasts> {
    override fun onResponse(
        call: Call<YouTubeLiveBroadcasts>,
        response: Response<YouTubeLiveBroadcasts>
    ) {
        if (response.isSuccessful) {
            val first = response.body()?.items?.firstOrNull()
            // A null body, a missing items list and an empty list all end up here.
            if (first == null) {
                onError(null, "YouTubeLiveBroadcasts.Item is null")
                return
            }
            if (first.status.isComplete) {
                onError(null, "YouTubeLiveBroadcasts.Item is complete")
                return
            }
            onFirst(first)
        } else {
            val errorBody = response.errorBody()
            // Parsed through the repository instance, and null when the response carries no error
            // body.
            val apiError =
                if (errorBody != null)
                    ExtraStreamRepository.instance.parseYouTubeErrorWithRepository(errorBody) else null
            onError(apiError, null)
        }
    }

    override fun onFailure(call: Call<YouTubeLiveBroadcasts>, t: Throwable) {
        onError(null, t.localizedMessage)
    }

}
