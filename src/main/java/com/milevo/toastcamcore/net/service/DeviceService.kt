/*
 * Declares Retrofit endpoints that list, read, upgrade, delete and reconfigure devices, each
 * addressed by a device type segment and, apart from the manage list, a device id. The reads
 * default the type to IOT_HUB, except the networkInfo read, which defaults to CAMERA; the writes
 * need the type passed explicitly. Label, LED and Wi-Fi changes are all form PUTs to the same
 * config path and differ only in the fields they send.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.model.DeviceConfig
import com.milevo.toastcamcore.net.model.DeviceManage
import com.milevo.toastcamcore.net.model.Empty
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceService {

    @GET("devices/{deviceType}/manage")
    fun getIotHubManage(@Path("deviceType") type: DeviceType = DeviceType.IOT_HUB): Call<DeviceManage>

    @GET("devices/{deviceType}/{deviceId}/config")
    fun getIotHubConfig(@Path("deviceId") deviceId: String, @Path("deviceType") type: DeviceType = DeviceType.IOT_HUB): Call<DeviceConfig>

    /**
     * Requests the networkInfo path rather than config, and defaults the type to CAMERA.
     */
    @GET("devices/{deviceType}/{deviceId}/networkInfo")
    fun getCameraConfig(@Path("deviceId") deviceId: String, @Path("deviceType") type: DeviceType = DeviceType.CAMERA): Call<DeviceConfig>

    @POST("devices/{deviceType}/{deviceId}/firmwareUpgrade")
    fun upgradeFirmware(@Path("deviceType") type: DeviceType, @Path("deviceId") deviceId: String):Call<Empty>

    @DELETE("devices/{deviceType}/{deviceId}")
    fun deleteDevice(@Path("deviceType") type: DeviceType, @Path("deviceId") deviceId: String):Call<Empty>

    /**
     * Retrofit skips null form fields, so passing only a label or only an LED state sends just
     * that field.
     */
    @FormUrlEncoded
    @PUT("devices/{deviceType}/{deviceId}/config")
    fun setDeviceLabelAndLed(@Path("deviceType") type: DeviceType, @Path("deviceId") deviceId: String, @Field("labelName") labelName: String?, @Field("ledLight") ledLight: OnOff?):Call<Empty>

    /**
     * isWifiSetup defaults to YES, and the e field carries eapInfo; it is omitted when eapInfo is
     * null.
     */
    @FormUrlEncoded
    @PUT("devices/{deviceType}/{deviceId}/config")
    fun setWiFi(@Path("deviceType") deviceType: DeviceType, @Path("deviceId") deviceId: String, @Field("ssid") wifiName: String, @Field("wifiPassword") wifiPassword: String, @Field("wifiAuthMethod") wifiType: String, @Field("isWifiSetup") setup: String = "YES", @Field("e") eapInfo: String? = null): Call<Empty>
}
