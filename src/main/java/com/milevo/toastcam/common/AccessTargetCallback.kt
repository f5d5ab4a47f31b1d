/*
 * Turns a Retrofit AccessTarget callback into two plain lambdas, converting a received body to an
 * AccessPoint.
 */
package com.milevo.toastcam.common

import com.milevo.toastcam.net.model.AccessTarget
import com.milevo.toastcam.net.model.toAccessPoint
import com.milevo.toastcamcore.net.model.AccessPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccessTargetCallback(
    private val successCallback: (accessPoint: AccessPoint?) -> Unit,
    private val failureCallback: (throwable: Throwable) -> Unit
) : Callback<AccessTarget> {
    override fun onFailure(call: Call<AccessTarget>, throwable: Throwable) {
        failureCallback(throwable)
    }

    override fun onResponse(call: Call<AccessTarget>, response: Response<AccessTarget>) {
        // Retrofit calls this for any HTTP response, including error statuses, so a missing body
        // reaches the success lambda as null.
        successCallback(response.body()?.toAccessPoint())
    }
}
