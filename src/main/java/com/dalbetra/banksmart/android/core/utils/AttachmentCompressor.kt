/*
 * Shrinks image attachments before upload. Each image is decoded from its content Uri at a reduced
 * sample size, turned upright from its EXIF orientation and re-encoded as PNG or JPEG, and the
 * bytes are put back on the same Attachment as an in-memory stream. getCompressedAttachment wraps
 * compressAttachment in an Observable. Width, height, format and quality are fields that each call
 * overwrites, so settings from one call persist into later default calls on the same instance.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import io.reactivex.Observable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

class AttachmentCompressor {
    private var width: Int = ApplicationConfiguration.maxImageUploadSize
    private var height: Int = ApplicationConfiguration.maxImageUploadSize

    private var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    private var quality: Int = 90

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Picks the largest power of two that keeps both halved sides at or above the request.
            // For 4000x3000 against 1024x1024, the halves are 2000x1500 and 1 passes; at 2 the
            // values 1000 and 750 fall short, so the result is 2.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    @Throws(IOException::class)
    private fun decodeSampledBitmapFromStream(
        contentResolver: ContentResolver,
        uri: Uri,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        return BitmapFactory.Options().run {
            // The bounds pass fills only outWidth and outHeight. The Uri is reopened for the real
            // decode and again for EXIF, because use closes each stream.
            inJustDecodeBounds = true
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, this) }

            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

            inJustDecodeBounds = false
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, this) }

            val exifInterface = contentResolver.openInputStream(uri)!!.use { ExifInterface(it) }
            val orientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            val matrix = Matrix()
            // Any other orientation, including 0 when the tag is missing, leaves the matrix
            // unrotated.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                }

            }
            Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }

    @Throws(IOException::class)
    fun compressAttachment(
        contentResolver: ContentResolver,
        attachment: Attachment,
        reqWidth: Int = -1,
        reqHeight: Int = -1,
        format: Bitmap.CompressFormat? = null,
        reqQuality: Int = -1
    ): Attachment {
        // A value below 1 keeps the current field, which starts at maxImageUploadSize but may hold
        // an earlier call's value.
        width = if (reqWidth < 1) width else reqWidth
        height = if (reqHeight < 1) height else reqHeight

        if (format == null) {
            Logger.debug("no compression format supplied, detecting from file name")
            // Substring checks run with png first, so "scan.png.jpg" gives PNG. The "jpeg" branch
            // is needed because "jpeg" does not contain "jpg".
            compressFormat = when {
                attachment.name.lowercase().contains("png") -> {
                    Logger.debug("detected png image, compressing png image")
                    Bitmap.CompressFormat.PNG
                }

                attachment.name.lowercase().contains("jpg") -> {
                    Logger.debug("detected jpg image, compressing jpg image")
                    Bitmap.CompressFormat.JPEG
                }

                attachment.name.lowercase().contains("jpeg") -> {
                    Logger.debug("detected jpg image, compressing jpg image")
                    Bitmap.CompressFormat.JPEG
                }

                else -> {
                    Logger.debug("failed to detect format, fallback to jpg")
                    Bitmap.CompressFormat.JPEG
                }
            }
        } else {
            compressFormat = format
        }

        quality = if (reqQuality < 1) quality else reqQuality

        val baos = ByteArrayOutputStream()

        decodeSampledBitmapFromStream(
            contentResolver,
            attachment.uri!!,
            width,
            height
        )?.compress(compressFormat, quality, baos)

        Logger.debug("compressed attachment size: ${baos.size()} bytes")

        val inputStream = ByteArrayInputStream(baos.toByteArray())
        baos.close()

        attachment.inputStream = inputStream
        return attachment
    }

    fun getCompressedAttachment(
        contentResolver: ContentResolver,
        attachments: List<Attachment>
    ): Observable<List<Attachment>> {
        // Attachments are compressed one by one when subscribed, and a single list is emitted. The
        // first exception ends the stream with onError and no partial list.
        return Observable.create<List<Attachment>> {
            try {
                val compressedAttachments = attachments.map { attachment ->
                    compressAttachment(contentResolver, attachment)
                }
                it.onNext(compressedAttachments)
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }
}
