/*
 * Declares the Retrofit HTTP endpoints for the signed-in user: profile reads, location and BLE
 * flag updates, account deletion, cookie login, logout and push device-token registration. Each
 * method only builds a Retrofit Call, and nothing is sent until the caller executes or enqueues
 * it. Several requests are declared twice, once returning the body as a String and once converted
 * to a model, so callers can choose either form. Relative paths, with or without the v2 prefix,
 * resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.OkNok
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.PhoneTablet
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.ExtraServiceSetting
import com.milevo.toastcamcore.net.model.LoginResult
import com.milevo.toastcamcore.net.model.User
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {
    @GET("v2/users/me")
    fun getMeRaw(): Call<String>

    @GET("v2/users/me")
    fun getUser(): Call<User>

    @GET("v2/users/me/extra-service")
    fun getExtraServiceSetting() : Call<ExtraServiceSetting>

    /**
     * Because of FormUrlEncoded, isAgreed travels in the form body, and the OkNok value is turned
     * into text by Retrofit's string conversion.
     */
    @FormUrlEncoded
    @PUT("users/me/lbsAgreed")
    fun updateLbsAgreedStatus(@Field("isAgreed") isAgreed: OkNok): Call<String>

    @FormUrlEncoded
    @PUT("users/me/lbsAgreed")
    fun updateLbsAgreed(@Field("isAgreed") isAgreed: OkNok): Call<Empty>

    @FormUrlEncoded
    @PUT("users/me/bleStatus")
    fun updateBleStatus(@Field("status") status: OnOff): Call<String>

    @DELETE("v2/users/me")
    fun deleteUser(): Call<String>

    // login
    @GET("handyLogin/cookie")
    fun getLoginCookie(
        @Query("accessToken") accessToken: String,
        @Query("deviceType") deviceType: PhoneTablet,
        @QueryMap agreedMap: Map<String, String>
    ): Call<LoginResult>

    /**
     * Sends the same request as getLoginCookie but returns the body unparsed; each agreedMap entry
     * becomes an extra query parameter.
     */
    @GET("handyLogin/cookie")
    fun getCookie(
        @Query("accessToken") accessToken: String,
        @Query("deviceType") deviceType: PhoneTablet,
        @QueryMap agreedMap: Map<String, String>
    ): Call<String>

    @GET("logout")
    fun logout(): Call<String>

    @GET("bizToastcamUser/logout")
    fun logoutBiz(): Call<String>

    /**
     * The register and unregister calls send identical form fields, so the token, version and
     * device type must match for an unregister to refer to the same registration.
     */
    @FormUrlEncoded
    @POST("deviceToken/register")
    fun registerDeviceToken(
        @Field("deviceToken") token: String,
        @Field("version") version: String,
        @Field("deviceType") type: PhoneTablet
    ) : Call<String>

    @FormUrlEncoded
    @POST("deviceToken/unregister")
    fun unregisterDeviceToken(
        @Field("deviceToken") token: String,
        @Field("version") version: String,
        @Field("deviceType") type: PhoneTablet
    ) : Call<String>
}
