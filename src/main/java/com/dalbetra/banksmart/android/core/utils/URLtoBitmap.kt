package com.dalbetra.banksmart.android.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads an image (a notification's banner) off the main thread; null when it can't be had.
 */
@Suppress("DEPRECATION")
class URLtoBitmap : AsyncTask<String?, Void?, Bitmap?>() {

    override fun doInBackground(vararg params: String?): Bitmap? {
        val url = params.firstOrNull() ?: return null
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }
}
