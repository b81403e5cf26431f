package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import io.reactivex.Observable

interface RecurringAccountRepo {
    fun depositType(): Observable<FixedDepositRequestTypeApi>
    fun initialData(): Observable<RecurringAccountTenureInitialApi>
    fun transfer(requestData: Map<String, Any?>): Observable<ApiModel>
}
