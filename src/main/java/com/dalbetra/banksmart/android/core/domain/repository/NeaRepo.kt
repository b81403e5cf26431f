package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.NeaCounters
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCounters
import io.reactivex.Observable

interface NeaRepo {
    fun billInquiry(requestData: Map<String, Any>): Observable<NeaBillDetailsApi>
    fun billPayment(requestData: Map<String, Any>): Observable<ApiModel>
    fun neaCounters(): Observable<List<NeaCounters>>
    fun neaOfflineCounters(): Observable<List<NeaOfflineCounters>>
    fun neaOfflinePayment(requestData: Map<String, Any>): Observable<ApiModel>
}
