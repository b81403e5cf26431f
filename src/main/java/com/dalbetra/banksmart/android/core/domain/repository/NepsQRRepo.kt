package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import io.reactivex.Observable

interface NepsQRRepo {
    fun verifyQr(data: Map<String, *>): Observable<NepsQRVerifiationApi>
    fun makePayment(data: Map<String, *>): Observable<ApiModel>
}
