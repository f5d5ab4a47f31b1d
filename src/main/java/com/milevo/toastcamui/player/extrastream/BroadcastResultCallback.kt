/*
 * Reduces a Retrofit broadcast request to plain success or an error string, and the returned
 * broadcast body is never read.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BroadcastResultCallback(
    private val onSuccess: (Unit) -> Unit,
    private val onError: (String) -> Unit
) : Callback<YouTubeLiveBroadcast> {

    override fun onFailure(call: Call<YouTubeLiveBroadcast>, t: Throwable) {
        onError(t.localizedMessage)
    }

    override fun onResponse(call: Call<YouTubeLiveBroadcast>, response: Response<YouTubeLiveBroadcast>) {
        if (response.isSuccessful) {
            onSuccess(Unit)
        } else {
            // Joins code and error text: a 403 with body x gives "403::x", and a 403 with no error
            // body gives "403::null".
            onError("${response.code()}::${response.errorBody()?.string()}")
        }
    }
}
