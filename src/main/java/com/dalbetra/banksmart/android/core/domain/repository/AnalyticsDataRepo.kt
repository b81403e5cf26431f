package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData
import io.reactivex.Observable

interface AnalyticsDataRepo {
    fun getAnalyticsData(accountNumber: String): Observable<AnalyticsData>
}
