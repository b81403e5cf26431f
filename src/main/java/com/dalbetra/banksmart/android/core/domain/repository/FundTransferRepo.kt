package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.domain.model.NpsBanks
import io.reactivex.Observable

interface FundTransferRepo {
    fun cashWithdrawalFundTransfer(data: Map<String, Any>): Observable<ApiModel>
    fun fundTransfer(transferMode: String, requestData: Map<String, Any>): Observable<ApiModel>
    fun fundTransferMobile(transferMode: String, requestData: Map<String, Any>): Observable<ApiModel>
    fun getBankBranchesNPIUsingMobileNumber(): Observable<List<NpsBanks>>
    fun getBankBranchesNPSUsingAccountNumber(): Observable<List<NpsBanks>>
    fun getBankBranchesNPSUsingMobileNumber(): Observable<List<NpsBanks>>
    fun npiFundTransfer(data: Map<String, Any>): Observable<ApiModel>
    fun npsFundTransfer(data: Map<String, Any>): Observable<ApiModel>
    fun walletFundTransfer(data: Map<String, Any>): Observable<ApiModel>
    fun validateInterBankDetails(requestData: Map<String, Any>): Observable<MobileVerificationDetails>
    fun validateSameBankDetails(requestData: Map<String, Any>): Observable<MobileVerificationDetails>
}
