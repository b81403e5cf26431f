/*
 * Adapts the base repository to a second set of routes. Mobile transfers in any mode other than
 * FTM go to FPAYDIRECT_PAYMENT, and inter-bank and same-bank checks each use their own
 * verification route through validateMobileIBFT.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.fundtransfer

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class FundTransferRepoV2Impl(endpoint: Endpoint, routeProvider: RouteProvider) :
    BaseFundTransferRepoImpl(endpoint, routeProvider) {

    override fun walletFundTransfer(data: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun fundTransferMobile(
        transferMode: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        // This normalised copy is used only by the non-FTM branch; the FTM branch hands the
        // caller's original map to the base method, which normalises it again.
        val data = requestData.toMutableMap()
        if (data.containsKey("txnInitiateType")) {
            if (data["txnInitiateType"]
                    .toString().equals("QR", true)
            ) {
                data["txnInitiateType"] = "QR"
            } else {
                data["txnInitiateType"] = "MANUAL"
            }
        } else {
            data["txnInitiateType"] = "MANUAL"
        }

        // The match ignores case, so ftm and FTM both take the base route keyed by transferMode;
        // any other mode, for example IBFT, ignores transferMode and posts to FPAYDIRECT_PAYMENT.
        return if (transferMode.equals("FTM", true)) {
            super.fundTransferMobile(
                transferMode, requestData
            )
        } else {
            routeProvider.getUrl("FPAYDIRECT_PAYMENT")
                .flatMap { endpoint.apiCall(it.url, data) }
        }
    }

    /**
     * The two validations differ only in route key, FPAYDIRECT_VERIFICATION here and
     * FPAY_DIRECT_SAME_BANK below; requestData is passed through unchanged.
     */
    override fun validateInterBankDetails(requestData: Map<String, Any>): Observable<MobileVerificationDetails> {
        return routeProvider.getUrl("FPAYDIRECT_VERIFICATION")
            .flatMap { endpoint.validateMobileIBFT(it.url, requestData) }
    }

    override fun validateSameBankDetails(requestData: Map<String, Any>): Observable<MobileVerificationDetails> {
        return routeProvider.getUrl("FPAY_DIRECT_SAME_BANK")
            .flatMap { endpoint.validateMobileIBFT(it.url, requestData) }
    }

}
