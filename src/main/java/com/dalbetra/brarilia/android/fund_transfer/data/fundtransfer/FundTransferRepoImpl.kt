package com.dalbetra.brarilia.android.fund_transfer.data.fundtransfer

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

/**
 * The fund-transfer repository the app binds (app.di.FundTransferRepoFactory): the base transfers, with
 * inter-bank and same-bank details both validated through the shared "MOBV" route.
 */
class FundTransferRepoImpl(endpoint: Endpoint, routeProvider: RouteProvider) :
    BaseFundTransferRepoImpl(endpoint, routeProvider) {

    override fun validateInterBankDetails(requestData: Map<String, Any>): Observable<MobileVerificationDetails> =
        validateBankDetails(requestData)

    override fun validateSameBankDetails(requestData: Map<String, Any>): Observable<MobileVerificationDetails> =
        validateBankDetails(requestData)
}
