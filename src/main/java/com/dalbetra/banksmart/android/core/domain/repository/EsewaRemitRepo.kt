package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.domain.model.RemitLocation
import io.reactivex.Observable

interface EsewaRemitRepo {
    fun collectorTxnConfirmation(requestData: Map<String, Any>): Observable<ApiModel>
    fun collectorTxnVerification(requestData: Map<String, Any>): Observable<CollectorTxnCheckApi>
    fun esewaRemitBankBranches(): Observable<MutableList<RemitBank>>
    fun esewaRemitIDType(): Observable<MutableList<LabelValue>>
    fun esewaRemitLocation(): Observable<MutableList<RemitLocation>>
    fun esewaRemitPayment(requestData: Map<String, Any>): Observable<ApiModel>
    fun esewaRemitPurpose(): Observable<MutableList<PaymentPurposes>>
    fun getEsewaRemitInformation(): CollectorTxnCheckApi
}
