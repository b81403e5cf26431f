package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeBookApi
import io.reactivex.Observable

interface GPRSRequestRepo {
    fun chequeBookList(): Observable<ChequeBookApi>
    fun chequeBookRequest(data: Map<String, Any>): Observable<ApiModel>
    fun recommendationRequest(data: Map<String, Any>): Observable<ApiModel>
    fun statementRequest(data: Map<String, Any>): Observable<ApiModel>
}
