package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable
import com.dalbetra.banksmart.android.core.domain.model.ApiModel

interface ChangePasswordRepo {
    fun changeLoginPassword(requestData: Map<String, *>): Observable<ApiModel>
    fun changeTransactionPassword(requestData: Map<String, *>): Observable<ApiModel>
}
