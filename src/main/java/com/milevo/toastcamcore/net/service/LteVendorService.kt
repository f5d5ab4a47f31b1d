/*
 * Fetches a static JSON file of LTE APN presets, parsed into LteApnPresets.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.LteApnPresets
import retrofit2.Call
import retrofit2.http.GET

interface LteVendorService {
    @GET("static/ltevendor.json")
    fun getLteApnPresets(): Call<LteApnPresets>
}
