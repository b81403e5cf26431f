package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface AccountActionRepo {
    fun loanSettlement(requestData: Map<String, Any>): Observable<ApiModel>
}
