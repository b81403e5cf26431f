package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi
import io.reactivex.Observable

interface SmartPaymentRepo {
    fun makePayment(requestData: Map<String, Any>): Observable<ApiModel>
    fun refreshSmartPayment(): Observable<SmartPaymentApi>
    fun removeSmartPayment(hashData: Map<String, String>): Observable<ApiModel>
}
