package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit
import io.reactivex.Observable

interface LoanAgainstFixedDepositRepo {
    fun inquiry(data: Map<String, Any>): Observable<LoanAgainstFixedDeposit>
    fun request(data: Map<String, Any>): Observable<ApiModel>
}
