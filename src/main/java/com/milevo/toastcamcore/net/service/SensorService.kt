/*
 * Declares Retrofit endpoints that install recorders, cameras and sensors and that read or set a
 * sensor controller's mode. Every call returns the raw response body as a String, so parsing is
 * left to the caller. sensorUnregister sends installStatus REMOVE_OK by default, and sensorControl
 * leaves out controller id and type when they are null. registerCamera posts to cameras, outside
 * the install prefix the other routes share.
 */
package com.milevo.toastcamcore.net.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface SensorService {
    @GET("install/recorders/status")
    fun getRecorderStatus(@Query("serialNo") serialNumber: String): Call<String>

    @GET("install/cameras/isSensorSupport")
    fun isSensorSupported(@Query("shopId") shopId: String): Call<String>

    /**
     * Shares its path with sensorControl: this GET reads the mode and the POST sets it. A null
     * type is left out of the query.
     */
    @GET("install/sensors/controller/mode")
    fun getInstallModeBySensor(@Query("controllerId") controllerId: String, @Query("controllerType") controllerType: String, @Query("type") type: String? = null): Call<String>

    // Sensor
    @FormUrlEncoded
    @PUT("install/sensors/installStatus")
    fun sensorUnregister(
            @Field("sensorSerialNo") sensorSerialNo: String,
            @Field("sensorId") sensorId: String,
            @Field("sensorType") sensorType: String,
            @Field("controllerId") controllerId: String,
            @Field("controllerType") controllerType: String,
            @Field("installStatus") installStatus: String = "REMOVE_OK"): Call<String>

    // Control
    @FormUrlEncoded
    @POST("install/sensors/controller/mode")
    fun sensorControl(@Field("shopId") shopId: String, @Field("mode") mode: String, @Field("controllerId") controllerId: String? = null, @Field("controllerType") controllerType: String? = null): Call<String>

    //== Recorder APIs
    // registration of recorder
    @FormUrlEncoded
    @POST("install/recorders")
    fun registerRecorder(@Field("recorderInfo") info: String): Call<String>

    // register camera
    @FormUrlEncoded
    @POST("cameras")
    fun registerCamera(@Field("serialNo") serialNo: String): Call<String>
}
