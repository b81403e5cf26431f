/*
 * Turns a route code into a URL through routeProvider, then makes the download request against
 * that URL. flatMap starts the request only after the URL lookup emits, and any lookup error
 * reaches the caller. Statement downloads pick their route from the download type. The general
 * overload takes any route code.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.download

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.DownloadRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.worker.FileDownloadWorker
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : DownloadRepo {
    override fun downloadDocument(
        map: Map<String, Any>,
        type: FileDownloadWorker.DownloadType
    ): Observable<Response<ResponseBody>> {
        // Only EXCEL uses the STATEMENT_DOWNLOAD route. Every other type uses
        // STATEMENT_DOWNLOAD_PDF. Both branches call downloadStatementDocument with the same map.
        if (type == FileDownloadWorker.DownloadType.EXCEL) {
            return routeProvider.getUrl("STATEMENT_DOWNLOAD")
                .flatMap {
                    endpoint.downloadStatementDocument(it.url, map)
                }
        } else {
            return routeProvider.getUrl("STATEMENT_DOWNLOAD_PDF")
                .flatMap {
                    endpoint.downloadStatementDocument(it.url, map)
                }
        }
    }

    /**
     * This overload takes the caller's route code and calls endpoint.downloadDocument, not the
     * statement endpoint.
     */
    override fun downloadDocument(
        routeCode: String,
        data: Map<String, Any>
    ): Observable<Response<ResponseBody>> {
        return routeProvider.getUrl(routeCode)
            .flatMap {
                endpoint.downloadDocument(it.url, data)
            }
    }
}
