/*
 * Retrofit endpoints that resend a push for a camera to a receiver via form POST, and GET geo;
 * both typed String.
 */
package app.network

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface LbsAgreeApi {
    @FormUrlEncoded
    @POST("lbsAgree/resendPush")
    fun resendLbsPush(
        @Field("cameraId")cameraId: String,
        @Field("receiver")receiver: String): Call<String>

    @GET("geo")
    fun getGeo(): Call<String>
}
