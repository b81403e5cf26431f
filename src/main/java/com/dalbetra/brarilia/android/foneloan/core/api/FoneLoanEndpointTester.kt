/*
 * Implements FoneLoanEndpoint without any network access, for tests. Every method ignores its url
 * and body. Most return canned observables from FoneLoanTester. The rest either emit a fixed value
 * once or return Observable.never().
 */
package com.dalbetra.brarilia.android.foneloan.core.api

import retrofit2.Response
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.tester.FoneLoanTester

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
class FoneLoanEndpointTester : FoneLoanEndpoint {

    override fun apiCall(url: String, body: Map<String, Any>): Observable<ApiModel> {
        // Observable.never() emits nothing and never completes or errors, so a subscriber waits
        // with no result and no timeout from this stub.
        return Observable.never()
    }

    override fun receiveCvv(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        // The reply comes entirely from FoneLoanTester and does not depend on the request.
        return FoneLoanTester.receiveCvv()
    }

    override fun applyForLoan(url: String, body: Map<String, Any>): Observable<ApplyForLoanApi> {
        return FoneLoanTester.applyForLoan()
    }

    override fun getServerVersion(url: String): Observable<ServerVersionApi> {
        // Like apiCall, this never emits, so a server version check made through this stub never
        // finishes.
        return Observable.never()
    }

    override fun foneLoanInitialData(url: String): Observable<FoneLoanInitialDataV2> {
        return FoneLoanTester.foneLoanInitialData()
    }

    override fun downloadLoanAgreement(
        url: String,
        body: Map<String, Any?>
    ): Observable<Response<ResponseBody>> {
        // Emits one successful response whose body is the text "test". The media type string has
        // no slash, so toMediaTypeOrNull gives null and the body carries no content type.
        return Observable.just(Response.success(ResponseBody.create("test".toMediaTypeOrNull(), "test")))
    }

    override fun partialLoanSettlementDetails(
        url: String,
        body: Map<String, Any>
    ): Observable<PartialLoanSettlementDetailsApi> {
        return FoneLoanTester.partialLoanSettlementDetails()
    }

    override fun activeLoanDetails(url: String): Observable<LoanDetailsApi> {
        return FoneLoanTester.activeLoanDetails()
    }

    override fun loanDetails(url: String, body: Map<String, Any>): Observable<LoanDetailsApi> {
        return FoneLoanTester.loanDetails()
    }

    override fun loanSettlementHistory(
        url: String,
        body: Map<String, Any>
    ): Observable<LoanDetailsApi> {
        return FoneLoanTester.loanSettlementHistory()
    }

    override fun resendOtp(url: String, body: Map<String, Any>): Observable<ApiModel> {
        // Emits a single default ApiModel and then completes, so a resend always appears to
        // succeed.
        return Observable.just(ApiModel())
    }

    override fun loanEligibilityInfo(
        url: String,
        body: Map<String, Any>
    ): Observable<LoanEligibilityInfoApi> {
        return FoneLoanTester.loanEligibilityInfo()
    }

    override fun accountEligibilityInfo(url: String): Observable<AccountEligibilityInfoApi> {
        return FoneLoanTester.accountEligibilityInfo()
    }
}
