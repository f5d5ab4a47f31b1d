/*
 * Starts a download of a URL into the public Downloads folder, choosing the mechanism by platform
 * version. From Android Q it hands off to DownloadService, which writes through MediaStore. Below
 * Q it queues a request with the system DownloadManager, which runs the transfer and shows its own
 * notifications.
 */
package com.milevo.toastcamui.files.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log

import java.io.File

object Downloader {

    fun download(
        context: Context,
        url: Uri?,
        fileName: String,
        title: String,
        progressDescription: String,
        completeDescription: String
    ) {
        // Q is API 29, the level DownloadService needs for MediaStore.Downloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DownloadService.enqueue(
                context,
                url,
                fileName,
                title,
                progressDescription,
                completeDescription
            )
        } else {
            // Any failure to build or enqueue the request is logged.
            runCatching {
                // This call is deprecated from Q, but this branch runs only below Q.
                @Suppress("DEPRECATION")
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val file = File(folder, fileName)
                // progressDescription is shown as the description for the whole download, and the
                // system notification stays visible in progress and after completion.
                val request = DownloadManager.Request(url)
                    .setTitle(title)
                    .setDestinationUri(Uri.fromFile(file))
                    .setDescription(progressDescription)
                    .setVisibleInDownloadsUi(true)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverMetered(true)

                val downloadManager = context
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.enqueue(request)
            }
                .onFailure {
                    Log.e("Downloader", "Could not enqueue download", it)
                }
        }
    }
}
