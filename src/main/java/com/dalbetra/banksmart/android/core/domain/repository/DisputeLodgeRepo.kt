package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportsApi
import com.dalbetra.banksmart.android.core.domain.model.DisputeType
import io.reactivex.Observable

interface DisputeLodgeRepo {
    fun disputeLodge(requestData: Map<String, Any>): Observable<ApiModel>
    fun disputeReports(requestData: Map<String, Any>): Observable<DisputeReportsApi>
    fun getDisputeType(): Observable<List<DisputeType>>
}
