package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.RemitPurpose
import io.reactivex.Observable

interface IMERemitRepo {
    fun clearData()
    fun imeRemitCollectorPayment(requestData: Map<String, Any>): Observable<ApiModel>
    fun imeRemitPinVerification(requestData: Map<String, Any>): Observable<ImePinVerificationApi>
    fun imeRemitPurpose(): Observable<MutableList<RemitPurpose>>
    fun imeRemitRelation(): Observable<MutableList<LabelValue>>
}
