/*
 * Downloads a URL on a background work thread and saves it into the shared Downloads collection
 * through MediaStore, with notifications along the way. The companion's enqueue packs the
 * arguments into Intent extras, and onHandleWork reads them back. onHandleWork runs a blocking
 * OkHttp call whose network interceptor wraps the body in ProgressResponseBody to drive throttled
 * progress notifications. It then streams the body into a pending MediaStore row and publishes it.
 * Progress, completion and failure notices share one notification id per job, so each replaces the
 * previous one, and everything opened is tracked in local vars so one cleanup step closes it
 * whatever the outcome.
 */
package com.milevo.toastcamui.files.download

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import java.io.IOException
import java.io.OutputStream
import java.util.Date
import java.util.Locale

import com.milevo.toastcamui.R
import com.milevo.toastcamui.files.DownloadProgressListener
import com.milevo.toastcamui.files.MimeTypeResolver
import com.milevo.toastcamui.files.ProgressResponseBody

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.BufferedSink
import okio.Sink
import okio.buffer
import okio.sink

/**
 * MediaStore.Downloads and IS_PENDING used below exist only from API 29; Downloader calls enqueue
 * only on Q (API 29) and later.
 */
@TargetApi(29)
class DownloadService : JobIntentService() {

    companion object {
        /**
         * Fixed job id: every download goes into the same JobIntentService work queue, whose items
         * are handled one at a time.
         */
        private const val JOB_ID = 1001
        private const val CHANNEL_ID = "DOWNLOAD_CHANNEL_ID"

        /**
         * Minimum gap in milliseconds between two shown progress updates, compared against
         * lastProgressTime.
         */
        private const val PROGRESS_THROTTLE_MS = 300

        /**
         * A null url is stored as a null "url" extra, which later fails the !! read in
         * onHandleWork and ends in the failure notification.
         */
        fun enqueue(
            context: Context,
            url: Uri?,
            fileName: String,
            title: String,
            progressDescription: String,
            completeDescription: String
        ) {
            // Any exception thrown by enqueueWork is caught here and ends in the empty onFailure,
            // so it does not reach the caller.
            runCatching {
                enqueueWork(
                    context,
                    DownloadService::class.java,
                    JOB_ID,
                    Intent(context, DownloadService::class.java).also {
                        it.putExtra("url", url?.toString())
                        it.putExtra("fileName", fileName)
                        it.putExtra("title", title)
                        it.putExtra("progressDescription", progressDescription)
                        it.putExtra("completeDescription", completeDescription)
                    }
                )
            }
                .onFailure {
                }
        }
    }


