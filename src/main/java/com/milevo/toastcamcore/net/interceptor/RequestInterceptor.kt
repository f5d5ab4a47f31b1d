package com.milevo.toastcamcore.net.interceptor

import com.milevo.toastcamcore.util.Logger2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request on and logs its method, URL and the response status.
 */
class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Logger2.debug("[${response.code()}] ${request.method()} ${request.url()}")
        return response
    }
}
