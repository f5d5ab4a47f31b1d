/*
 * Retrofit endpoints for camera access control, geofences, BLE status, access targets, sources and
 * summaries, and push or message resends. The camera id fills {id} where the path has it; form
 * posts send fields in the body, while deletes and reads pass their filters as query parameters.
 * Every method returns a Call typed as String.
 */
package app.network

import com.milevo.toastcam.net.IsMine
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CameraAccessApi {
    @GET("cameras/{id}/geofence/myStatus")
    fun getGeofenceStatus(
        @Path("id")cameraId: String): Call<String>

    /**
     * DELETE carries no form body here, so the user id goes in the query.
     */
    @DELETE("cameras/{id}/access/targets")
    fun deleteAccessTargets(@Path("id")cameraId: String, @Query("userId")userId: String): Call<String>

    @FormUrlEncoded
    @POST("access")
    fun registerAccess(
        @Field("cameraId")cameraId: String,
        @Field("paycoId")paycoId: String,
        @Field("nickName")nickName: String): Call<String>

    /**
     * Both ids are query parameters, applied to the camera named in the path.
     */
    @DELETE("cameras/{id}/access/sources")
    fun deleteAccessSources(
        @Path("id")cameraId: String,
        @Query("paycoId")paycoId: String,
        @Query("userId")userId: String
    ): Call<String>

    @GET("cameras/{id}/bleStatus")
    fun getBleStatus(
        @Path("id")cameraId: String): Call<String>

    /**
     * Same fields as createGeofence, sent with PUT instead of POST.
     */
    @FormUrlEncoded
    @PUT("cameras/{id}/geofence")
    fun updateGeofence(
        @Path("id")cameraId: String,
        @Field("position")position: String,
        @Field("distance")distance: String): Call<String>

    @FormUrlEncoded
    @POST("access/resendPush")
    fun resendPush(
        @Field("cameraId")cameraId: String,
        @Field("receiver")receiver: String): Call<String>

    @FormUrlEncoded
    @POST("access/resendMessage")
    fun resendMessage(
        @Field("paycoId")paycoId: String): Call<String>


    @GET("cameras/{id}/access/sources")
    fun getCameraAccessSources(
        @Path("id")cameraId:String,
    ): Call<String>


    @FormUrlEncoded
    @POST("cameras/{id}/geofence")
    fun createGeofence(
        @Path("id")cameraId: String,
        @Field("position")position: String,
        @Field("distance")distance: String): Call<String>

    @GET("access/targets")
    fun getAccessTargets(): Call<String>

    @GET("cameras/{id}/geofence")
    fun getGeofence(@Path("id")cameraId: String): Call<String>

    @GET("access/sources")
    fun getAccessSources(): Call<String>

    @GET("access/summary")
    fun getAccessSummary(): Call<String>

    /**
     * The first path segment is filled from target, so the root of the URL depends on that value;
     * lastTimestamp, count and orderby go in the query.
     */
    @GET("{target}/{id}/accessEvents/daily")
    fun getAccessEvents(
        @Path("target")target: IsMine,
        @Path("id")cameraId: String,
        @Query("lastTimestamp")timestamp: Long,
        @Query("count")count: Int,
        @Query("orderby")orderby: String): Call<String>

    /**
     * Same path as getAccessTargetCameras in AccessApi, but typed as String.
     */
    @GET("access/targetCameras")
    fun getTargetCameras(): Call<String>
}
