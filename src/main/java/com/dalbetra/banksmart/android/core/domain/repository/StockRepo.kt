package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.StockApi
import io.reactivex.Observable

interface StockRepo {
    fun getStockData(): Observable<StockApi>
}
