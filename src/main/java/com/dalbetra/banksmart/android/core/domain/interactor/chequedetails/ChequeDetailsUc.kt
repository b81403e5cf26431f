/*
 * Fetches cheque details for an account and republishes them through a BehaviorSubject that starts
 * with an empty ChequeDetailsApi. chequeDetails stores its request map. chequeStop later reads
 * accountNumber from that map, and refreshChequeDetails reuses it to reload the list after a
 * successful stop. So chequeDetails must be called with an accountNumber before chequeStop, or the
 * !! throws.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.chequedetails

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ChequeDetailsUc(
        private val chequeDetailsRepo: ChequeDetailsRepo
) {

    /**
     * Observers receive the latest value as soon as they subscribe. A failed background refresh
     * replaces it with an empty instance.
     */
    val chequeDetails: BehaviorSubject<ChequeDetailsApi> = BehaviorSubject.createDefault(ChequeDetailsApi())

    private var requestParams: Map<String, Any> = HashMap()

    @SuppressLint("CheckResult")
    private fun refreshChequeDetails() {
        chequeDetailsRepo.chequeDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            chequeDetails.onNext(it)
                        },
                        {
                            Logger.error(it)
                            chequeDetails.onNext(ChequeDetailsApi())
                        }
                )
    }

    fun chequeDetails(requestData: Map<String, Any>): Observable<ChequeDetailsApi> {
        requestParams = HashMap()
        requestParams = requestData
        return chequeDetailsRepo.chequeDetail(requestData)
                .map {
                    // Only a successful response with at least one cheque is published. Otherwise
                    // the subject keeps its previous value, but the caller still receives the
                    // response.
                    if (it.isSuccess && it.cheques.isNotEmpty()) {
                        chequeDetails.onNext(it)
                    }
                    it
                }
    }

    fun chequeStop(requestData: MutableMap<String, Any>): Observable<ApiModel> {
        requestData["accountNumber"] = requestParams["accountNumber"]!!
        return chequeDetailsRepo.chequeStop(requestData)
                .map {
                    if (it.isSuccess) {
                        // This fire-and-forget reload runs on the io scheduler and is not tied to
                        // the returned Observable.
                        refreshChequeDetails()
                    }
                    it
                }
    }
}
