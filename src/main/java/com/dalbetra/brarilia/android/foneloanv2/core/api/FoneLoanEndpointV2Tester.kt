/*
 * Implements FoneLoanEndpointV2 with canned responses instead of HTTP calls. No method reads its
 * url, and most hand off to FoneLoanTesterV2. The request body is forwarded only for loan
 * application, EMI periods, loan eligibility and the two QR calls. Three methods return
 * Observable.never, so a subscriber waits with no value, error or completion. resendOtp and
 * downloadLoanAgreement answer at once with fixed values. The class itself holds no state, so its
 * methods can be called in any order.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.api

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.tester.FoneLoanTesterV2

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

class FoneLoanEndpointV2Tester : FoneLoanEndpointV2 {

    /**
     * The url is ignored; the whole response comes from FoneLoanTesterV2, as it does for every
     * delegating method in this class.
     */
    override fun accountEligibilityInfo(url: String): Observable<AccountEligibilityInfoApiV2> {
        return FoneLoanTesterV2.accountEligibilityInfo()
    }

    override fun activeLoanDetails(url: String): Observable<LoanDetailsApiV2> {
        return FoneLoanTesterV2.activeLoanDetails()
    }

    /**
     * Never emits, errors or completes, so a caller waiting on a generic API result gets no
     * response at all; receiveCvv behaves the same way.
     */
    override fun apiCall(url: String, body: Map<String, Any?>): Observable<ApiModel> {
        return Observable.never<ApiModel>()
    }

    /**
     * Passes the request map through, so the canned application result can depend on what the
     * caller sent.
     */
    override fun applyForLoan(url: String, body: Map<String, Any?>): Observable<ApplyForLoanApiV2> {
        return FoneLoanTesterV2.applyForLoan(body)
    }

    override fun dashboardLoanDetails(url: String): Observable<DashboardLoanDetailsApiV2> {
        return FoneLoanTesterV2.dashboardLoanDetails()
    }

    override fun downloadLoanAgreement(
        url: String,
        body: Map<String, Any?>
    ): Observable<Response<ResponseBody>> {
        // Always succeeds with a four-byte plain-text body.
        return Observable.just(
            Response.success(
                "test".toResponseBody(
                    "text/plain".toMediaType()
                )
            )
        )
    }

    /**
     * Forwards body to FoneLoanTesterV2; this is one of the five methods here that hand the
     * request on.
     */
    override fun emiPeriods(
        url: String,
        body: Map<String, Any?>
    ): Observable<EMIPeriodsV2> {
        return FoneLoanTesterV2.emiPeriods(body)
    }

    override fun foneCreditInitialData(url: String): Observable<FoneLoanInitialDataV2> {
        return FoneLoanTesterV2.foneLoanInitialData()
    }

    override fun getLoanTypes(url: String): Observable<LoanTypesApi> {
        return FoneLoanTesterV2.getLoantypes()
    }

    /**
     * A null url is accepted since it is never read, and the returned stream stays silent forever.
     */
    override fun getServerVersion(url: String?): Observable<ServerVersionApi> {
        return Observable.never<ServerVersionApi>()
    }

    /**
     * The request map goes to FoneLoanTesterV2, so the eligibility answer can vary with the
     * submitted values.
     */
    override fun loanEligibilityInfo(url: String, body: Map<String, Any?>): Observable<LoanEligibilityInfoApiV2> {
        return FoneLoanTesterV2.loanEligibilityInfo(body)
    }

    /**
     * The body is dropped here and in the other payment-record, past-loan and prepayment methods,
     * so their replies cannot depend on what the request contained.
     */
    override fun notSettledDetailPaymentRecords(
        url: String,
        body: Map<String, Any?>
    ): Observable<PaymentRecordApiV2> {
        return FoneLoanTesterV2.notSettledDetailPaymentRecords()
    }

    override fun notSettledPaymentRecords(
        url: String,
        body: Map<String, Any?>
    ): Observable<PaymentRecordApiV2> {
        return FoneLoanTesterV2.notSettledPaymentRecords()
    }

    override fun pastLoanHistory(
        url: String,
        requestData: Map<String, Any?>
    ): Observable<PastLoansApiV2> {
        return FoneLoanTesterV2.pastLoanHistory()
    }

    override fun pastLoanHistoryDetails(
        url: String,
        body: Map<String, Any?>
    ): Observable<PastLoanDetailsApiV2> {
        return FoneLoanTesterV2.pastLoanHistoryDetails()
    }

    override fun prepaymentInquiry(
        url: String,
        body: Map<String, Any?>
    ): Observable<PrepaymentApiV2> {
        return FoneLoanTesterV2.prePaymentInquiry()
    }

    override fun prepaymentSettlement(
        url: String,
        body: Map<String, Any?>
    ): Observable<PrepaymentApiV2> {
        return FoneLoanTesterV2.prePaymentSettlement()
    }

    /**
     * Forwards the body like applyForLoan does, but through the QR-specific helper, which also
     * returns ApplyForLoanApiV2.
     */
    override fun qrLoanApply(url: String, body: Map<String, Any?>): Observable<ApplyForLoanApiV2> {
        return FoneLoanTesterV2.qrLoanApply(body)
    }

    /**
     * Only the body reaches FoneLoanTesterV2; the url plays no part in the QR eligibility result.
     */
    override fun qrLoanEligibility(
        url: String,
        body: Map<String, Any?>
    ): Observable<QRLoanEligibilityInfoApiV2> {
        return FoneLoanTesterV2.qrLoanEligibility(body)
    }

    /**
     * Stays silent forever, so any CVV request started through this endpoint never finishes.
     */
    override fun receiveCvv(url: String, body: Map<String, Any?>): Observable<ApiModel> {
        return Observable.never<ApiModel>()
    }

    /**
     * Emits one default ApiModel and completes at once, so resending an OTP always appears to
     * succeed with no message.
     */
    override fun resendOtp(url: String, body: Map<String, Any?>): Observable<ApiModel> {
        return Observable.just(ApiModel())
    }

    /**
     * Settled and not-settled detail records each come from their own FoneLoanTesterV2 method, so
     * the two lists can differ even though both ignore the body.
     */
    override fun settledDetailPaymentRecords(
        url: String,
        body: Map<String, Any?>
    ): Observable<PaymentRecordApiV2> {
        return FoneLoanTesterV2.settledDetailPaymentRecords()
    }

    override fun settledPaymentRecords(
        url: String,
        body: Map<String, Any?>
    ): Observable<PaymentRecordApiV2> {
        return FoneLoanTesterV2.settledPaymentRecords()
    }
}
