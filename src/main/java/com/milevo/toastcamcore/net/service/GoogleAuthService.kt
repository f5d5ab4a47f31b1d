/*
 * Exchanges an OAuth 2.0 authorization code for a Google access token with a form POST; grant_type
 * defaults to authorization_code, the grant this exchange uses.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.GoogleAccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GoogleAuthService {
    @FormUrlEncoded
    @POST("o/oauth2/token")
    fun getAccessToken(@Field("client_id") clientId: String, @Field("client_secret") clientSecret: String, @Field("code") userToken: String, @Field("grant_type") grantType: String = "authorization_code"): Call<GoogleAccessToken>
}
