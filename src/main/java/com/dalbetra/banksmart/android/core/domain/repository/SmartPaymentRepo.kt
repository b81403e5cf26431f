package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi
import io.reactivex.Single

interface SmartPaymentRepo {
    fun makePayment(requestData: Map<String, Any>): Single<ApiModel>
    fun refreshSmartPayment(): Single<SmartPaymentApi>
    fun removeSmartPayment(hashData: Map<String, String>): Single<ApiModel>
}
