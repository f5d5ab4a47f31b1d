/*
 * Retrofit endpoints that list all controllers, check sensor support for a shop, and list
 * installed controllers for one device type; each returns a deferred Call decoded into
 * Controllers.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Controllers

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ControllerApi {
    @GET("controllers")
    fun getAll(): Call<Controllers>

    @GET("controllers/isSensorSupport")
    fun getSensorSupport(@Query("shopId") shopId: String): Call<Controllers>

    /**
     * The DeviceType value's text becomes the path segment.
     */
    @GET("controllers/{deviceType}/installed")
    fun getInstalledControllers(@Path("deviceType") deviceType: DeviceType): Call<Controllers>

}
