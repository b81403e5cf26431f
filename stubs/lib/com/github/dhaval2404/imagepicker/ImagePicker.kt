/* Stand-in for ImagePicker by Dhaval2404 (com.github.dhaval2404.imagepicker, JitPack only, not served on
 * Maven Central): only the members this project calls, written from its callers. */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import app.imagepicker.ImageSourceDialog
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener

/**
 * Opens the device's own gallery or camera for one image (for ImageProvider.BOTH the app's
 * ImageSourceDialog asks which first; nothing opens when it is cancelled); the result comes
 * back to the caller's onActivityResult with the image's Uri as the intent's data. Crop, compress and
 * maximum size are kept on the builder but not applied: the picked image is handed back as it is.
 */
class ImagePicker {
    companion object {
        /** The result code of a failed pick; the message is read with getError. */
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity, null)

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment.requireActivity(), fragment)

        /** The error message of a failed pick, or the cancel text. */
        @JvmStatic
        fun getError(data: Intent?): String =
            data?.getStringExtra(EXTRA_ERROR) ?: "Task Cancelled"
    }

    class Builder internal constructor(private val activity: Activity, private val fragment: Fragment?) {
        var imageProvider: ImageProvider = ImageProvider.BOTH
            private set
        var cropX = 0f
            private set
        var cropY = 0f
            private set
        var crop = false
            private set
        var maxSizeKb = 0L
            private set
        var maxWidth = 0
            private set
        var maxHeight = 0
            private set

        fun provider(imageProvider: ImageProvider): Builder = apply { this.imageProvider = imageProvider }
        fun galleryOnly(): Builder = provider(ImageProvider.GALLERY)
        fun cameraOnly(): Builder = provider(ImageProvider.CAMERA)
        fun crop(): Builder = apply { crop = true }
        fun crop(x: Float, y: Float): Builder = apply { cropX = x; cropY = y; crop = true }
        fun cropSquare(): Builder = crop(1f, 1f)
        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize.toLong() }
        fun maxResultSize(width: Int, height: Int): Builder = apply { maxWidth = width; maxHeight = height }

        fun start() = start(2404)

        fun start(reqCode: Int) {
            if (imageProvider == ImageProvider.BOTH) {
                ImageSourceDialog.show(activity, object : ResultListener<ImageProvider> {
                    override fun onResult(t: ImageProvider?) {
                        if (t != null) start(t, reqCode)
                    }
                }, null)
            } else {
                start(imageProvider, reqCode)
            }
        }

        private fun start(provider: ImageProvider, reqCode: Int) {
            val intent = if (provider == ImageProvider.CAMERA) {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            } else {
                Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/png", "image/jpg", "image/jpeg"))
            }
            if (fragment != null) fragment.startActivityForResult(intent, reqCode)
            else activity.startActivityForResult(intent, reqCode)
        }
    }
}
