/*
 * Writes HTTP response bodies to files under the public Documents folder and, for the saveFile
 * variants, opens them in an external viewer. The private getFile overloads build a unique
 * timestamped path and create its folders. saveFile writes the bytes, turns the file into a
 * shareable Uri and launches an ACTION_VIEW intent, reporting the outcome in an ApiModel.
 * storeFile only writes the bytes and emits the File. Every method defers its work until
 * subscription, so disk I/O runs on whatever scheduler the subscriber chooses.
 */
package com.dalbetra.banksmart.android.core.data.savefile

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider

import retrofit2.Response

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.SaveFileRepo

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.File
import java.io.FileOutputStream

import okhttp3.ResponseBody

class SaveFileRepoImpl(private val application: Application) : SaveFileRepo {

    /**
     * Builds Documents/banksmart/<dir>/<dir>_<name>_<millis>.pdf; for example, directory "loan"
     * and name "schedule" give .../Documents/banksmart/loan/loan_schedule_<millis>.pdf, and the
     * millisecond suffix keeps repeated downloads from overwriting each other.
     */
    private fun getFile(directoryName: String, fileName: String): File {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath +
                "/$DIRECTORY_NAME/${directoryName}/${directoryName}_${fileName}_" + System.currentTimeMillis() + ".pdf"
        val file = File(path)
        if (!file.exists()) {
            // Creates the banksmart and sub-folder chain so that the FileOutputStream opened by
            // the callers can succeed.
            file.parentFile.mkdirs()
        }
        return file
    }

    /**
     * Same path scheme as the PDF overload, but with the caller's extension in place of pdf.
     */
    private fun getFile(directoryName: String, fileName: String, extension: String): File {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath +
                "/$DIRECTORY_NAME/${directoryName}/${directoryName}_${fileName}_" + System.currentTimeMillis() + ".$extension"
        val file = File(path)
        if (!file.exists()) {
            file.parentFile.mkdirs()
        }
        return file
    }

    override fun saveFile(
        response: Response<ResponseBody>,
        directoryName: String,
        fileName: String
    ): io.reactivex.Observable<ApiModel> {
        // fromCallable runs the write and launch only on subscription; any exception thrown
        // inside, such as an I/O error or a null body, is delivered as onError.
        return Observable.fromCallable {
            val file = getFile(directoryName, fileName)
            val outputStream = FileOutputStream(file)
            outputStream.use {
                // bytes() reads the entire body into memory before writing it.
                outputStream.write(response.body()!!.bytes())
                outputStream.flush()
            }

            val file_uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                file_uri = FileProvider.getUriForFile(
                    application,
                    ApplicationConfiguration.fileProvider,
                    file
                )
            } else {
                file_uri = Uri.fromFile(file)
            }

            return@fromCallable try {
                val pdfIntent = Intent(Intent.ACTION_VIEW)
                pdfIntent.setDataAndType(file_uri, "application/pdf")
                // Assignment replaces any prior flags. NO_HISTORY keeps the viewer out of the back
                // stack, the read grant lets the viewer open the content Uri, and NEW_TASK is
                // needed to start an activity from a non-Activity context.
                pdfIntent.flags =
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                application.baseContext.startActivity(pdfIntent)
                ApiModel().apply { isSuccess = true }
            } catch (e: ActivityNotFoundException) {
                ApiModel().apply {
                    isSuccess = false
                    message = "Activity Not Found To Load Pdf Document"
                }
            }
        }
    }

    /**
     * Writes to a file supplied by the caller and emits that same file, then completes; any
     * exception, including a null body, is sent to onError. No viewer is launched.
     */
    override fun storeFile(response: Response<ResponseBody>, file: File): Observable<File> {
        return Observable.create { emitter: ObservableEmitter<File> ->
            try {
                val outputStream = FileOutputStream(file)
                outputStream.use {
                    outputStream.write(response.body()!!.bytes())
                    outputStream.flush()
                }

                emitter.onNext(file)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun saveFile(
        response: Response<ResponseBody>,
        directoryName: String,
        fileName: String,
        extension: String
    ): Observable<ApiModel> {
        return Observable.fromCallable {
            val file = getFile(directoryName, fileName, extension)
            val outputStream = FileOutputStream(file)
            outputStream.use {
                outputStream.write(response.body()!!.bytes())
                outputStream.flush()
            }

            val file_uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                file_uri = FileProvider.getUriForFile(
                    application,
                    ApplicationConfiguration.fileProvider,
                    file
                )
            } else {
                file_uri = Uri.fromFile(file)
            }

            return@fromCallable try {
                val pdfIntent = Intent(Intent.ACTION_VIEW)
                // Only "pdf" is labelled application/pdf; any other extension, for example "csv",
                // is labelled application/vnd.ms-excel.
                pdfIntent.setDataAndType(file_uri, if (extension == "pdf") "application/pdf" else "application/vnd.ms-excel")
                pdfIntent.flags =
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                application.baseContext.startActivity(pdfIntent)
                ApiModel().apply { isSuccess = true }
            } catch (e: ActivityNotFoundException) {
                ApiModel().apply {
                    isSuccess = false
                    message = "Activity Not Found To Load $extension Document"
                }
            }
        }
    }

    override fun storeFile(
        response: Response<ResponseBody>,
        directoryName: String,
        fileName: String,
        extension: String
    ): Observable<File> {
        // An empty extension defaults to jpg, so the file still gets a suffix.
        val fileExt = if (extension == "") "jpg" else extension
        // Writes the file and emits it without launching a viewer; failures surface as onError.
        return Observable.fromCallable {
            val file = getFile(directoryName, fileName, fileExt)
            val outputStream = FileOutputStream(file)
            outputStream.use {
                outputStream.write(response.body()!!.bytes())
                outputStream.flush()
            }

            file
        }
    }

    companion object {
        private const val DIRECTORY_NAME = "banksmart"
    }
}
