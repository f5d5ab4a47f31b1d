/*
 * Declares Retrofit GET endpoints that read one camera's token, details, config, alarm zones, last
 * activity, timeline and next or previous event. Each method takes a CameraPrefix whose string
 * form fills {prefix}, so one method serves the plain, shared and demo forms of a camera route.
 * The prefix comes from the camera's shared and demo flags and from the global prefixEnabled
 * switch. That switch is read each time a prefix is turned into text.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.NEXTPREV
import com.milevo.toastcamcore.net.model.AlarmZones
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraLastActivity
import com.milevo.toastcamcore.net.model.CameraToken
import com.milevo.toastcamcore.net.model.Timeline
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CameraService {

    /**
     * Chooses the leading path segments for a camera request; the text returned by toString is
     * what goes into {prefix}.
     */
    class CameraPrefix(val shared: Boolean, private val demo: Boolean) {
        companion object {
            /**
             * Global switch shared by every CameraPrefix instance; when it is false, shared
             * cameras fall back to plain cameras and only demo cameras keep a prefix.
             */
            var prefixEnabled: Boolean = true
        }

        constructor(camera: Camera) : this(camera.isShared, camera.isDemo)

        override fun toString(): String {
            val cameras = "cameras"
            // Shared takes priority over demo. With shared=true and demo=true, prefixEnabled=true
            // gives share/cameras, but prefixEnabled=false gives demo/cameras; a shared non-demo
            // camera with prefixEnabled=false gives cameras.
            if (prefixEnabled || demo) {
                when {
                    // The @Path uses encoded=true, so Retrofit keeps the slash as is. For
                    // example, a shared camera gives "share/cameras/{id}/token".
                    shared && prefixEnabled -> return "share/" + cameras
                    demo -> return "demo/" + cameras
                }
            }
            return cameras
        }
    }

    @GET("{prefix}/{id}/token")
    fun getCameraToken(@Path(value = "prefix", encoded = true) prefixFactory: CameraPrefix, @Path("id") cameraId: String): Call<CameraToken>

    @GET("{prefix}/{id}")
    fun getCamera(@Path(value = "prefix", encoded = true) prefixFactory: CameraPrefix, @Path("id") cameraId: String): Call<Camera>

    @GET("{prefix}/{id}/config")
    fun getCameraConfig(@Path(value = "prefix", encoded = true) prefixFactory: CameraPrefix, @Path("id") cameraId: String): Call<CameraConfig>

    /**
     * A null shopId is left out of the query.
     */
    @GET("{prefix}/{id}/alarmZones")
    fun getAlarmZoneList(@Path(value = "prefix", encoded = true) prefixFactory: CameraPrefix, @Path("id") cameraId: String, @Query("shopId") shopId: String? = null): Call<AlarmZones>

    @GET("{prefix}/{id}/lastActivity")
    fun getCameraLastActivity(@Path(value = "prefix", encoded = true) prefixFactory: CameraPrefix, @Path("id") cameraId: String): Call<CameraLastActivity>

    @GET("{prefix}/{id}/v2/timeline")
    fun getTimeline(@Path(value = "prefix", encoded = true) prefixFactory: CameraPrefix, @Path("id") cameraId: String, @Query("scale") scale: String? = null, @Query("start") start: String? = null, @Query("end") end: String? = null, @Query("shopId") shopId: String? = null): Call<Timeline>

    /**
     * The direction's string form is joined to EventWithRange inside one path segment; a null
     * filters value is left out of the query.
     */
    @GET("{prefix}/{id}/{direction}EventWithRange")
    fun getEvent(@Path(value = "prefix", encoded = true) prefixFactory: CameraPrefix, @Path("id") cameraId: String, @Path("direction") direction: NEXTPREV, @Query("scale") scale: String, @Query("queryTime") time: String, @Query("range") range: Int, @Query("filters") filters: String? = null): Call<Timeline.Event>
}
