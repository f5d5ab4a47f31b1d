/*
 * Retrofit endpoints for a camera's bridge: create and delete it, read and switch its mode, and
 * look up the linked account. Writes send form fields, the camera id fills the {id} path segment,
 * and most replies come back typed as String.
 */
package app.network

import com.milevo.toastcam.net.model.BridgeMode
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.model.Empty
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BridgeApi {
    @FormUrlEncoded
    @POST("cameras/{id}/keyweBridge")
    fun createKeyweBridge(
        @Path("id")cameraId: String,
        @Field("name")name: String): Call<String>

    @FormUrlEncoded
    @PUT("cameras/{id}/bridgeMode")
    fun updateBridgeMode(
        @Path("id")cameraId: String,
        @Field("status")type: OnOff): Call<String>

    @DELETE("cameras/{id}/keyweBridge")
    fun deleteKeyweBridge(@Path("id")cameraId: String): Call<String>

    @GET("b2c/keyweAccount")
    fun getKeyweAccount(): Call<String>

    @GET("cameras/{id}/bridgeMode")
    fun getBridgeMode(@Path("id")cameraId: String): Call<BridgeMode>

    /**
     * Same GET path as the account call above, but the reply is typed as Empty.
     */
    @GET("b2c/keyweAccount")
    fun getKeyweAccountInfo(): Call<Empty>

    /**
     * Same path as getBridgeMode, but the reply stays a String rather than BridgeMode.
     */
    @GET("cameras/{id}/bridgeMode")
    fun getBridgeModeStatus(@Path("id")cameraId: String): Call<String>

}
