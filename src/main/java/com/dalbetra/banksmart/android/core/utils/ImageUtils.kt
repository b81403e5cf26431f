/*
 * Gives the app's image helpers: it decodes and downscales pictures from content URIs or an HTTP
 * URL, builds file locations under the app's private files directory for cover, profile,
 * linked-account and document images, and builds camera and gallery chooser intents. saveFile ties
 * several of these together. It downscales through imageResize, compresses the result to JPEG and
 * writes it to a target file, or copies the source file as is when no scaled bitmap comes back.
 * getMimeType feeds both isImage and readInputStream. The object holds no state, and each call
 * uses only its arguments and ApplicationConfiguration values.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

object ImageUtils {

    /**
     * Decodes in two passes over the same URI. The first pass reads only the dimensions, and the
     * second decodes pixels subsampled by the whole-number ratio to a 600x600 target. For a
     * 2400x1800 photo, min(2400/600, 1800/600) = min(4, 3) = 3, so inSampleSize becomes 3.
     */
    fun decodeBitmapUri(ctx: Context, uri: Uri?): Bitmap? {
        val targetW = 600
        val targetH = 600
        var bmOptions = BitmapFactory.Options()
        // With this flag set, decodeStream returns no bitmap and only fills outWidth and
        // outHeight.
        bmOptions.inJustDecodeBounds = true
        // A null uri makes the !! throw here, before anything is decoded.
        ctx.contentResolver
            .openInputStream(uri!!).use { stream ->
                BitmapFactory.decodeStream(stream, null, bmOptions)
            }
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight
        val scaleFactor = Math.min(photoW / targetW, photoH / targetH)
        // Must be reset before the second pass, or decodeStream would again return only the
        // bounds.
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaleFactor

        // A new stream is opened because use closed the first one after the bounds pass.
        return ctx.contentResolver
            .openInputStream(uri).use { stream ->
                BitmapFactory.decodeStream(stream, null, bmOptions)
            }
    }

    /**
     * canonicalFile resolves relative segments and links, so the resolved target is deleted.
     * Resolving can throw IOException, which is logged and reported as false, like a failed
     * delete.
     */
    fun deleteFile(file: File): Boolean {
        return try {
            file.canonicalFile.delete()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Fetches and decodes the image synchronously on the calling thread. Any exception, such as a
     * malformed URL or a network error, is logged and gives null, and undecodable data also gives
     * null. The finally block disconnects even when decoding throws.
     */
    fun getBitmapFromUrl(imageUrl: String): Bitmap? {
        return try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                input.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /**
     * Builds one explicit capture intent for each activity that answers ACTION_IMAGE_CAPTURE. Each
     * intent is pinned to that activity and told to write the photo to mImageUri. With no camera
     * app, the list is empty. Such a list can be passed to showImageChooser.
     */
    fun getCameraChooseIntent(context: Context, mImageUri: Uri?): MutableList<Intent> {
        val outIntents = arrayListOf<Intent>()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val listCam = context.packageManager.queryIntentActivities(captureIntent, 0)
        listCam.forEach { res ->
            val packageName = res.activityInfo.packageName
            val intent = Intent(captureIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(packageName)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
            outIntents.add(intent)
        }
        return outIntents
    }

    /**
     * The name is coverImageName plus the current time in milliseconds and .png, so each call gets
     * a distinct file. The same File is returned whether or not mkdirs succeeds, and only
     * directories are created, never the file itself.
     */
    fun getCoverImageFile(context: Context): File {
        val path =
            context.filesDir.toString() + "/" + ApplicationConfiguration.coverImageDirectory + "/" + ApplicationConfiguration.coverImageName + System.currentTimeMillis() + ".png"
        val file = File(path)
        val parent = file.parentFile
        if (parent != null && parent.mkdirs()) {
            return file
        }
        Logger.warning("failed to create cover photo directories")
        return file
    }

    /**
     * Gives filesDir/documents/<fileName>.png and creates only the parent directories.
     */
    fun getImagedSavedFile(context: Context, fileName: String): File {
        val path = context.filesDir.toString() + "/documents/" + fileName + ".png"
        val file = File(path)
        val parent = file.parentFile
        if (parent != null) {
            parent.mkdirs()
        }
        return file
    }

    /**
     * No separator is added between linkedImageDirectory and accountNumber. The configured
     * directory value therefore decides whether the number becomes a file inside it or a suffix of
     * its name.
     */
    fun getLinkedAccountImageFile(context: Context, accountNumber: String): File {
        val path =
            context.filesDir.toString() + "/" + ApplicationConfiguration.linkedImageDirectory + accountNumber + ".jpg"
        val file = File(path)
        val parent = file.parentFile
        if (parent != null) {
            parent.mkdirs()
        }
        return file
    }

    fun getMimeType(url: String?): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        Logger.debug("File Extension:::: $extension")
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        }
        if (type == null) {
            type = "image/*"
        }
        Logger.debug("File Mime Type:::: $type")
        return type
    }

    /**
     * The name is trimmed so surrounding spaces do not reach the file name. As with linked-account
     * images, no separator follows profileImageDirectory.
     */
    fun getProfileImageFile(context: Context, customerName: String): File {
        val path =
            context.filesDir.toString() + "/" + ApplicationConfiguration.profileImageDirectory + customerName.trim() + ".jpg"
        val file = File(path)
        val parent = file.parentFile
        if (parent != null) {
            parent.mkdirs()
        }
        return file
    }

    /**
     * Builds the path only and creates no directories.
     */
    fun getProfileImageFolderPath(context: Context): String {
        return context.filesDir.toString() + "/" + ApplicationConfiguration.profileImageDirectory
    }

    /**
     * Decodes the full-size image, then scales it to width 400 and a height that keeps the aspect
     * ratio. For 1200x900, the ratio is 1.333 and heightVal is 300, giving 400x300. When neither
     * check passes, nothing is scaled and null is returned, as it is on any exception. saveFile
     * relies on that null to fall back to a plain copy.
     */
    fun imageResize(context: Context, selectedImage: Uri?): Bitmap? {
        try {
            val bmpFactoryOptions = BitmapFactory.Options()
            /**
             * changing bitmap factory option inJustDecodeBounds to false
             * will decode actual bitmap image, if it's true then bitmapFactory
             * will return null
             */
            val stream = context.contentResolver.openInputStream(selectedImage!!)
            val bitmap = stream.use { BitmapFactory.decodeStream(it, null, bmpFactoryOptions) }!!
            val maxSize = 400
            val width = bitmap.width
            val height = bitmap.height
            val ratio = width.toDouble() / height.toDouble()
            val heightVal = (maxSize / (1.0 * ratio)).toInt()
            if (width > maxSize || height > heightVal) {
                return Bitmap.createScaledBitmap(bitmap, maxSize, heightVal, true)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return null
    }

    /**
     * The file is profileImageName with the given extension, inside profileImageDirectory. The
     * warning is logged whenever mkdirs returns false, and the File is returned regardless.
     */
    fun initializeProfileImageFile(context: Context, extension: String): File {
        val path =
            context.filesDir.toString() + "/" + ApplicationConfiguration.profileImageDirectory + "/" + ApplicationConfiguration.profileImageName + "." + extension
        val file = File(path)
        val parent = file.parentFile
        if (parent == null || !parent.mkdirs()) {
            Logger.warning("failed to create profile directories")
        }
        return file
    }

    fun isImage(file: File): Boolean {
        return getMimeType(file.path).contains("image")
    }

    /**
     * The content type is guessed from the extension in url. toMediaTypeOrNull gives null for a
     * string it cannot parse, and the body then carries no type. The stream is left open for the
     * caller to close.
     */
    fun readInputStream(url: String?, inputStream: InputStream): RequestBody {
        val mediaType = getMimeType(url)
        // The whole stream is read until end of stream, whatever available() reports.
        val bytes = inputStream.readBytes()
        return RequestBody.create(mediaType.toMediaTypeOrNull(), bytes)
    }

    /**
     * Tries a downscaled JPEG at quality 60 first. When imageResize gives null, the URI's path is
     * treated as a local file path and copied unchanged. Only IOException is caught, so other
     * exceptions, such as the !! on a null path, reach the caller.
     */
    fun saveFile(context: Context, sourceUri: Uri, file: File?) {
        var bitmap: Bitmap? = null
        try {
            bitmap = imageResize(context, sourceUri)

            var rawImage: ByteArray? = null
            if (bitmap != null) {
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream)
                rawImage = byteArrayOutputStream.toByteArray()

                FileOutputStream(file).use {
                    it.write(rawImage)
                    it.flush()
                }
            } else {
                val sourceFile = File(sourceUri.path!!)
                // The channel transfer copies from position 0 through the full source size in one
                // call.
                FileOutputStream(file).channel.use { destinationChannel ->
                    FileInputStream(sourceFile).channel.use { sourceChannel ->
                        destinationChannel.transferFrom(
                            sourceChannel,
                            0,
                            sourceChannel.size()
                        )
                    }
                }
            }
        } catch (e: IOException) {
            Logger.error(e)
        }
    }

    /**
     * Opens a chooser whose main entry is any app answering ACTION_GET_CONTENT for images, with
     * the given camera intents listed as extra choices. The result returns to the fragment under
     * REQ_CODE_PICK_IMAGE.
     */
    fun showImageChooser(
        fragment: Fragment,
        cameraIntents: ArrayList<Intent?>
    ) {
        val pickPhoto = Intent()
        pickPhoto.type = "image/*"
        pickPhoto.action = Intent.ACTION_GET_CONTENT

        val chooserIntent = Intent.createChooser(pickPhoto, "Select Source")
        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())

        fragment.startActivityForResult(chooserIntent, IntegerConstants.REQ_CODE_PICK_IMAGE)
    }

    /**
     * Returns the first file in profileImageDirectory whose name contains profileImageName, taken
     * in listFiles order. When the directory is missing or no file matches, it returns a File for
     * profileImageName.jpg in that directory without creating it. The result is therefore never
     * null despite the nullable type.
     */
    fun getProfileImageFile(context: Context): File? {
        val path =
            context.filesDir.toString() + "/" + ApplicationConfiguration.profileImageDirectory
        val file = File(path)
        var image: File? = null
        if (file.exists() && file.isDirectory) {
            val listFiles = file.listFiles()
            if (listFiles != null) {
                for (profileImage in listFiles) {
                    if (ApplicationConfiguration.profileImageName != null
                        && profileImage.name
                            .contains(ApplicationConfiguration.profileImageName!!)
                    ) {
                        image = profileImage
                        break
                    }
                }
            }
        }
        //must set default profile image
        if (image == null) {
            Logger.warning("no profile image found, creating dummy image!")
            val defaultProfile =
                File(path + "/" + ApplicationConfiguration.profileImageName + ".jpg")
            image = defaultProfile
        }
        return image
    }
}
