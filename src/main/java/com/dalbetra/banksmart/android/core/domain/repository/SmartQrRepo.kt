package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import io.reactivex.Observable

interface SmartQrRepo {
    fun verifyQr(data: Map<String, *>): Observable<SmartQrVerificationApi>
    fun makePayment(data: Map<String, *>): Observable<ApiModel>
    fun bookPayment(data: Map<String, *>): Observable<SmartQrVerificationApi>
}
