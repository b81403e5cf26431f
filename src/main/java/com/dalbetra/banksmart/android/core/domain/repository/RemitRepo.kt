package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.EditRemitTypeApi
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.domain.model.RemitCompany
import com.dalbetra.banksmart.android.core.domain.model.RemitDistrict
import com.dalbetra.banksmart.android.core.domain.model.RemitLocation
import com.dalbetra.banksmart.android.core.domain.model.RemitPurpose
import io.reactivex.Observable

interface RemitRepo {
    fun beneficiaryTypes(): Observable<List<String>>
    fun collectorTxnConfirmation(requestData: Map<String, Any>): Observable<ApiModel>
    fun collectorTxnVerification(requestData: Map<String, Any>): Observable<ApiModel>
    fun getEditRemitTypes(): Observable<EditRemitTypeApi>
    fun getRemitOccupation(): Observable<List<RemitPurpose>>
    fun getRemitPurpose(): Observable<List<RemitPurpose>>
    fun getRemitRelationship(): Observable<List<RemitPurpose>>
    fun getRemitSubPartner(): Observable<List<RemitCompany>>
    fun remitBankBranches(): Observable<List<RemitBank>>
    fun remitDistrict(): Observable<List<RemitDistrict>>
    fun remitEditCollector(requestData: Map<String, Any>): Observable<ApiModel>
    fun remitLocation(): Observable<List<RemitLocation>>
    fun remitPayment(requestData: Map<String, Any>): Observable<ApiModel>
    fun remitPurpose(): Observable<List<PaymentPurposes>>
}
