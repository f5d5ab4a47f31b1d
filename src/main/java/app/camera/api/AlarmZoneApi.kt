/*
 * Retrofit GET returning one camera's alarm zones of a given type as AIZone; the returned Call
 * still has to be executed or enqueued.
 */
package app.camera.api

import com.milevo.toastcambiz.api.model.AIZone
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AlarmZoneApi {
    @GET("cameras/{id}/alarmZones/{zoneType}")
    fun getAlarmZones(
        @Path("id") cameraId: String,
        @Path("zoneType") type: String
    ): Call<AIZone>
}
