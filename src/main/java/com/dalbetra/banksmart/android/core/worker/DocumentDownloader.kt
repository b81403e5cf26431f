/*
 * Supplies the network call for the NORMAL download type by passing its params map to
 * KycUc.downloadSampleDocument.
 */
package com.dalbetra.banksmart.android.core.worker

import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import org.koin.java.KoinJavaComponent
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.Response

class DocumentDownloader(private val params: Map<String, Any?>) :
    FileDownloadInterface {

    /**
     * Resolved from the global Koin container when the object is built.
     */
    private val kycUc: KycUc = KoinJavaComponent.get(KycUc::class.java)

    override fun downloadFile(type: FileDownloadWorker.DownloadType): Observable<Response<ResponseBody>> {
        return kycUc.downloadSampleDocument(params as Map<String, Any>)
    }

}
