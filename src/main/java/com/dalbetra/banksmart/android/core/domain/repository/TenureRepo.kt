package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import io.reactivex.Observable

interface TenureRepo {
    fun clearData()
    fun saveTenureApi(): TenureApi
    fun saveCreditCardTenureApi(): TenureApi
    fun getTenureApi(): Observable<TenureApi>
    fun getTenureApi(accountNumber: String): Observable<TenureApi>
    fun getDoubleFixedDepositTenures(): Observable<TenureApi>
    fun creditCardEmiTenure(): Observable<TenureApi>
}
