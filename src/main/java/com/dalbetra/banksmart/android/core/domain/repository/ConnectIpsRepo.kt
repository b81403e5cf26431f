package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import io.reactivex.Observable

interface ConnectIpsRepo {
    fun getBankBranchesList(): Observable<List<ConnectIpsBank>>
    fun makeIpsPayment(requestParams: Map<String, Any>): Observable<ApiModel>
    fun clearData()
}
