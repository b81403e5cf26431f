package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation
import com.dalbetra.banksmart.android.core.domain.model.RemittingName
import io.reactivex.Observable

interface RemittanceTransferRepo {
    fun remittanceName(): Observable<List<RemittingName>>
    fun remittanceSenderRelation(): Observable<List<NomineeRelation>>
    fun remittanceTransfer(requestData: Map<String, Any>): Observable<ApiModel>
}
