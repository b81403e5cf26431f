package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a picture (a QR code, or a view drawn as it shows) as a PNG in the app's cache and gives
 * its content Uri through the app's file provider, for sharing.
 */
object ViewToImageConverter {

    @JvmStatic
    fun getImageUri(context: Context, bitmap: Bitmap): Observable<Uri> =
        Observable.fromCallable { saveImage(context, bitmap) }

    @JvmStatic
    fun getImageUri(view: View): Observable<Uri> =
        Observable.fromCallable { saveImage(view.context, drawView(view)) }

    private fun drawView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    private fun saveImage(context: Context, bitmap: Bitmap): Uri {
        val folder = File(context.cacheDir, "images")
        folder.mkdirs()
        val file = File(folder, "shared_image.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, ApplicationConfiguration.fileProvider, file)
    }
}
