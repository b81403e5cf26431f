package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface FirstLoginRepo {
    fun changeLoginPassword(body: Map<String, Any>): Observable<ApiModel>
    fun changeTxnPassword(body: Map<String, Any>): Observable<ApiModel>
    fun setTxnPassword(body: Map<String, Any>): Observable<ApiModel>
}
