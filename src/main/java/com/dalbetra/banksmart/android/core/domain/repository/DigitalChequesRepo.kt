package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesApi
import io.reactivex.Observable

interface DigitalChequesRepo {
    fun getDigitalCheques(): Observable<DigitalChequesApi>
    fun getIssuedDigitalCheques(): Observable<DigitalChequesApi>
    fun digitalChequeIssue(data: Map<String, Any>): Observable<ApiModel>
    fun digitalChequeStop(data: Map<String, Any>): Observable<ApiModel>
}
