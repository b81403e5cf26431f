/*
 * Serves a shared, cached cheque book list and sends cheque book, recommendation and statement
 * requests to server addresses looked up by route key. chequeBookList hands every caller one
 * BehaviorSubject, created on first use, and refreshCheques fills it from the server on the io
 * scheduler. A successful cheque book request triggers another refresh, so existing subscribers
 * receive the updated list without asking again. When the first fetch fails the subject is dropped
 * and errored, so the next chequeBookList call builds a new one and fetches again.
 */
package com.dalbetra.banksmart.android.core.data.gprsrequest

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeBookApi
import com.dalbetra.banksmart.android.core.domain.repository.GPRSRequestRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class GPRSRequestRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : GPRSRequestRepo {

    /**
     * Null until the first chequeBookList call, and null again after a first fetch fails;
     * otherwise it holds the latest list and replays it to new subscribers.
     */
    private var chequeBookApiBehaviorSubject: BehaviorSubject<ChequeBookApi>? = null

    @SuppressLint("CheckResult")
    private fun refreshCheques() {
        routeProvider.getUrl("CHEQUE_REQUEST")
                .take(1)
                .flatMap { thisUrl ->
                    endpoint.chequeBookList(thisUrl.url)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ res ->
                    if (chequeBookApiBehaviorSubject == null) {
                        chequeBookApiBehaviorSubject = BehaviorSubject.create()
                    }
                    chequeBookApiBehaviorSubject!!.onNext(res)
                }, { err ->
                    // refresh failures are ignored once a list has been delivered; before that
                    // the error is passed on and the next request starts over
                    val subject = chequeBookApiBehaviorSubject
                    if (subject != null && !subject.hasValue()) {
                        chequeBookApiBehaviorSubject = null
                        subject.onError(err)
                    }
                })
    }

    override fun chequeBookList(): Observable<ChequeBookApi> {
        // Only the first call, or the first call after a reset, starts a fetch; later calls share
        // the same subject and get the held list without a network request.
        if (chequeBookApiBehaviorSubject == null) {
            chequeBookApiBehaviorSubject = BehaviorSubject.create()
            refreshCheques()
        }
        return chequeBookApiBehaviorSubject!!
    }

    override fun chequeBookRequest(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CR")
                .take(1)
                .flatMap { thisUrl ->
                    endpoint.apiCall(thisUrl.url, data)
                }
                .map { res ->
                    if (res.isSuccess) refreshCheques()
                    res
                }
    }

    override fun recommendationRequest(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("RR")
                .take(1)
                .flatMap { thisUrl ->
                    endpoint.apiCall(thisUrl.url, data)
                }
    }

    override fun statementRequest(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("STMT")
                .take(1)
                .flatMap { thisUrl ->
                    endpoint.apiCall(thisUrl.url, data)
                }
    }

}
