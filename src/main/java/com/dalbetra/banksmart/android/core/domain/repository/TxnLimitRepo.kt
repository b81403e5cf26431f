package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.TxnLimitApi
import io.reactivex.Observable

interface TxnLimitRepo {
    fun getTxnLimit(requestParams: Map<String, String>): Observable<TxnLimitApi>
}
