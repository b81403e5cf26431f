package com.dalbetra.banksmart.android.core.base

import java.io.File

/**
 * Gets the image files once they are compressed (compressImageAndProceed); when compression
 * fails, the original files.
 */
fun interface ImageCompressed {
    fun compressedImages(images: List<File>)
}
