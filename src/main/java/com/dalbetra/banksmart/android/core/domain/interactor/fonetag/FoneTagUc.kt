/*
 * Forwards the all-services, link-detail, link, confirm and status requests to FoneTagRepo with
 * the caller's maps unchanged, and keeps one in-memory boolean of its own. That boolean lives only
 * in this instance, so a new instance starts over, and clearData resets it together with the
 * repository's data.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fonetag

import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServicesApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkDetailApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagStatusApi
import com.dalbetra.banksmart.android.core.domain.repository.FoneTagRepo
import io.reactivex.Observable

/**
 * FoneTag services and linking. The next-login flag ("remind me later") is held for the session:
 * once set, the FoneTag prompt waits for the next login.
 */
class FoneTagUc(private val foneTagRepo: FoneTagRepo) {

    /**
     * Starts false, so a fresh instance does not hold the prompt back.
     */
    private var nextLoginFlag = false

    fun foneTagAllServices(): Observable<FoneTagAllServicesApi> = foneTagRepo.foneTagAllServices()

    fun foneTagLinkDetails(requestData: Map<String, Any>): Observable<FoneTagLinkDetailApi> =
        foneTagRepo.foneTagLinkDetails(requestData)

    fun foneTagLinkRequest(requestData: Map<String, Any>): Observable<FoneTagLinkRequestApi> =
        foneTagRepo.foneTagLinkRequest(requestData)

    fun foneTagConfirmRequest(requestData: Map<String, Any>): Observable<FoneTagLinkRequestApi> =
        foneTagRepo.foneTagConfirmRequest(requestData)

    fun foneTagStatus(requestData: Map<String, Any>): Observable<FoneTagStatusApi> = foneTagRepo.foneTagStatus(requestData)

    /**
     * Despite the check-like name, this only stores the flag; each call overwrites the previous
     * value.
     */
    fun foneTagCheckNextLoginFlag(flag: Boolean) {
        nextLoginFlag = flag
    }

    fun foneTagGetNextLoginFlag(): Boolean = nextLoginFlag

    fun clearData() {
        nextLoginFlag = false
        // Runs after the local flag is reset, so one clearData call resets both this class and the
        // repository.
        foneTagRepo.clearData()
    }
}
