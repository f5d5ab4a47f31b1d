/*
 * Fetches a notice by id from the same notices/{id} endpoint, either as raw body text or parsed
 * into Notice.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.Notice
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface NoticeService {
    @GET("notices/{id}")
    fun getNoticeText(@Path("id") noticeId: String): Call<String>

    @GET("notices/{id}")
    fun getNotice(@Path("id") noticeId: String): Call<Notice>
}
