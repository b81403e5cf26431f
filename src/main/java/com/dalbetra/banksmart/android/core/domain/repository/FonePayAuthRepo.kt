package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import io.reactivex.Observable

interface FonePayAuthRepo {
    fun authenticate(authentication: String, requestData: Map<String, Any>): Observable<FonepayAuthResponse>
    fun cancelPayment(authentication: String, requestData: Map<String, Any>): Observable<FonepayAuthResponse>
    fun makePayment(authentication: String, requestData: Map<String, Any>): Observable<FonepayAuthResponse>
}
