/*
 * Adapts a Retrofit callback for a broadcasts list into two lambdas. The decoded body goes to
 * onSuccess. Transport failures reach onError with only a message, and HTTP errors reach it with
 * only the parsed YouTube error.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.YouTubeError
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcasts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BroadcastsResponseCallback(
    private val onSuccess: (YouTubeLiveBroadcasts) -> Unit,
    private val onError: (YouTubeError?, message: String?) -> Unit
) : Callback<YouTubeLiveBroadcasts> {

    override fun onFailure(call: Call<YouTubeLiveBroadcasts>, t: Throwable) {
        onError(
            null,
            t.localizedMessage
        )
    }

    override fun onResponse(call: Call<YouTubeLiveBroadcasts>, response: Response<YouTubeLiveBroadcasts>) {
        if (response.isSuccessful) {
            onSuccess(
                response.body()!!
            )
        } else {
            val errorBody = response.errorBody()
            val apiError = if (errorBody != null) {
                ExtraStreamRepository.parseYouTubeError(errorBody)
            } else {
                null
            }
            // The message slot stays null here, and apiError is also null when the response has no
            // error body.
            onError(apiError, null)
        }
    }
}
