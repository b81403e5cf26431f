/*
 * Gives the domain layer its entry point for downloads. Both overloads pass their arguments
 * straight to downloadRepo, with no changes to the request or the response.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.download

import com.dalbetra.banksmart.android.core.domain.repository.DownloadRepo
import com.dalbetra.banksmart.android.core.worker.FileDownloadWorker
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadUc(private val downloadRepo: DownloadRepo) {

    fun downloadDocument(
        map: Map<String, Any>?,
        type: FileDownloadWorker.DownloadType
    ): Observable<Response<ResponseBody>> {
        return downloadRepo.downloadDocument(map, type)
    }

    fun downloadDocument(
        routeCode: String,
        data: Map<String, Any>
    ): Observable<Response<ResponseBody>> {
        return downloadRepo.downloadDocument(routeCode, data)
    }
}
