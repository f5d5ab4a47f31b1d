/*
 * Asks the server whether a beacon's IP matches, using an asynchronous Retrofit call, and reports
 * the answer through one of two callbacks.
 */
package com.milevo.toastcamcore.access.trigger

import com.milevo.toastcamcore.access.api
import com.milevo.toastcamcore.access.model.BeaconItem
import com.milevo.toastcamcore.net.model.CompareIp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun verifyIp(beaconItem: BeaconItem, onEqual: () -> Unit, onUnequal: () -> Unit) {
    api.compareIp(beaconItem)
        .enqueue(object : Callback<CompareIp> {
            override fun onResponse(call: Call<CompareIp>, response: Response<CompareIp>) {
                if (response.isSuccessful) {
                    // onEqual runs only when the HTTP status is 2xx and the body's own flag is
                    // true; a null body, a false flag or an error status all fall through to
                    // onUnequal.
                    if (response.body()?.isSuccessful == true) {
                        onEqual()
                        return
                    }
                }

                onUnequal()
            }

            // Network or conversion failures are reported as unequal and are not retried.
            override fun onFailure(call: Call<CompareIp>, t: Throwable) = onUnequal()
        })
}
