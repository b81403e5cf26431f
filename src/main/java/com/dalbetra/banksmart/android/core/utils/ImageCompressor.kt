/*
 * Compresses a fixed list of image files with the Compressor library and emits the results as a
 * single list.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import io.reactivex.Flowable
import java.io.File
import java.io.IOException
import id.zelory.compressor.Compressor

class ImageCompressor private constructor(
    private val context: Context,
    private val fileList: List<File>
) {

    /**
     * defer makes each subscription run the compression again on the subscribing thread. An
     * IOException on any file emits an error, and the files already compressed are not emitted.
     */
    val compressedFiles: Flowable<List<File>> get() = Flowable.defer {
        try {
            val compressedFiles = mutableListOf<File>().apply {
                fileList.forEach {
                    Compressor(context).compressToFile(it).also { compressedFile ->
                        this.add(compressedFile)
                    }
                }
            }

            return@defer Flowable.just(compressedFiles)
        } catch (ioException: IOException) {
            return@defer Flowable.error(ioException)
        }
    }

    companion object {
        fun getInstance(context: Context, fileList: List<File>) =
            ImageCompressor(context, fileList)
    }
}
