/*
 * Builds the shared HTTP stack: createHttpClient makes an OkHttp client with a cookie jar, a
 * request interceptor, 20-second timeouts and a capped dispatcher, and createRetrofitBuilder wraps
 * a new one of those clients with RxJava2 call adapters and converters. Service factories either
 * reuse one lazily created builder bound to Configuration.baseUrl or make a new builder for a base
 * URL the caller gives.
 */
package com.milevo.toastcamcore.net

import com.milevo.toastcamcore.net.interceptor.CookieStoreJar
import com.milevo.toastcamcore.net.interceptor.RequestInterceptor
import com.milevo.toastcamcore.util.JacksonHelper
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object API {

    /**
     * Retrofit service 관련 구성 정보
     */
    object Configuration {
        /**
         * Must be assigned before baseUrl, host or any service is first used, since reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var domain: String
        private var bizPath = "json/biz/"

        /**
         * getter
         */
        val baseUrl: String by lazy { domain + bizPath }
        val host: String by lazy { URI(domain).host }

        /**
         * BizPath Setter
         */
        fun setBizPath(bizPath: String) {
            // Only affects baseUrl if called before that lazy value is first read; after that the
            // cached domain plus old bizPath stays.
            this.bizPath = bizPath
        }
        fun getBizPath() = this.bizPath
    }

    /**
     * RetrofitBuilder
     */
    private val lazyRetrofitBuilder: Retrofit.Builder by lazy {
        // Reads Configuration.baseUrl once, when the first shared service is created, so every
        // later service from this builder uses that same base URL.
        createRetrofitBuilder().baseUrl(Configuration.baseUrl)
    }

    /**
     * OkHttpClient
     */
    val lazyOkHttpClient: OkHttpClient = createHttpClient()

    fun <T : Any> createServiceFromKClass(clazz: KClass<T>): T =
        lazyRetrofitBuilder.build().create(clazz.java)

    @JvmStatic
    fun <T : Any> createService(clazz: Class<T>): T =
        lazyRetrofitBuilder.build().create(clazz)

    /**
     * Makes a new builder, and so a new OkHttpClient, on every call; Retrofit rejects a baseUrl
     * that does not end in a slash.
     */
    fun <T : Any> createServiceWithBaseUrl(clazz: KClass<T>, baseUrl: String): T =
        createRetrofitBuilder().baseUrl(baseUrl).build().create(clazz.java)

    /**
     * 공통 HttpClient 생성 함수
     */
    @JvmStatic
    fun createHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(CookieStoreJar())
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(RequestInterceptor())
        .dispatcher(Dispatcher().apply {
            // At most 1024 calls run at once and 5 per host; further calls wait in the dispatcher
            // queue until a slot frees.
            maxRequests = 1024
            maxRequestsPerHost = 5
        })
        .build()

    /**
     * 공통 Retrofit.Builder 생성 함수
     */
    private fun createRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
        .client(createHttpClient())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(JacksonHelper.mapper))
}
