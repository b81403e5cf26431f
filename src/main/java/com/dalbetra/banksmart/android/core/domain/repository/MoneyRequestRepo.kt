package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi
import io.reactivex.Observable

interface MoneyRequestRepo {
    fun approveMoneyRequest(requestData: Map<String, Any>): Observable<ApiModel>
    fun getReceivedMoneyDetails(): Observable<MoneyRequestApi>
    fun getReceivedMoneyHistory(): Observable<MoneyRequestApi>
    fun getSentMoneyDetails(): Observable<MoneyRequestApi>
    fun getSentMoneyHistory(): Observable<MoneyRequestApi>
    fun rejectMoneyRequest(requestData: Map<String, Any>): Observable<ApiModel>
    fun requestMoney(requestData: Map<String, Any>): Observable<ApiModel>
}
