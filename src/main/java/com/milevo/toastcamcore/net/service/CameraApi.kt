/*
 * Declares the Retrofit endpoints for cameras: listing and fetching cameras, timelines, event
 * groups and event navigation, alarm zones, secure passwords, extra streams, pan-tilt-zoom control
 * and maintenance actions. Retrofit turns each method into an HTTP request whose relative path is
 * resolved against the base URL of the Retrofit instance that creates the proxy, so the v2 and v3
 * prefixes are relative to that base. Many endpoints appear twice, once decoded into a model type
 * and once returned as String, and the caller picks the form it reads. A Call sends nothing until
 * it is executed or enqueued, and each Call runs once; the two extra-stream methods return Single,
 * which sends on subscription and needs an RxJava call adapter on the Retrofit instance.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.INOUT
import com.milevo.toastcamcore.net.NEXTPREV
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.model.AlarmZones
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraAging
import com.milevo.toastcamcore.net.model.CameraGeofence
import com.milevo.toastcamcore.net.model.CameraLastActivity
import com.milevo.toastcamcore.net.model.CameraSaveEndDateInfo
import com.milevo.toastcamcore.net.model.CameraToken
import com.milevo.toastcamcore.net.model.Cvr
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.EventGroups
import com.milevo.toastcamcore.net.model.EventsGroup
import com.milevo.toastcamcore.net.model.MediaExtraInfo
import com.milevo.toastcamcore.net.model.Timeline
import com.milevo.toastcamcore.net.model.Zone

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CameraApi {
    /**
     * Same URL as getCameras, decoded into a camera list instead of returned as String.
     */
    @GET("v2/cameras")
    fun getAll(): Call<List<Camera>>

    /**
     * Trailing nullable queries default to null, and Retrofit leaves null query values out of the
     * URL, so a call with only the first five arguments sends just id, mode, scale, start and end.
     */
    @GET("v2/cameras/{id}/eventGroups")
    fun getEventGroupList(
        @Path("id") cameraId: String,
        @Query("mode") mode: String,
        @Query("scale") scale: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("shopId") shopId: String? = null,
        @Query("detectType") type: String? = null,
        @Query("zones") zones: String? = null
    ): Call<EventGroups>

    /**
     * Shares its endpoint with getSaveEndDate, which returns the same response as String.
     */
    @GET("cameras/{id}/saveEndDateInfo")
    fun getSaveEndDateInfo(@Path("id") cameraId: String):Call<CameraSaveEndDateInfo>

    @GET("cameras/{id}/mediaExtraInfo")
    fun getMediaExtraInfo(@Path("id") cameraId: String):Call<MediaExtraInfo>

    /**
     * Same shape as getEventGroupSummaryV3 without the v3 prefix; id and groupId both fill path
     * segments and one EventGroups.Item is decoded.
     */
    @GET("cameras/{id}/eventGroups/{groupId}/summary")
    fun getEventGroupSummary(
        @Path("id") cameraId: String,
        @Path("groupId") groupId: String
    ): Call<EventGroups.Item>

    @GET("cameras/{id}/saveEndDateInfo")
    fun getSaveEndDate(@Path("id") cameraId: String): Call<String>

    /**
     * Every query here is optional, unlike getTimelineForString, where shopId is required and the
     * order is shopId, start, end, scale, so positional callers must follow each method's own
     * order.
     */
    @GET("cameras/{id}/v2/timeline")
    fun getTimeline(
        @Path("id") cameraId: String,
        @Query("scale") scale: String? = null,
        @Query("start") start: String? = null,
        @Query("end") end: String? = null,
        @Query("shopId") shopId: String? = null
    ): Call<Timeline>

    @GET("cameras/{id}/v2/timeline")
    fun getTimelineForString(
        @Path("id") cameraId: String,
        @Query("shopId") shopId: String,
        @Query("start") start: String? = null,
        @Query("end") end: String? = null,
        @Query("scale") scale: String? = null
    ): Call<String>

    /**
     * The time value is a path segment and direction travels as the find query; getCvrForString
     * hits the same URL and returns the body as String.
     */
    @GET("cameras/{id}/cvr/{time}")
    fun getCvr(
        @Path("id") cameraId: String,
        @Path("time") time: String,
        @Query("find") direction: String
    ): Call<Cvr>

    @GET("cameras/{id}/cvr/{time}")
    fun getCvrForString(
        @Path("id") cameraId: String,
        @Path("time") time: String,
        @Query("find") direction: String
    ): Call<String>

    /**
     * Targets one camera by path with no body, while resetBleCameras sends every id in one
     * cameraIds form field as a single string built by the caller.
     */
    @PUT("cameras/{id}/resetBle")
    fun resetBle(@Path("id") cameraId: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/resetBle")
    fun resetBleCameras(@Field("cameraIds") cameraIds: String): Call<String>

    /**
     * newAlarmZone and newAlarmZoneForString read the same newOne URL, one decoded into Zone and
     * one as String.
     */
    @GET("cameras/{id}/alarmZones/newOne")
    fun newAlarmZone(@Path("id") cameraId: String): Call<Zone>

    @GET("cameras/{id}/alarmZones/newOne")
    fun newAlarmZoneForString(@Path("id") cameraId: String): Call<String>

    /**
     * date is required and shopId optional; a null shopId leaves that query out, and
     * getEventCountForString sends the identical request.
     */
    @GET("cameras/{id}/events/daily")
    fun getEventCount(
        @Path("id") cameraId: String,
        @Query("date") date: String,
        @Query("shopId") shopId: String? = null
    ): Call<EventsGroup>

    @GET("cameras/{id}/events/daily")
    fun getEventCountForString(
        @Path("id") cameraId: String,
        @Query("date") date: String,
        @Query("shopId") shopId: String? = null
    ): Call<String>

    /**
     * A POST with no parameters besides the path, so Retrofit sends an empty body; as a Single,
     * nothing is sent until subscription and failures reach the subscriber's error path.
     */
    @POST("cameras/{id}/stopExtraStream")
    fun stopExtraStream(@Path("id") cameraId: String): Single<Empty>

    /**
     * The three form fields are all required and non-null; stopExtraStream takes only the camera
     * id.
     */
    @FormUrlEncoded
    @POST("cameras/{id}/startExtraStream")
    fun startExtraStream(
        @Path("id") cameraId: String,
        @Field("broadcastId") broadcastId: String,
        @Field("streamKey") streamKey: String,
        @Field("streamUrl") streamUrl: String
    ): Single<Empty>

    /**
     * cameraId travels in the form body rather than the path; a null silence is dropped from the
     * form, otherwise the OnOff value is sent as text.
     */
    @FormUrlEncoded
    @POST("cameras/firmwareUpgrade")
    fun firmwareUpgrade(
        @Field("cameraId") cameraId: String,
        @Field("silence") silence: OnOff? = null
    ): Call<String>

    /**
     * Fixed prev form of the event-with-range lookup with only the filters option; range is sent
     * as decimal text, and getEvent with direction text prev addresses the same path.
     */
    @GET("cameras/{id}/prevEventWithRange")
    fun getPrevEvent(
        @Path("id") cameraId: String,
        @Query("scale") scale: String,
        @Query("queryTime") time: String,
        @Query("range") range: Int,
        @Query("filters") filters: String? = null
    ): Call<String>

    /**
     * Same URL as getAll, with the body returned as String.
     */
    @GET("v2/cameras")
    fun getCameras(): Call<String>

    /**
     * enableSecure and enableSecureResult POST the same password form to the same endpoint and
     * differ only in response type.
     */
    @FormUrlEncoded
    @POST("cameras/{id}/secure")
    fun enableSecure(
        @Path("id") cameraId: String,
        @Field("securePassword") password: String
    ): Call<String>

    /**
     * Sends mode and password together in one PUT; updateSecureMode uses the same endpoint with
     * only secureMode.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/secure")
    fun updateSecure(
        @Path("id")
        cameraId: String,
        @Field("secureMode")
        mode: OnOff,
        @Field("securePassword")
        password: String
    ): Call<String>

    @FormUrlEncoded
    @POST("cameras/{id}/secure")
    fun enableSecureResult(
        @Path("id") cameraId: String,
        @Field("securePassword") password: String
    ): Call<Empty>

    @GET("cameras/isFromToastMarket")
    fun isFromToastMarket(@Query("cameraId") cameraId: String): Call<String>

    @GET("cameras/{id}/permission")
    fun getCameraPermission(@Path("id") cameraId: String): Call<String>

    /**
     * Same parameters and null-query omission as getEventGroupList, sent under the v3 prefix.
     */
    @GET("v3/cameras/{id}/eventGroups")
    fun getEventGroupListForB2C(
        @Path("id") cameraId: String,
        @Query("mode") mode: String,
        @Query("scale") scale: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("shopId") shopId: String? = null,
        @Query("detectType") type: String? = null,
        @Query("zones") zones: String? = null
    ): Call<EventGroups>

    @GET("v3/cameras/{id}/eventGroups/{groupId}/summary")
    fun getEventGroupSummaryV3(
        @Path("id") cameraId: String,
        @Path("groupId") groupId: String
    ): Call<EventGroups.Item>

    /**
     * The argument fills the serialNo path segment.
     */
    @GET("cameras/serials/{serialNo}")
    fun getCameraBySerial(@Path("serialNo") cameraId: String): Call<Camera>

    /**
     * The direction value's text is placed before EventWithRange in the last path segment, so text
     * next gives nextEventWithRange, the path getNextEvent uses; filters, detectType, zones and
     * shopId are dropped when null.
     */
    @GET("cameras/{id}/{direction}EventWithRange")
    fun getEvent(
        @Path("id") cameraId: String,
        @Path("direction") direction: NEXTPREV,
        @Query("scale") scale: String,
        @Query("queryTime") time: String,
        @Query("range") range: Int,
        @Query("filters") filters: String? = null,
        @Query("detectType") detectType: String? = null,
        @Query("zones") zones: String? = null,
        @Query("shopId") shopId: String? = null
    ): Call<Timeline.Event>

    /**
     * Unlike getEvent, direction is plain String, there is no filters query, shopId has no default
     * though it may be null, and detectType and zones are always sent.
     */
    @GET("cameras/{id}/{direction}EventWithRange")
    fun getEventForString(
        @Path("id") cameraId: String,
        @Path("direction") direction: String,
        @Query("scale") scale: String,
        @Query("queryTime") queryTime: String,
        @Query("range") range: Int,
        @Query("shopId") shopId: String?,
        @Query("detectType") type: String,
        @Query("zones") zones: String
    ): Call<String>

    /**
     * A null shopId drops that query; getAlarmZoneListForString sends the identical request.
     */
    @GET("cameras/{id}/alarmZones")
    fun getAlarmZoneList(
        @Path("id") cameraId: String,
        @Query("shopId") shopId: String? = null
    ): Call<AlarmZones>

    @GET("cameras/{id}/alarmZones")
    fun getAlarmZoneListForString(
        @Path("id") cameraId: String,
        @Query("shopId") shopId: String? = null
    ): Call<String>

    /**
     * A PUT with no body, decoded into CameraAging.
     */
    @PUT("cameras/{id}/aging")
    fun updateCameraAging(@Path("id") cameraId: String): Call<CameraAging>

    /**
     * Posts only labelName; the update and delete calls below address a zone by zoneIndex in the
     * path.
     */
    @FormUrlEncoded
    @POST("cameras/{id}/alarmZones")
    fun addAlarmZone(
        @Path("id") cameraId: String,
        @Field("labelName") zoneName: String
    ): Call<String>

    /**
     * zoneIndex is a path segment while labelName, coordinate taken from areaDot, and status go in
     * the form body; updateAlarmZoneResult sends the identical request and decodes into Empty.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/alarmZones/{zoneIndex}")
    fun updateAlarmZoneForString(
        @Path("id") cameraId: String,
        @Path("zoneIndex") zoneIndex: String,
        @Field("labelName") zoneName: String,
        @Field("coordinate") areaDot: String,
        @Field("status") status: OnOff
    ): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/alarmZones/{zoneIndex}")
    fun updateAlarmZoneResult(
        @Path("id") cameraId: String,
        @Path("zoneIndex") zoneIndex: String,
        @Field("labelName") zoneName: String,
        @Field("coordinate") areaDot: String,
        @Field("status") status: OnOff
    ): Call<Empty>

    /**
     * deleteAlarmZone and deleteAlarmZoneResult issue the same DELETE and differ only in response
     * type.
     */
    @DELETE("cameras/{id}/alarmZones/{zoneIndex}")
    fun deleteAlarmZone(
        @Path("id") cameraId: String,
        @Path("zoneIndex") zoneIndex: String
    ): Call<String>

    @DELETE("cameras/{id}/alarmZones/{zoneIndex}")
    fun deleteAlarmZoneResult(
        @Path("id") cameraId: String,
        @Path("zoneIndex") zoneIndex: String
    ): Call<Empty>

    @DELETE("cameras/{id}/securePassword")
    fun deleteSecurePassword(@Path("id") cameraId: String): Call<String>

    /**
     * setSecurePassword and setSecurePasswordResult post the same form to the path that
     * deleteSecurePassword deletes, differing only in response type.
     */
    @FormUrlEncoded
    @POST("cameras/{id}/securePassword")
    fun setSecurePassword(
        @Path("id") cameraId: String,
        @Field("securePassword") password: String
    ): Call<String>

    @FormUrlEncoded
    @POST("cameras/{id}/securePassword")
    fun setSecurePasswordResult(
        @Path("id") cameraId: String,
        @Field("securePassword") password: String
    ): Call<Empty>

    /**
     * Both id and cid are path segments and there is no body, so Retrofit sends an empty one.
     */
    @POST("cameras/{id}/coupons/{cid}")
    fun applyCoupon(
        @Path("id") id: String,
        @Path("cid") cid: String
    ): Call<String>

    /**
     * status is a plain String here rather than OnOff as in the other status fields.
     */
    @FormUrlEncoded
    @POST("cameras/{id}/audioChat")
    fun setAudioChat(
        @Path("id") id: String,
        @Field("status") status: String
    ): Call<String>

    /**
     * deleteCamera and deleteCameraForString issue the same DELETE on the camera path.
     */
    @DELETE("cameras/{id}")
    fun deleteCamera(@Path("id") cameraId: String): Call<Empty>

    @DELETE("cameras/{id}")
    fun deleteCameraForString(@Path("id") cameraId: String): Call<String>

    /**
     * The three integers are form fields sent as decimal text beside ptzCmd; this and
     * controlAreaZoom use the ptz path rather than cameras.
     */
    @FormUrlEncoded
    @POST("ptz/{id}/control")
    fun controlPtz(
        @Path("id") cameraId: String,
        @Field("ptzCmd") ptzCmd: String,
        @Field("para1") para1: Int,
        @Field("para2") para2: Int,
        @Field("para3") para3: Int
    ): Call<String>

    /**
     * The INOUT value's text is appended to areaZoom in the path, while the center point, lengths
     * and frame size go in the form body as integers.
     */
    @FormUrlEncoded
    @POST("ptz/{id}/areaZoom{mode}")
    fun controlAreaZoom(
        @Path("id") cameraId: String,
        @Path("mode") inOut: INOUT,
        @Field("centerPointX") centerPointX: Int,
        @Field("centerPointY") centerPointY: Int,
        @Field("lengthX") lengthX: Int,
        @Field("lengthY") lengthY: Int,
        @Field("width") width: Int,
        @Field("height") height: Int
    ): Call<String>

    /**
     * getCameraDetail and getCamera fetch the same URL, one as String and one decoded into Camera;
     * getToken and getCameraToken below pair the same way.
     */
    @GET("cameras/{id}")
    fun getCameraDetail(@Path("id") cameraId: String): Call<String>

    @GET("cameras/{id}")
    fun getCamera(@Path("id") cameraId: String): Call<Camera>

    @GET("cameras/{id}/token")
    fun getToken(@Path("id") cameraId: String): Call<String>

    @GET("cameras/{id}/token")
    fun getCameraToken(@Path("id") cameraId: String): Call<CameraToken>

    /**
     * sortCamerasV2 and sortCameras send one sortedCameras form field and differ only by the v2
     * prefix.
     */
    @FormUrlEncoded
    @PUT("v2/cameras/sortedCameras")
    fun sortCamerasV2(@Field("sortedCameras") cameraIds: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/sortedCameras")
    fun sortCameras(@Field("sortedCameras") cameraIds: String): Call<String>

    /**
     * getCameraLastActivityForString and getCameraLastActivity read the same URL in the two
     * response forms.
     */
    @GET("cameras/{id}/lastActivity")
    fun getCameraLastActivityForString(@Path("id") cameraId: String): Call<String>

    @GET("cameras/{id}/lastActivity")
    fun getCameraLastActivity(@Path("id") cameraId: String): Call<CameraLastActivity>

    /**
     * Fixed next form of the event-with-range lookup, matching getEvent with direction text next
     * but offering only filters.
     */
    @GET("cameras/{id}/nextEventWithRange")
    fun getNextEvent(
        @Path("id") cameraId: String,
        @Query("scale") scale: String,
        @Query("queryTime") time: String,
        @Query("range") range: Int,
        @Query("filters") filters: String? = null
    ): Call<String>

    /**
     * Sends only secureMode, unlike updateSecure, and decodes the response into Empty.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/secure")
    fun updateSecureMode(
        @Path("id") cameraId: String,
        @Field("secureMode") mode: OnOff
    ): Call<Empty>

    @GET("cameras/{id}/geofence")
    fun getCameraGeofence(@Path("id") cameraId: String):Call<CameraGeofence>

    @GET("cameras/{id}/firmwareVersion")
    fun getFirmwareVersion(@Path("id") cameraId: String):Call<String>

    /**
     * A POST with only the path, so Retrofit sends an empty body.
     */
    @POST("cameras/{id}/reboot")
    fun rebootCamera(@Path("id") id: String): Call<Empty>
}
