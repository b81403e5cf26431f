package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiry
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi
import io.reactivex.Observable

interface BanbatikaRepo {
    fun banbatikaSpotInquiry(mapData: Map<String, *>): Observable<BanbatikaInquiryApi>
    fun banbatikaSpotPayment(requestData: Map<String, *>): Observable<ApiModel>
    fun banbatikaTicketInquiry(): Observable<List<BanbatikaInquiry>>
    fun banbatikaTicketPayment(requestData: Map<String, *>): Observable<ApiModel>
}
