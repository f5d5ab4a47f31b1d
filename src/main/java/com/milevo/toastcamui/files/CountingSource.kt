/*
 * Wraps a download source to count bytes as they pass and report the running total, with the
 * body's content length, to the listener.
 */
package com.milevo.toastcamui.files

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class CountingSource(source: Source, private val progressResponseBody: ProgressResponseBody) :
    ForwardingSource(source) {

    var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long =
        super.read(sink, byteCount).also {
            // End of stream returns -1, which adds nothing: reads of 8192, 100, then -1 report
            // 8192, 8292, 8292.
            bytesRead += if (it == -1L) 0 else it
            progressResponseBody.getProgressListener().onProgress(
                bytesRead, progressResponseBody.getResponseBody().contentLength(), -1L
            )
        }
}
