/*
 * Builds install-key requests whose paths begin with the shared basePath prefix, read again on
 * every call through Kotlin default arguments.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.model.InstallKey
import com.milevo.toastcamcore.net.model.RegisteredInstallKey
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InstallKeyApi {

    /**
     * encoded = true keeps the slashes in the prefix literal, so with the default basePath the
     * path is install/json/biz/installKey. time defaults to the current epoch milliseconds at call
     * time.
     */
    @GET("{prefix}installKey")
    fun createInstallKey(@Path(value = "prefix", encoded = true) prefix: String = basePath,
                         @Query("accountType") accountType: Int = 2,
                         @Query("time") time: Long = System.currentTimeMillis()): Call<InstallKey>

    /**
     * The key segment is URL-encoded while the prefix is not, giving
     * install/json/biz/{key}/isRegistered with the default prefix.
     */
    @GET("{prefix}{key}/isRegistered")
    fun isRegistered(@Path("key") installKey: String,
                     @Path(value = "prefix", encoded = true) prefix: String = basePath): Call<RegisteredInstallKey>

}
