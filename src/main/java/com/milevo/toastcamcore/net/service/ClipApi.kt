/*
 * Declares Retrofit calls for clips: creating one from a camera's time range, listing clips by
 * group, renaming, deleting one or many, and fetching a share URL. Most operations come in pairs
 * on the same endpoint, one parsed into a model such as Clips or Empty and one returning the body
 * as a String.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.ClipShare
import com.milevo.toastcamcore.net.model.Clips
import com.milevo.toastcamcore.net.model.Empty
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ClipApi {

    /**
     * start and end are sent as Long form fields; timeOverlay defaults to "NO" and speedx to "1"
     * when not given.
     */
    @FormUrlEncoded
    @POST("clips")
    fun create(
            @Field("cameraId") cameraId: String,
            @Field("labelName") name: String,
            @Field("start") start: Long,
            @Field("end") end: Long,
            @Field("type") type: Int,
            @Field("timeOverlay") isOverlay: String = "NO",
            @Field("speedx") speed: String = "1"): Call<Empty>

    @FormUrlEncoded
    @POST("clips")
    fun createForString(
            @Field("cameraId") cameraId: String,
            @Field("labelName") name: String,
            @Field("start") start: Long,
            @Field("end") end: Long,
            @Field("type") type: Int,
            @Field("timeOverlay") isOverlay: String = "NO",
            @Field("speedx") speed: String = "1"): Call<String>

    @GET("clips")
    fun getClips(@Query("group") groupId: String) : Call<Clips>

    @GET("clips")
    fun getClipsRaw(@Query("group") groupId: String) : Call<String>

    @DELETE("clips/{id}")
    fun deleteClip(@Path("id") clipId: String): Call<Empty>

    @DELETE("clips/{id}")
    fun deleteClipResult(@Path("id") clipId: String): Call<String>

    /**
     * All ids go in one clipIds query value, so how they are joined is up to the caller.
     */
    @DELETE("clips")
    fun deleteClips(@Query("clipIds")clipIds: String): Call<String>

    @GET("clips/{id}/shareURL")
    fun getClipShareUrl(@Path("id") clipId: String): Call<ClipShare>

    /**
     * Changes only labelName, through a form PUT on the clip's own path.
     */
    @FormUrlEncoded
    @PUT("clips/{id}")
    fun updateClipLabel(@Path("id") clipId: String, @Field("labelName") ladel: String): Call<Empty>

    @FormUrlEncoded
    @PUT("clips/{id}")
    fun updateClipLabelAsString(@Path("id") clipId: String, @Field("labelName") ladel: String): Call<String>

    @GET("clips/{id}/shareURL")
    fun getClipShareUrlAsString(@Path("id") clipId: String): Call<String>

}
