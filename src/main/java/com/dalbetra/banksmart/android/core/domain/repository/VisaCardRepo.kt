package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBank
import io.reactivex.Observable

interface VisaCardRepo {
    fun visaCardBankBranches(): Observable<List<VisaCardBank>>
    fun visaCardRequest(requestData: Map<String, Any>): Observable<ApiModel>
}
