package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.PaymentCharge
import com.dalbetra.banksmart.android.core.domain.model.TopupData
import io.reactivex.Observable

interface TopupRepo {
    fun topupData(): Observable<TopupData>
    fun paymentCharge(data: Map<String, Any>): Observable<PaymentCharge>
    fun clearData()
}
