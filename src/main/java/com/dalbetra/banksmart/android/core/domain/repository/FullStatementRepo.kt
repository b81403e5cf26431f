package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import io.reactivex.Observable

interface FullStatementRepo {
    fun clearData()
    fun getLoanStatement(): Observable<FullStatementApi>
    fun getStatement(): Observable<FullStatementApi>
    fun refreshLoanStatement(requestData: Map<String, String>): Observable<FullStatementApi>
    fun refreshStatement(requestData: Map<String, String>): Observable<FullStatementApi>
    fun sendInEmail(data: Map<String, Any?>): Observable<ApiModel>
}
