package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi
import io.reactivex.Observable

interface ChequeDetailsRepo {
    fun chequeStop(requestData: Map<String, Any>): Observable<ApiModel>
    fun chequeDetail(requestData: Map<String, Any>): Observable<ChequeDetailsApi>
}
