package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi
import io.reactivex.Observable

interface PrematureClosureRepo {
    fun fixedDepositPrematureClosure(requestData: Map<String, Any>): Observable<ApiModel>
    fun fixedDepositPrematureClosureRemarks(): Observable<PrematureFDRemarksApi>
    fun recurringDepositPrematureClosure(requestData: Map<String, Any>): Observable<ApiModel>
}
