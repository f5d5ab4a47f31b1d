/*
 * Declares Retrofit calls that read and change a camera's settings on the cameras/{id}/config
 * endpoint, plus one timezone lookup. Every setter is a form-encoded PUT that sends only the
 * fields it names, so one call changes just those settings. Two GETs read the same config, either
 * parsed into CameraConfig or as a raw String. Nothing here holds state; callers enqueue or
 * execute the returned Call.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.Empty
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface CameraConfigApi {

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setName(@Path("id") cameraId: String, @Field("name") name: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setRotation(@Path("id") cameraId: String, @Field("rotation") rotation: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setTimezone(@Path("id") cameraId: String, @Field("timezone") timezone: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setResolution(@Path("id") cameraId: String, @Field("resolution") resolution: String): Call<String>

    /**
     * OnOff values are form-encoded through Retrofit's string conversion, by default the value's
     * toString(), so that text must match what the server accepts.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setAlertSound(@Path("id") cameraId: String, @Field("alertSound") isEnable: OnOff): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setAudioDetect(@Path("id") cameraId: String, @Field("audioDetect") isEnable: OnOff): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setMotionDetect(@Path("id") cameraId: String, @Field("motionDetect") isEnable: OnOff): Call<String>

    /**
     * Sends motionDetect and audioDetect in one request, so both change together instead of
     * through two separate PUTs to the same endpoint.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setMotionAndAudioDetect(@Path("id") cameraId: String,
                                @Field("motionDetect") isMotionEnable: OnOff,
                                @Field("audioDetect") isAudioEnable: OnOff): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setRecStopInHome(@Path("id") cameraId: String, @Field("recStopInHome") isEnable: OnOff): Call<String>

    /**
     * startAt, stopAt and repeatOn are passed through as strings unchanged, so their format is
     * left to the caller.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setSchedule(@Path("id") cameraId: String, @Field("scheduleOn") isEnable: OnOff, @Field("startAt") start: String, @Field("stopAt") stop: String, @Field("repeatOn") isRepeat: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setNightVision(@Path("id") cameraIds: String, @Field("nightvision") status: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setExposureMode(@Path("id") cameraIds: String, @Field("exposureMode") status: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setStreamStatus(@Path("id") cameraIds: String, @Field("streamStatus") status: String): Call<String>

    /**
     * Unlike most setters this sends an Int field and parses the reply as Empty rather than
     * returning the raw String.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setAiType(@Path("id") cameraId: String, @Field("aiType") aiType: Int): Call<Empty>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setLedLight(@Path("id") cameraIds: String, @Field("ledLight") status: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setMic(@Path("id") cameraIds: String, @Field("mic") status: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setMicVolume(@Path("id") cameraIds: String, @Field("micVolume") status: String): Call<String>

    @GET("cameras/{id}/config")
    fun getCameraConfig(@Path("id") cameraId: String): Call<CameraConfig>

    @GET("cameras/{id}/config")
    fun getCameraConfigAsString(@Path("id") cameraId: String): Call<String>

    /**
     * isWifiSetup defaults to "YES", so a caller who omits it still sends the field; the ssid,
     * password and auth method travel as plain form fields in the PUT body.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setWiFi(@Path("id") cameraIds: String, @Field("ssid") ssId: String, @Field("wifiPassword") password: String, @Field("wifiAuthMethod") type: String, @Field("isWifiSetup") setup: String = "YES"): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/config")
    fun setStreamEnabled(@Path("id") cameraIds: String, @Field("streamStatus") status: OnOff): Call<Empty>

    /**
     * A relative path with no camera id, unlike the rest of this interface.
     */
    @GET("timezone")
    fun getTimezone(): Call<String>

}
