/*
 * Declares Retrofit calls that read and change a camera's notification settings on
 * cameras/{id}/notifyConfig and its v2/ counterpart. Reads come back as CameraNotify or a raw
 * String. Every write is a form-encoded PUT carrying only the fields it names, so one call changes
 * a subset of the settings. The v2 methods mirror several v1 ones under a different path, and
 * setAlarmV2 also sends notifyEventType in the same request. Schedule times and repeat values are
 * plain strings passed through untouched.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.NotifyEventType
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.model.CameraNotify
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotifyConfigApi {

    @GET("cameras/{id}/notifyConfig")
    fun getNotifyConfig(@Path("id") cameraId: String): Call<CameraNotify>

    @GET("cameras/{id}/notifyConfig")
    fun getNotifyConfigAsString(@Path("id") cameraId: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/notifyConfig")
    fun setNotifyOn(@Path("id") cameraId: String, @Field("notifyOn") isEnable: String): Call<String>

    /**
     * The NotifyEventType enum is form-encoded by Retrofit's string conversion, whereas setAlarmV2
     * takes the same field as a String.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/notifyConfig")
    fun setNotifyEventType(@Path("id") cameraId: String, @Field("notifyEventType") type: NotifyEventType): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/notifyConfig")
    fun setSchedule(@Path("id") cameraId: String, @Field("scheduleOn") isEnable: OnOff): Call<String>

    /**
     * Sends alarmOn, alarmAlways and the start, stop and repeat window together in one PUT.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/notifyConfig")
    fun setAlarm(@Path("id") cameraId: String,
                 @Field("alarmOn") isEnable:OnOff,
                  @Field("alarmAlways") isAlways: OnOff,
                  @Field("startAt") start: String,
                  @Field("stopAt") stop: String,
                 @Field("repeatOn") isRepeat:String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/notifyConfig")
    fun setPrimeSchedule(@Path("id") cameraId: String, @Field("primeScheduleOn") isEnable: OnOff): Call<String>

    /**
     * Writes primeStartAt, primeStopAt and primeRepeatOn, which are distinct fields from the
     * startAt, stopAt and repeatOn that setAlarm sends.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/notifyConfig")
    fun setPrimeScheduleWithTimes(
            @Path("id") cameraId: String,
            @Field("primeScheduleOn") isEnable: OnOff,
            @Field("primeStartAt") start: String,
            @Field("primeStopAt") stop: String,
            @Field("primeRepeatOn") isRepeat: String): Call<String>


    /**
     * Same fields as setAlarm plus notifyEventType, sent to the v2 path.
     */
    @FormUrlEncoded
    @PUT("v2/cameras/{id}/notifyConfig")
    fun setAlarmV2(@Path("id") cameraId: String,
                   @Field("alarmOn") isEnable:OnOff,
                   @Field("alarmAlways") isAlways: OnOff,
                   @Field("startAt") start: String,
                   @Field("stopAt") stop: String,
                   @Field("repeatOn") isRepeat:String,
                   @Field("notifyEventType") notifyEventType:String): Call<String>


    @FormUrlEncoded
    @PUT("v2/cameras/{id}/notifyConfig")
    fun setScheduleV2(@Path("id") cameraId: String, @Field("scheduleOn") isEnable: OnOff): Call<String>


    @FormUrlEncoded
    @PUT("v2/cameras/{id}/notifyConfig")
    fun setPrimeScheduleV2(@Path("id") cameraId: String, @Field("primeScheduleOn") isEnable: OnOff): Call<String>


    @FormUrlEncoded
    @PUT("v2/cameras/{id}/notifyConfig")
    fun setPrimeScheduleV2WithTimes(@Path("id") cameraId: String, @Field("primeScheduleOn") isEnable: OnOff, @Field("primeStartAt") start: String, @Field("primeStopAt") stop: String, @Field("primeRepeatOn") isRepeat: String): Call<String>
}
