/*
 * Retrofit endpoints under the demo prefix that read the camera list, one camera, its token,
 * timeline and alarm zones, mostly returning the body as String.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.Camera

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DemoCameraApi {
    @GET("demo/cameras")
    fun getDemoCameraString(): Call<String>

    @GET("demo/cameras/{id}")
    fun getDemoCamera(@Path("id") cameraId: String): Call<String>

    @GET("demo/cameras/{id}/token")
    fun getDemoToken(@Path("id") cameraId: String): Call<String>

    /**
     * Same URL as getDemoCameraString, decoded into a Camera list.
     */
    @GET("demo/cameras")
    fun getAll(): Call<List<Camera>>

    /**
     * shopId is required here, while start, end and scale default to null and are left out of the
     * query when null.
     */
    @GET("demo/cameras/{id}/v2/timeline")
    fun getTimeline(
        @Path("id") cameraId: String,
        @Query("shopId") shopId: String,
        @Query("start") start: String? = null,
        @Query("end") end: String? = null,
        @Query("scale") scale: String? = null
    ): Call<String>

    @GET("demo/cameras/{id}/alarmZones")
    fun getAlarmZoneList(
        @Path("id") cameraId: String,
        @Query("shopId") shopId: String? = null
    ): Call<String>

}
