package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniCounter
import io.reactivex.Observable

interface KhanepaniRepo {
    fun billInquiry(data: Map<String, Any>): Observable<KhanepaniBillInquiryDetailsApi>
    fun billPayment(data: Map<String, Any>): Observable<ApiModel>
    fun getCounters(): Observable<List<KhanepaniCounter>>
}
