/*
 * Builds a statement download request from the fromDate, toDate and accountNumber entries of
 * params, then passes it with the download type to the DownloadUc resolved from Koin and returns
 * its response stream.
 */
package com.dalbetra.banksmart.android.core.worker

import com.dalbetra.banksmart.android.core.domain.interactor.download.DownloadUc
import io.reactivex.Observable
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Response

class StatementDocumentDownloader(
    private val params: Map<String, Any?>
) : FileDownloadInterface {

    private val downloadUc: DownloadUc = KoinJavaComponent.get(DownloadUc::class.java)
    override fun downloadFile(
        type: FileDownloadWorker.DownloadType
    ): Observable<Response<ResponseBody>> {
        // Only these three keys are copied, and any other params entries are dropped.
        val downloadRequestParam = HashMap<String, Any?>()
        downloadRequestParam["fromDate"] = params["fromDate"]
        downloadRequestParam["toDate"] = params["toDate"]
        downloadRequestParam["accountNumber"] = params["accountNumber"]
        return downloadUc.downloadDocument(downloadRequestParam.toMap() as Map<String, Any>, type)
    }
}
