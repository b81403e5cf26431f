package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentDetails
import io.reactivex.Observable

interface RecentPaymentRepo {
    fun recentPayment(): Observable<List<RecentPaymentDetails>>
}
