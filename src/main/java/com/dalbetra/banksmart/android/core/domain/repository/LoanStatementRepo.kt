package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import io.reactivex.Observable

interface LoanStatementRepo {
    fun refreshStatement(requestData: Map<String, String>): Observable<FullStatementApi>
}
