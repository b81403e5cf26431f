package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import io.reactivex.Single

interface FonePayAuthRepo {
    fun authenticate(authentication: String, requestData: Map<String, Any>): Single<FonepayAuthResponse>
    fun cancelPayment(authentication: String, requestData: Map<String, Any>): Single<FonepayAuthResponse>
    fun makePayment(authentication: String, requestData: Map<String, Any>): Single<FonepayAuthResponse>
}
