package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.domain.model.OfferPromoResponse
import io.reactivex.Observable

interface OfferPromoRepo {
    fun getOfferPromo(): Observable<OfferPromoResponse>
    fun getUnreadOfferPromoCount(): Observable<Int>
    fun seenStatus(requestData: Map<String, Any>): Observable<ApiModel>
    fun fetchOffer(): Observable<List<MerchantOffer>>
}
