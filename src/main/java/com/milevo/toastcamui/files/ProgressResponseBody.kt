/*
 * Wraps an OkHttp response body so that reading it reports download progress: source() wraps the
 * real source in a CountingSource once and buffers it, and that source calls back into
 * getResponseBody and getProgressListener on every read.
 */
package com.milevo.toastcamui.files

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: DownloadProgressListener
) : ResponseBody() {

    private var cachedSource: BufferedSource? = null

    /**
     * OkHttp gives -1 when the length is unknown, and that value reaches the listener.
     */
    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        // Cached so every read shares one counter; a new wrapper per call would restart the count
        // at zero.
        if (cachedSource == null) {
            cachedSource = wrapSource(responseBody.source()).buffer()
        }
        return cachedSource!!
    }

    private fun wrapSource(source: Source): Source = CountingSource(source, this)

    fun getResponseBody(): ResponseBody = responseBody

    fun getProgressListener(): DownloadProgressListener = progressListener
}
