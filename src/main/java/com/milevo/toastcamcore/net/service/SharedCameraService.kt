/*
 * Declares Retrofit endpoints for cameras shared between users. They list received cameras; read a
 * shared camera's details, token, timeline, config, alarm zones, activity, daily event counts and
 * receivers; and create, sort, reject and delete shares. Several routes come in pairs on the same
 * path, one parsed into a model and one returning the raw body String. The paths are fixed under
 * share/cameras, the same prefix CameraService gets when CameraPrefix yields share/cameras. Most
 * methods return raw text that the caller must parse.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraLastActivity
import com.milevo.toastcamcore.net.model.CameraToken
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SharedCameraService {

    /**
     * Same endpoint as getReceivedCamerasString, but the body is parsed into a mutable list of
     * Camera.
     */
    @GET("share/cameras/received")
    fun getAll(): Call<MutableList<Camera>>

    @GET("share/cameras/received")
    fun getReceivedCamerasString(): Call<String>

    @GET("share/cameras/{id}")
    fun getSharedCamera(@Path("id") cameraId: String): Call<Camera>

    @GET("share/cameras/{id}")
    fun getSharedCameraRaw(@Path("id") cameraId: String): Call<String>

    @GET("share/cameras/{id}/token")
    fun getSharedCameraTokenString(@Path("id") cameraId: String): Call<String>

    @GET("share/cameras/{id}/token")
    fun getSharedCameraToken(@Path("id") cameraId: String): Call<CameraToken>

    /**
     * Unlike CameraService.getTimeline, shopId is required here; null start, end and scale are
     * left out of the query.
     */
    @GET("share/cameras/{id}/v2/timeline")
    fun getTimeline(@Path("id") cameraId: String, @Query("shopId") shopId: String, @Query("start") start: String? = null, @Query("end") end: String? = null, @Query("scale") scale: String? = null): Call<String>

    /**
     * shareOptions is sent as a single form field string; shareCameraWithoutOptions posts to the
     * same path without that field.
     */
    @FormUrlEncoded
    @POST("share/cameras")
    fun shareCamera(@Field("cameraId") cameraId: String, @Field("receiverName") receiverName: String, @Field("receiverId") receiverId: String, @Field("shareOptions") shareOptions: String): Call<String>

    @FormUrlEncoded
    @POST("share/cameras")
    fun shareCameraWithoutOptions(@Field("cameraId") cameraId: String, @Field("receiverName") receiverName: String, @Field("receiverId") receiverId: String): Call<String>

    /**
     * Both this method and rejectSharedCamera send their value as a query parameter on a PUT, not
     * in a form body.
     */
    @PUT("share/cameras/{id}/shareOptions")
    fun updateShareOptions(@Path("id") cameraId: String, @Query("shareOptions") shareOptions: String): Call<String>

    @PUT("share/cameras/{id}")
    fun rejectSharedCamera(@Path("id") cameraId: String, @Query("isRejected") isRejected: String): Call<String>

    @DELETE("share/{id}")
    fun deleteSharedCamera(@Path("id") cameraId: String): Call<String>

    @GET("share/cameras/received/config")
    fun getReceivedCameraConfig(@Query("cameraId") cameraId: String): Call<String>

    @GET("share/cameras/{id}/alarmZones")
    fun getAlarmZoneListForString(@Path("id") cameraId: String, @Query("shopId") shopId: String? = null): Call<String>

    @GET("share/cameras/{id}/alarmZones")
    fun getAlarmZoneList(@Path("id") cameraId: String, @Query("shopId") shopId: String? = null): Call<CameraLastActivity>

    @GET("share/cameras/{id}/config")
    fun getSharedCameraConfig(@Path("id") cameraId: String): Call<String>

    @GET("share/cameras/{id}/lastActivity")
    fun getSharedCameraLastActivity(@Path("id") cameraId: String): Call<CameraLastActivity>

    @GET("share/cameras/{id}/lastActivity")
    fun getSharedCameraLastActivityRaw(@Path("id") cameraId: String): Call<String>

    /**
     * A null shopId is left out; date is passed through as given.
     */
    @GET("share/cameras/{id}/events/daily")
    fun getEventCount(@Path("id") cameraId: String, @Query("date") date: String, @Query("shopId") shopId: String? = null): Call<String>

    /**
     * The whole ordering is sent as one sortedCameras form field string.
     */
    @PUT("share/cameras/sortedCameras")
    @FormUrlEncoded
    fun sortSharedCameras(@Field("sortedCameras") cameraIds: String): Call<String>

    @GET("share/cameras/{id}/receivers")
    fun getSharedCameraReceivers(@Path("id") cameraId: String): Call<String>

    /**
     * Addresses a single receiver by uId under the camera id.
     */
    @DELETE("share/cameras/{id}/{uId}")
    fun deleteSharedCameraReceiver(@Path("id") cameraId: String, @Path("uId") uId: String): Call<String>
}
