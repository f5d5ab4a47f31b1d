/*
 * Receives download progress as total size, bytes loaded so far and current transfer rate.
 */
package com.milevo.toastcamui.files;

public interface DownloadProgressListener {
    void onProgress(long totalBytes, long bytesLoaded, long bytesPerSecond);
}
