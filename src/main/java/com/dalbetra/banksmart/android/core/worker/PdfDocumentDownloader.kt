/*
 * Supplies the network call for the DOCUMENT type. It sends a copy of the worker's whole input map
 * to DownloadUc.downloadDocument along with its route code.
 */
package com.dalbetra.banksmart.android.core.worker

import com.dalbetra.banksmart.android.core.domain.interactor.download.DownloadUc
import org.koin.java.KoinJavaComponent
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.Response

class PdfDocumentDownloader(private val params: Map<String, Any?>) : FileDownloadInterface {

    private val downloadUc: DownloadUc = KoinJavaComponent.get(DownloadUc::class.java)

    override fun downloadFile(type: FileDownloadWorker.DownloadType): Observable<Response<ResponseBody>> {
        var request: MutableMap<String, Any?> = HashMap()
        request = params.toMutableMap()
        if (params.containsKey("accountNumber")) {
            request["accountNumber"] = params["accountNumber"]!!
        }
        // The request still holds the route_code entry itself, and a missing key becomes the text
        // null through toString.
        return downloadUc.downloadDocument(
            params[FileDownloadWorker.ROUTE_CODE].toString(),
            request as Map<String, Any>
        )
    }

}
