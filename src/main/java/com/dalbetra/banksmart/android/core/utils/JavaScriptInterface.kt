/*
 * Lets a WebView's blob PDFs open in a native viewer. getBase64StringFromBlobUrl builds a
 * javascript: URL that downloads the blob, reads it as a data URL and hands it to
 * Android.getBase64FromBlobData, so this object must be registered under the name Android. The
 * callback strips the data-URL prefix and decodes the Base64 into a timestamped PDF in the public
 * Documents directory. It then opens that file with ACTION_VIEW, and any error dialog is posted to
 * the main thread.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.core.content.FileProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class JavaScriptInterface(private val context: Context) {

    /**
     * Runs on the WebView's JavaScript bridge thread, not the main thread, so the dialogs below
     * are posted to the main looper.
     */
    private fun convertBase64StringToPdfAndStoreIt(base64PDf: String) {
        // create a new file
        val file = getFile()
        // Only a leading data URL prefix of exactly this PDF form is stripped before decoding.
        val pdfAsBytes = Base64.decode(base64PDf.replaceFirst("^data:application/pdf;base64,".toRegex(), ""), 0)
        FileOutputStream(file, false).use {
            it.write(pdfAsBytes)
            it.flush()
        }
        if (file.exists()) {
            // build the uri
            // uri to the pdf
            val data: Uri = if (Build.VERSION.SDK_INT >= 24) {
                FileProvider.getUriForFile(context, ApplicationConfiguration.fileProvider, file)
            } else {
                Uri.fromFile(file)
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(data, "application/pdf")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intent)
            } catch (exception: Exception) {
                Logger.error(exception)
                Handler(Looper.getMainLooper()).post { NotificationUtils.errorDialog(context, context.getString(R.string.error_no_app_found_to_open_pdf)) }
            }
        } else {
            Handler(Looper.getMainLooper()).post { NotificationUtils.showErrorInfo(context, context.getString(R.string.error_general)) }
        }
    }

    /**
     * Each call names a new file from the current time in milliseconds. receiptDirectory is joined
     * without a separator, and only the parent directories are created.
     */
    fun getFile(): File {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/" +
                ApplicationConfiguration.receiptDirectory + System.currentTimeMillis() + ".pdf"
        val file = File(path)
        val parent = file.parentFile
        parent?.mkdirs()
        return file
    }

    /**
     * The annotation exposes this method to page JavaScript, and the generated script calls it
     * with the data URL.
     */
    @JavascriptInterface
    @Throws(IOException::class)
    fun getBase64FromBlobData(base64Data: String) {
        convertBase64StringToPdfAndStoreIt(base64Data)
    }

    companion object {

        /**
         * blobUrl is inserted between single quotes unchanged, so it must not contain a quote. The
         * script calls back only on HTTP status 200, passing the FileReader data URL whose prefix
         * the Kotlin side removes.
         */
        @JvmStatic
        fun getBase64StringFromBlobUrl(blobUrl: String): String {
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '" + blobUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','application/pdf');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobPdf = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobPdf);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();"
        }
    }

}
