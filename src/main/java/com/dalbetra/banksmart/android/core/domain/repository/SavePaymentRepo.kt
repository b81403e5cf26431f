package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface SavePaymentRepo {
    fun addPayment(data: Map<String, Any>): Observable<ApiModel>
    fun savePayment(data: Map<String, Any>): Observable<ApiModel>
}
