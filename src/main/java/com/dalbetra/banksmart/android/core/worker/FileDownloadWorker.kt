/*
 * Runs a background download. It reads a URL, a prefix and a numeric type from the input data,
 * picks a downloader for that type and takes the first HTTP response. It then streams the response
 * body into a new file in the public Downloads folder. One shared notification builder is posted
 * under a single tag and id, so the start, progress, completion and error notices replace each
 * other. Tapping the notice opens the saved file through a FileProvider URI.
 */
package com.dalbetra.banksmart.android.core.worker

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Single
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.pow

class FileDownloadWorker(private val context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    /**
     * Input data stores the type as its ordinal, so the order of these constants matters to
     * callers; a FILE_TYPE of 3 selects PDF.
     */
    enum class DownloadType {
        NORMAL, KYC, EXCEL, PDF, DOCUMENT
    }

    companion object {
        const val FILE_URL = "file_url"
        const val FILE_TYPE = "file_type"
        const val FILE_PREFIX = "file_prefix"
        const val ROUTE_CODE = "route_code"
    }

    /**
     * Built from the URL and the start time in createWork, so each run posts to its own
     * notification tag.
     */
    private var notificationId: String? = null
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Reused by every show method, so each call changes only what it sets and keeps the rest, such
     * as the content text and the tap intent.
     */
    private val builder =
        NotificationCompat.Builder(context, context.getString(R.string.notification_download_channel_id))
            .apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(context.getString(R.string.cr_downloading_file))
                setOngoing(true)
                setAutoCancel(true)
            }

    /**
     * NORMAL and KYC pass only the URL, each under the key its downloader expects; DOCUMENT, EXCEL
     * and PDF forward the whole input map. The KYC cast throws when FILE_URL is missing.
     */
    private fun getDownloader(type: DownloadType): FileDownloadInterface {
        return when (type) {
            DownloadType.NORMAL -> {
                val params = HashMap<String, Any?>()
                val url = inputData.getString(FILE_URL)
                params["files"] = url
                DocumentDownloader(params.toMap())
            }
            DownloadType.KYC -> {
                val params = HashMap<String, Any?>()
                val url = inputData.getString(FILE_URL) as String
                params["file"] = url
                KycDocumentDownloader(params)
            }
            DownloadType.DOCUMENT -> PdfDocumentDownloader(inputData.keyValueMap.toMap())
            DownloadType.EXCEL, DownloadType.PDF -> {
                val params = inputData.keyValueMap
                StatementDocumentDownloader(params.toMap())
            }
        }
    }

    /**
     * A content type of application/pdf with prefix stmt gives stmt, then the current
     * milliseconds, then .pdf. Unknown types get the extension unknown.
     */
    private fun getFileName(contentType: String, filePrefix: String?): String {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
        val fileExtension =
            if (extension == null || extension.equals("null", true)) "unknown" else extension
        return "$filePrefix${System.currentTimeMillis()}.$fileExtension"
    }

    private fun getPendingIntentForFile(contentType: String, file: File): PendingIntent {
        val onClickIntent = Intent(Intent.ACTION_VIEW)
        onClickIntent.setDataAndType(
            FileProvider.getUriForFile(context, ApplicationConfiguration.fileProvider, file),
            contentType
        )

        onClickIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

        // Android 12 and later reject a PendingIntent that has no mutability flag.
        val flag = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        onClickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return PendingIntent.getActivity(context, 0, onClickIntent, flag)
    }

    /**
     * progress is a percentage of 100, while max and cProgress are megabytes shown with one
     * decimal, such as 1.0 MB / 5.0 MB.
     */
    @SuppressLint("DefaultLocale")
    private fun showDownloadProgress(
        progress: Int,
        max: Double,
        cProgress: Double
    ) {
        Logger.debug("showDownloadProgress: $progress")
        builder.apply {
            setProgress(100, progress, false)
            setContentTitle("${String.format("%.1f", cProgress)} MB / ${String.format("%.1f", max)} MB")
            notificationManager.notify(notificationId, 0, this.build())
        }
    }

    /**
     * Clearing the bar and the ongoing flag makes the finished notice dismissible, and the tap
     * intent set during the copy stays on it.
     */
    private fun showDownloadComplete() {
        Logger.debug("showDownloadComplete")
        builder.apply {
            setContentTitle("File downloaded")
            setProgress(0, 0, false)
            setOngoing(false)
            notificationManager.notify(notificationId, 0, this.build())
        }
    }

    private fun showDownloadError() {
        Logger.debug("showDownloadError")
        builder.apply {
            setContentTitle("Failed to download file!")
            setProgress(0, 0, false)
            setOngoing(false)
            notificationManager.notify(notificationId, 0, this.build())
        }
    }

    private fun showDownloadStart() {
        Logger.debug("showDownloadStart")
        builder.apply {
            setProgress(100, 0, true)
            setContentTitle("Starting file download")
            notificationManager.notify(notificationId, 0, this.build())
        }
    }

    override fun createWork(): Single<Result> {
        val params = mutableMapOf<String, Any>()
        val url = inputData.getString(FILE_URL)
        val prefix = inputData.getString(FILE_PREFIX)
        // A missing FILE_TYPE defaults to 0, which is NORMAL; an index outside the enum throws
        // before any request is made.
        val type = DownloadType.values()[inputData.getInt(FILE_TYPE, 0)]
        notificationId = url + System.currentTimeMillis()
        builder.setContentText(prefix)
        // FILE_URL is required, and the !! throws when it is absent.
        params["files"] = url!!
        builder.setContentText(prefix)
        // doOnSubscribe shows the start notice before the request. firstOrError keeps only the
        // first response, and an empty stream fails.
        return getDownloader(type)
            .downloadFile(type)
            .doOnSubscribe { showDownloadStart() }
            .firstOrError()
            .flatMap {
                // The copy runs synchronously on the thread that delivers the response, and each
                // path reports exactly one result.
                Single.create<Result> { emitter ->
                    var input: BufferedInputStream? = null
                    var output: OutputStream? = null
                    try {
                        val bufferSize = 4096
                        var total: Long = 0
                        var current: Long
                        var time: Long
                        val data = ByteArray(bufferSize)
                        // Retrofit leaves body() null for an unsuccessful response, so the !!
                        // sends such a response to the error path.
                        val body = it.body()!!
                        // contentLength is -1 when unknown; for -1 or 0 the progress shows 0% and
                        // the bytes read so far as the size.
                        val count = body.contentLength()
                        input = BufferedInputStream(body.byteStream(), 8 * 1024)
                        var startTime = System.currentTimeMillis()
                        val maxSize = count / 1024.0.pow(2)
                        val fileName = getFileName(body.contentType().toString(), prefix)
                        builder.setContentText(fileName)
                        // The file goes to the shared Downloads directory. The millisecond
                        // timestamp in its name keeps repeated downloads apart.
                        val mFile = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            fileName
                        )
                        output =
                            FileOutputStream(
                                mFile
                            )
                        // Set before the copy starts, so the progress, completion and error
                        // notices all open this file when tapped.
                        builder.setContentIntent(
                            getPendingIntentForFile(
                                body.contentType().toString(),
                                mFile
                            )
                        )
                        // The also block stores each read's byte count in current before the -1
                        // check, so the loop body knows the size of the chunk just read.
                        while (input.read(data).also { bytesReadCounter ->
                                current = bytesReadCounter.toLong()
                            } != -1) {
                            total += current
                            val currentSize = total / 1024.0.pow(2)
                            // With a count of 5,242,880 and a total of 1,048,576 this gives 20,
                            // shown as 1.0 MB / 5.0 MB. Multiplying before dividing keeps the
                            // integer result exact.
                            val percentage = if (count > 0) (total * 100 / count).toInt() else 0
                            time = System.currentTimeMillis() - startTime
                            if (time > 500) {
                                // update at most every 500ms, otherwise the notification would flicker
                                showDownloadProgress(
                                    percentage,
                                    if (count > 0) maxSize else currentSize,
                                    currentSize
                                )
                                Logger.debug("download progress: $percentage")
                                startTime = System.currentTimeMillis()
                            }
                            // Writes only current bytes, because a read may fill less than the
                            // 4096-byte buffer.
                            output.write(data, 0, current.toInt())
                        }
                        // Streams are closed here on success and in the catch block on an exception.
                        output.flush()
                        output.close()
                        input.close()
                        showDownloadComplete()
                        emitter.onSuccess(Result.success())

                    } catch (e: Exception) {
                        Logger.error(e)
                        // runCatching stops a failing close from replacing the original exception
                        // before the error notice and onError.
                        runCatching { output?.close() }
                        runCatching { input?.close() }
                        showDownloadError()
                        emitter.onError(e)
                    }
                }
            }
    }
}
