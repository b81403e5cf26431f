/*
 * Lists cheque books and sends three service requests, cheque book, recommendation and statement,
 * each to GPRSRequestRepo with the caller's map unchanged. The three requests each return a plain
 * ApiModel, while the listing returns ChequeBookApi.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.gprsrequest

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeBookApi
import com.dalbetra.banksmart.android.core.domain.repository.GPRSRequestRepo
import io.reactivex.Observable

class GPRSRequestUc(private val repo: GPRSRequestRepo) {

    fun chequeBookList(): Observable<ChequeBookApi> = repo.chequeBookList()

    fun chequeBookRequest(data: Map<String, Any>): Observable<ApiModel> = repo.chequeBookRequest(data)

    fun recommendationRequest(data: Map<String, Any>): Observable<ApiModel> = repo.recommendationRequest(data)

    fun statementRequest(data: Map<String, Any>): Observable<ApiModel> = repo.statementRequest(data)
}
