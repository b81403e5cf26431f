package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface ConfirmTransactionRepo {
    fun accept(data: Map<String, Any>): Observable<ApiModel>
    fun confirm(data: Map<String, Any>): Observable<ApiModel>
    fun reject(data: Map<String, Any>): Observable<ApiModel>
}
