package com.dalbetra.banksmart.android.core.vm.download

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.banksmart.android.core.worker.FileDownloadWorker

/**
 * Starts file downloads in the background (FileDownloadWorker): statements as Excel or PDF, and
 * documents (invoices, card statements) fetched by route code. [fileName] is the worker's file
 * url key, [savedName] the prefix of the saved file's name; [params] go along as the request.
 */
class DownloadVm : BaseVm() {

    fun downloadStatement(
        context: Context,
        fileName: String,
        savedName: String,
        params: Map<String, Any?>
    ) {
        enqueue(context, fileName, savedName, FileDownloadWorker.DownloadType.EXCEL, params)
    }

    fun downloadPdfStatement(
        context: Context,
        fileName: String,
        savedName: String,
        params: Map<String, Any?>
    ) {
        enqueue(context, fileName, savedName, FileDownloadWorker.DownloadType.PDF, params)
    }

    fun downloadDocument(
        context: Context,
        fileName: String,
        savedName: String,
        routeCode: String,
        params: Map<String, Any?>
    ) {
        enqueue(
            context, fileName, savedName, FileDownloadWorker.DownloadType.DOCUMENT,
            params + (FileDownloadWorker.ROUTE_CODE to routeCode)
        )
    }

    private fun enqueue(
        context: Context,
        fileName: String,
        savedName: String,
        type: FileDownloadWorker.DownloadType,
        params: Map<String, Any?>
    ) {
        val data = Data.Builder()
        params.forEach { (key, value) -> if (value != null) data.putString(key, value.toString()) }
        data.putString(FileDownloadWorker.FILE_PREFIX, savedName)
            .putString(FileDownloadWorker.FILE_URL, fileName)
            .putInt(FileDownloadWorker.FILE_TYPE, type.ordinal)
        val workRequest = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
            .setInputData(data.build())
            .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
