/*
 * Declares YouTube Data API v3 endpoints for live streaming: reading and creating streams,
 * creating broadcasts, binding a broadcast to a stream, moving a broadcast to a new status, and
 * listing broadcasts. Every call carries the Authorization header and a key query parameter
 * supplied by the caller. Some methods return RxJava Single and others return Retrofit Call, so
 * the Retrofit instance needs an RxJava call adapter as well as its default Call support. The
 * default part strings choose which resource sections the API returns, and callers override them
 * only when they need other fields.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcast
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcastRequestBody
import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcasts
import com.milevo.toastcamcore.net.model.YouTubeLiveStream
import com.milevo.toastcamcore.net.model.YouTubeLiveStreamRequestBody
import com.milevo.toastcamcore.net.model.YouTubeLiveStreams
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface YouTubeApi {
    /**
     * streamId is sent as the id filter, so the response lists only the matching streams.
     */
    @GET("youtube/v3/liveStreams")
    fun getLiveStreams(
        @Header("Authorization") auth: String,
        @Query("key") clientId: String,
        @Query("id") streamId: String,
        @Query("part") part: String = "snippet,cdn,status"
    ): Single<YouTubeLiveStreams>

    @POST("youtube/v3/liveStreams")
    fun createLiveStreams(
        @Header("Authorization") auth: String,
        @Query("key") clientId: String,
        @Body body: YouTubeLiveStreamRequestBody,
        @Query("part") part: String = "snippet,cdn"
    ): Single<YouTubeLiveStream>

    @GET("youtube/v3/liveBroadcasts")
    fun getBoradcastForStatus(
        @Header("Authorization") auth: String,
        @Query("key") clientId: String,
        @Query("id") boradcastId: String,
        @Query("part") part: String = "status,id"
    ): Call<YouTubeLiveBroadcasts>

    @POST("youtube/v3/liveBroadcasts")
    fun createLiveBroadcasts(
        @Header("Authorization") auth: String,
        @Query("key") clientId: String,
        @Body body: YouTubeLiveBroadcastRequestBody,
        @Query("part") part: String = "snippet,status,contentDetails"
    ): Single<YouTubeLiveBroadcast>

    /**
     * When streamId is left null, Retrofit omits that query parameter entirely, so the request is
     * sent without a stream.
     */
    @POST("youtube/v3/liveBroadcasts/bind")
    fun bindLiveBroadcasts(
        @Header("Authorization") auth: String,
        @Query("key") clientId: String,
        @Query("id") boreacastId: String,
        @Query("streamId") streamId: String? = null,
        @Query("part") part: String = "snippet"
    ): Single<YouTubeLiveBroadcast>

    /**
     * With the defaults, this asks the API to move the broadcast to "live". Pass another
     * broadcastStatus to request a different transition.
     */
    @POST("youtube/v3/liveBroadcasts/transition")
    fun transition(
        @Header("Authorization") auth: String,
        @Query("key") clientId: String,
        @Query("id") boreacastId: String,
        @Query("broadcastStatus") broadcastStatus: String = "live",
        @Query("part") part: String = "snippet,status"
    ): Call<YouTubeLiveBroadcast>

    /**
     * By default this asks for up to 50 broadcasts of every status and type. pageToken stays out
     * of the first request; to read later pages, pass the token taken from the previous response.
     */
    @GET("youtube/v3/liveBroadcasts")
    fun getCompletedList(
        @Header("Authorization") auth: String,
        @Query("key") clientId: String,
        @Query("maxResults") size: Int = 50,
        @Query("broadcastStatus") broadcastStatus: String = "all",
        @Query("broadcastType") broadcastType: String = "all",
        @Query("part") part: String = "snippet,contentDetails,status",
        @Query("pageToken") pageToken: String? = null
    ): Call<YouTubeLiveBroadcasts>
}
