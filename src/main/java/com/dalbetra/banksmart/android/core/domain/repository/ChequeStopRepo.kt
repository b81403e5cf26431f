package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeStopReasonApi
import io.reactivex.Observable

interface ChequeStopRepo {
    fun chequeStop(requestData: Map<String, Any>): Observable<ApiModel>
    fun getChequeStopReasonData(): Observable<ChequeStopReasonApi>
}