    /**
     * Time of the last shown progress update; the initial -1 lets the first callback pass the
     * throttle check. It is not reset between jobs.
     */
    private var lastProgressTime: Long = -1
    /**
     * Shared by the progress, completion and failure notifications of the current job; set at the
     * start of onHandleWork.
     */
    private var notificationId: Int = -1

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    /**
     * Channels exist only from Android O. Creating a channel whose id is already registered does
     * not add a second one, so running this on every onCreate is harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = CHANNEL_ID
            val descriptionText = CHANNEL_ID
            // Low importance keeps the frequent progress updates silent.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onHandleWork(intent: Intent) {
        notificationId = generateNotificationId()

        // Declared outside runCatching so the also block can release whatever was opened before a
        // failure.
        var call: Call? = null
        var response: Response? = null
        var retriever: MediaMetadataRetriever? = null
        var outputStream: OutputStream? = null
        var sink: Sink? = null
        var bufferedSink: BufferedSink? = null
        // Non-null only while the MediaStore row exists but is still pending; cleanup deletes such
        // a row, so a failed write leaves no half-written entry.
        var pendingUri: Uri? = null

        runCatching {
            // A missing url, title or description throws on !!, which the onFailure branch turns
            // into the failure notification; fileName alone may be null.
            val url = intent.getStringExtra("url")!!
            val fileName = intent.getStringExtra("fileName")
            val title = intent.getStringExtra("title")!!
            val progressDescription = intent.getStringExtra("progressDescription")!!
            val completeDescription = intent.getStringExtra("completeDescription")!!

            val mimeType = MimeTypeResolver.getMimeType(fileName)

            // The network interceptor replaces the response body with ProgressResponseBody, so
            // reading that body while writing the file drives onProgress.
            val client = OkHttpClient.Builder()
                .addNetworkInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    originalResponse.newBuilder()
                        .body(
                            ProgressResponseBody(
                                originalResponse.body()!!,
                                object : DownloadProgressListener {

                                    override fun onProgress(
                                        bytesRead: Long,
                                        contentLength: Long,
                                        chunkBytes: Long
                                    ) {
                                        // Files over 3 MiB show two decimals, smaller ones one.
                                        // For example, 5,242,880 of 10,485,760 bytes gives "0.50",
                                        // i.e. 0.5; 460,000 of 1,000,000 bytes gives "0.5".
                                        // Locale.US forces a dot separator so toFloat can parse
                                        // the string back, and coerceAtMost keeps the ratio at or
                                        // below 1.
                                        val floatFormat = if (contentLength > 3 * 1024 * 1024) {
                                            "%.2f"
                                        } else {
                                            "%.1f"
                                        }
                                        // Round the ratio to the displayed precision
                                        val floatRatio = floatFormat.format(
                                            Locale.US,
                                            (bytesRead.toFloat() / contentLength)
                                        ).toFloat().coerceAtMost(1f)

                                        // Throttle progress notification updates
                                        val currentTime = System.currentTimeMillis()
                                        // Callbacks within 300 ms of the last shown update are
                                        // dropped, so a fast download produces a handful of
                                        // updates rather than one per chunk.
                                        if (currentTime - lastProgressTime >
                                            PROGRESS_THROTTLE_MS
                                        ) {
                                            lastProgressTime = currentTime
                                            showProgressNotification(
                                                floatRatio,
                                                title,
                                                progressDescription
                                            )
                                        }
                                    }
                                }
                            )
                        )
                        .build()
                }
                .build()

            val request = Request.Builder()
                .url(url)
                .build()

            val downloadCall = client.newCall(request)
            call = downloadCall

            // Blocks this work thread until the response headers arrive; the body itself is read
            // later by writeAll.
            val downloadResponse = downloadCall.execute()
            response = downloadResponse
            // Non-2xx responses fail here, before any MediaStore row is created.
            if (!downloadResponse.isSuccessful) throw IOException("Unexpected code $downloadResponse")

            val metadataRetriever = MediaMetadataRetriever()
            retriever = metadataRetriever
            // Duration is read from the saved file after the write. It falls back to 0 when the
            // file cannot be parsed or the key is absent.

            val values = ContentValues()
            values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            // DATE_ADDED is in seconds since the epoch, hence the division by 1000.
            values.put(MediaStore.Video.Media.DATE_ADDED, (System.currentTimeMillis() / 1000).toInt())
            // Marks the row pending, which hides it from other apps until the update below clears
            // the flag.
            values.put(MediaStore.Video.Media.IS_PENDING, 1)

            val contentResolver = contentResolver

            val externalContentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            contentResolver.insert(externalContentUri, values)?.let { uri ->
                pendingUri = uri
                outputStream = contentResolver.openOutputStream(uri, "w")

                sink = outputStream?.sink()
                bufferedSink = sink?.buffer()
                // writeAll pulls the whole body through ProgressResponseBody, so the progress
                // callbacks fire during this copy.
                bufferedSink?.writeAll(downloadResponse.body()!!.source())
                bufferedSink?.flush()

                // Cleared so the update below changes only DURATION and IS_PENDING.
                values.clear()
                val duration = runCatching {
                    metadataRetriever.setDataSource(this@DownloadService, uri)
                    metadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION
                    )?.toLong()
                }.getOrNull() ?: 0L
                values.put(MediaStore.Video.Media.DURATION, duration)
                // Clearing IS_PENDING publishes the file; pendingUri is then nulled so cleanup
                // does not delete the finished row.
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, values, null, null)
                pendingUri = null

                // Uses the same notificationId, so it replaces the progress notification.
                showCompleteNotification(uri, title, completeDescription)
            }
        }
            .onFailure {
                // The progress notification cannot be swiped away, so a failure notice replaces it.
                val builder = NotificationCompat.Builder(this@DownloadService, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(getString(R.string.request_failed))
                    .setAutoCancel(true)
                NotificationManagerCompat.from(this@DownloadService).notify(notificationId, builder.build())
            }
            .also {
                // Runs after both success and failure; after a failure mid-transfer this stops the
                // call.
                call?.cancel()

                // Closed in order: response, then the buffered sink, the raw sink and finally the
                // stream they wrap.
                response?.close()
                bufferedSink?.close()
                sink?.close()
                outputStream?.close()
                // Only a row left pending by a failure is still referenced here and deleted.
                pendingUri?.let { contentResolver.delete(it, null, null) }
                retriever?.release()
            }
    }

    /**
     * Takes the last five digits of the current time in milliseconds: a time ending in 98765 gives
     * 98765, and one ending in 00042 gives 42, so ids fall in 0..99999.
     */
    private fun generateNotificationId(): Int {
        Date().time.toString()
            .substring(Date().time.toString().length - 5)
            .let {
                return it.toInt()
            }
    }

    /**
     * The 0..1 ratio is scaled to the 0..100 progress range, so 0.5 becomes 50.
     */
    private fun showProgressNotification(floatRatio: Float, title: String, description: String) {
        val builder = NotificationCompat.Builder(this@DownloadService, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)
            .setProgress(100, (floatRatio * 100).toInt(), false)

        with(NotificationManagerCompat.from(this@DownloadService)) {
            val notification = builder.build()
            // FLAG_NO_CLEAR keeps the user from dismissing the notification while the download
            // runs.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            notify(notificationId, notification)
        }
    }

    private fun showCompleteNotification(uri: Uri, title: String, description: String) {
        // The read grant lets the app that handles ACTION_VIEW open the MediaStore uri.
        val intent = Intent(Intent.ACTION_VIEW, uri).also {
            it.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_CANCEL_CURRENT replaces any existing intent with request code 0.
        val pendingIntentFlags = (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val pendingIntent = PendingIntent.getActivity(this@DownloadService, 0, intent, pendingIntentFlags)

        val builder = NotificationCompat.Builder(this@DownloadService, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(this@DownloadService)) {
            notify(notificationId, builder.build())
        }
    }

}
