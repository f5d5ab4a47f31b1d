/*
 * Loads bitmaps by URL through a shared OkHttp client and keeps decoded results in an in-memory
 * LRU cache keyed by URL. loadBitmap checks the cache and enqueues a request only on a miss.
 * ResponseCallback decodes the body on OkHttp's thread and caches any non-null bitmap. Every
 * outcome, whether a hit, a decoded bitmap, a failure or a null, reaches the caller through
 * deliverOnMain on the main looper.
 */
package com.milevo.toastcamcore.net

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object BitmapLoader {
    private val bitmapCache: LruCache<String, Bitmap>
    private val httpClient: OkHttpClient = API.createHttpClient()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        // maximum cache size in bytes
        val cacheSize: Int = 1024 * 1024 * 10
        // Each entry is counted by its bitmap's byte size, so this limit is 10,485,760 bytes.
        bitmapCache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    }

    /**
     * Keeps the URL so the bitmap is cached under the same key that loadBitmap looks up.
     */
    class ResponseCallback(private val onCallback: (Bitmap?) -> Void?, private val url: String) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            BitmapLoader.deliverOnMain(null, onCallback)
        }

        override fun onResponse(call: Call, response: Response) {
            val body = response.body()
            if (body != null) {
                // decodeStream returns null for undecodable data, and use closes the stream either
                // way.
                val bitmap = body.byteStream().use { BitmapFactory.decodeStream(it) }
                try {
                    if (bitmap != null) bitmapCache.put(url, bitmap)
                    BitmapLoader.deliverOnMain(bitmap, onCallback)
                } catch (e: Exception) {
                    // failures while caching or posting are ignored
                }
            } else {
                // A missing body reports null, just as a network failure does.
                BitmapLoader.deliverOnMain(null, onCallback)
            }
        }
    }

    private fun buildRequest(url: String): Request {
        return Request.Builder()
                .url(url)
                .build()
    }

    private fun deliverOnMain(bitmap: Bitmap?, onCallback: (Bitmap?) -> Void?) {
        // Because delivery is posted, even a cache hit calls back after loadBitmap returns.
        mainHandler.post{
            try {
                onCallback(bitmap)
            } catch (e: Exception) {
                // errors thrown by the callback are ignored
            }
        }
    }

    fun clearCache() {
        bitmapCache.evictAll()
    }

    fun loadBitmap(url: String, onCallback: (Bitmap?) -> Void?) {
        var bitmap = bitmapCache.get(url)
        if (bitmap != null) {
            deliverOnMain(bitmap, onCallback)
        } else {
            // Concurrent misses for one URL each start a request, and the later put replaces the
            // earlier entry.
            val callBitmap = httpClient.newCall(buildRequest(url))
            callBitmap.enqueue(ResponseCallback(onCallback, url))
        }

    }
}
