package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.AccountBlockReason
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface AccountNameRepo {
    fun accountBlock(data: Map<String, *>): Observable<ApiModel>
    fun accountBlockReasons(): Observable<List<AccountBlockReason>>
    fun getAccountName(data: Map<String, *>): Observable<ApiModel>
    fun getCardHolderName(data: Map<String, *>): Observable<ApiModel>
}
