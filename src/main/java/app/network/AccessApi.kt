/*
 * Retrofit endpoints for access target cameras, raising an access alarm and checking an IP against
 * a camera. Each returns a Call typed with the model it parses into.
 */
package app.network

import com.milevo.toastcam.net.model.AccessTarget
import com.milevo.toastcamcore.net.ETER
import com.milevo.toastcamcore.net.model.CompareIp
import com.milevo.toastcamcore.net.model.StaffAccess
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccessApi {
    @GET("access/targetCameras")
    fun getAccessTargetCameras(): Call<AccessTarget>

    /**
     * Form-encoded POST: uuid, start, action and os go in the body, while major and minor go in
     * the URL query; when callers omit os, Kotlin passes "aos".
     */
    @FormUrlEncoded
    @POST("access/alarm")
    fun createAccessAlarm(
        @Field("uuid")uuid: String,
        @Query("major")major: String,
        @Query("minor")minor: String,
        @Field("start")start: Long,
        @Field("action")action: ETER,
        @Field("os")os: String = "aos"): Call<StaffAccess>

    @POST("access/checkIP")
    fun checkIp(
        @Query("cameraId")cameraId: String,
        @Query("uuid")uuid: String,
        @Query("major")major: String,
        @Query("minor")minor: String): Call<CompareIp>
}
