package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DematPaymentInquiryApi
import io.reactivex.Observable

interface DematPaymentRepo {
    fun dematPayment(data: Map<String, Any>): Observable<ApiModel>
    fun dematPaymentInquiry(data: Map<String, Any>): Observable<DematPaymentInquiryApi>
}
