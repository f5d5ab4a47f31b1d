/*
 * Turns the result of a Retrofit access-token request into two callbacks: the token string on a
 * 2xx response, and an error text otherwise.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.GoogleAccessToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AccessTokenCallback(
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit
) : Callback<GoogleAccessToken> {

    override fun onFailure(call: Call<GoogleAccessToken>, t: Throwable) {
        onError(t.localizedMessage)
    }

    override fun onResponse(call: Call<GoogleAccessToken>, response: Response<GoogleAccessToken>) {
        if (response.isSuccessful) {
            onSuccess(response.body()!!.token)
        } else {
            // Passes the error body text, or a fixed fallback when the response has no error body.
            onError(response.errorBody()?.string() ?: "extractionToken::getAccessToken")
        }
    }
}
