/*
 * Holds one loan application's state in memory and builds the requests that move it through
 * eligibility, EMI periods, CVV or OTP, and the final apply call. Each network method first
 * resolves a URL by key through the route provider, then flat-maps into the matching endpoint
 * call. loanEligibility must succeed before applyForLoan, requestCvv or resendOtp, because they
 * read the eligibility response, its fcEligibilityId and the QR flag it records. clearData resets
 * that state between applications.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan

import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMILoanScheduleListDetailV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanApplyRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.router.FoneLoanRouteProviderV2

import io.reactivex.Observable

class LoanApplyRepoImplV2(
    private val endpoint: FoneLoanEndpointV2,
    private val routeProvider: FoneLoanRouteProviderV2,
    private val saveFileUc: SaveFileUc,
    private val saveDataUc: SaveDataUc
) : LoanApplyRepoV2 {

    /**
     * Empty until a loanEligibility response carries a non-null fcEligibilityId; requestCvv and
     * resendOtp send it as an Int.
     */
    private var fcEligibilityId = ""
    private var loanApplyParams: MutableMap<String, Any?> = HashMap()
    private var mEmiPeriods: EMIPeriodsV2? = null
    private var mLoanEligibilityInfoApi: LoanEligibilityInfoApiV2? = null
    private var mQrLoanEligibilityInfoApi: QRLoanEligibilityInfoApiV2? = null
    /**
     * Raw isQRTransaction value from the last eligibility request; only a case-insensitive "Y"
     * selects the QR branches.
     */
    private var mIsQrTransaction = ""
    private var convergentPayment: ConvergentPayment? = null

    override fun applyForLoan(requestData: MutableMap<String, Any?>): Observable<ApplyForLoanApiV2> {

        // Caller values go in first, so the fixed keys written next override any entries in
        // requestData with the same names.
        loanApplyParams.putAll(requestData)
        loanApplyParams["fcEligibilityId"] = fcEligibilityId
        loanApplyParams["isEMI"] = mLoanEligibilityInfoApi!!.isEMI
        loanApplyParams["isQRTransaction"] = mIsQrTransaction

        // Loan amount choice: QR "y" with isEMI "Y" sends loanAmountForEMI, while QR "Y" with
        // isEMI "N", or any non-QR request, sends thirdPartyLoanDetails.eligibleLoanAmount.
        if (mIsQrTransaction.equals("Y", true)
            && mLoanEligibilityInfoApi!!.isEMI.equals("Y", true)
        ) {
            loanApplyParams["loanAmount"] = mLoanEligibilityInfoApi!!.loanAmountForEMI
        } else {
            loanApplyParams["loanAmount"] =
                mLoanEligibilityInfoApi!!.thirdPartyLoanDetails.eligibleLoanAmount
        }

        return if (mIsQrTransaction.equals("Y", true)) {
            // The QR apply needs merchant details from saveConvergentInformation; without a
            // payment or its accountNumber, no request is sent.
            if (convergentPayment != null && convergentPayment!!.accountNumber != null) {
                loanApplyParams["accountNumber"] = convergentPayment!!.accountNumber
                loanApplyParams["convergentMerchantCode"] = convergentPayment!!.convergentMerchantCode
                loanApplyParams["remark1"] = convergentPayment!!.remark1
                loanApplyParams["remark2"] = "N/A"
                loanApplyParams["qrRequestId"] = convergentPayment!!.qrRequestId
                loanApplyParams["txnNotificationId"] = convergentPayment!!.txnNotificationId
                loanApplyParams["fonepayMerchantName"] = convergentPayment!!.paymentName
                routeProvider.getUrl("QR_LOAN_APPLY")
                    .flatMap { endpoint.qrLoanApply(it.url, loanApplyParams) }
            } else {
                // The failure travels inside the stream as an unsuccessful response rather than an
                // error, so subscribers see it through isSuccess and message.
                val noAccNumberErrorResponse = ApplyForLoanApiV2()
                noAccNumberErrorResponse.isSuccess = false
                noAccNumberErrorResponse.message =
                    "Your request could not be processed. Try Later! Error Code: 2001"
                return Observable.just(noAccNumberErrorResponse)
            }
        } else {
            // Saved "ts" and "tid" values, when present and non-empty, are sent as timestamp and
            // transactionId; otherwise those keys keep whatever requestData or earlier calls put
            // there.
            if (saveDataUc.getAllSavedData().isNotEmpty()) {
                val savedData = saveDataUc.getAllSavedData()
                val timeStamp = if (savedData.containsKey("ts"))
                    savedData["ts"].toString()
                else ""

                val transactionID = if (savedData.containsKey("tid"))
                    savedData["tid"].toString()
                else ""

                if (timeStamp.isNotEmpty())
                    loanApplyParams["timestamp"] = timeStamp

                if (transactionID.isNotEmpty())
                    loanApplyParams["transactionId"] = transactionID

            }
            routeProvider.getUrl("APPLY_FOR_LOAN")
                .flatMap { endpoint.applyForLoan(it.url, loanApplyParams) }

        }

    }

    override fun clearData() {
        mLoanEligibilityInfoApi = null
        fcEligibilityId = ""
        loanApplyParams = HashMap()
        mEmiPeriods = null
        convergentPayment = ConvergentPayment()
        mQrLoanEligibilityInfoApi = null
    }

    override fun downloadLoanAgreement(loanId: String, mobileNumber: String): Observable<ApiModel> {
        val params = HashMap<String, Any>()
        params["loanNumber"] = loanId
        params["mobileNumber"] = mobileNumber

        // Chains URL lookup, download and file save, so the emitted ApiModel is whatever saveFile
        // returns for the agreements file named after the loan id.
        return routeProvider.getUrl("FONELOAN_DOWNLOAD_LOAN_AGREEMENT")
            .flatMap {
                endpoint.downloadLoanAgreement(it.url, params)
                    .flatMap { body ->
                        saveFileUc.saveFile(body, "agreements", "loan_agreement_${loanId}")
                    }
            }
    }

    /**
     * Caches a successful response for getEmiPeriods; on error the periods cached earlier stay.
     */
    override fun emiPeriods(requestedData: MutableMap<String, Any?>): Observable<EMIPeriodsV2> {
        return routeProvider.getUrl("EMI_PERIODS")
            .flatMap {
                endpoint.emiPeriods(it.url, requestedData)
                    .map { emiPeriods ->
                        mEmiPeriods = emiPeriods
                        return@map emiPeriods
                    }
            }
    }

    override fun getEmiPeriods(): Observable<EMIPeriodsV2> {
        // Returns a new empty EMIPeriodsV2 when nothing is cached, because RxJava 2's
        // Observable.just rejects null.
        return if (mEmiPeriods == null) Observable.just(EMIPeriodsV2())
        else Observable.just(mEmiPeriods)
    }

    override fun getLoanEligibilityInfo(): Observable<LoanEligibilityInfoApiV2> {
        // Same pattern: a fresh LoanEligibilityInfoApiV2 comes back when loanEligibility has not
        // yet succeeded or clearData has run.
        return if (mLoanEligibilityInfoApi == null) Observable.just(LoanEligibilityInfoApiV2())
        else Observable.just(mLoanEligibilityInfoApi)
    }

    override fun loanEligibility(requestData: MutableMap<String, Any?>): Observable<LoanEligibilityInfoApiV2> {
        return routeProvider.getUrl("LOAN_ELIGIBILITY_INFO")
            .flatMap { endpoint.loanEligibilityInfo(it.url, requestData) }
            .map {
                mLoanEligibilityInfoApi = it
                // A missing isQRTransaction key becomes the string "null", which selects the
                // non-QR path in applyForLoan.
                mIsQrTransaction = requestData["isQRTransaction"].toString()

                // Keeps the caller's map object itself, so applyForLoan later adds its keys into
                // that same map.
                loanApplyParams = requestData

                // Converting the EMI schedule map into a list of titled schedule details
                val emiLoanLinkedScheduleList = it.emiLoanSchedules
                if (!emiLoanLinkedScheduleList.isNullOrEmpty()) {
                    // Each map entry becomes one detail whose title is the key; for example, an
                    // entry K to schedules S gives title K with emiLoanScheduleDetails S.
                    val newEMILoanScheduleListDetail = emiLoanLinkedScheduleList.map { (key, value) ->
                        EMILoanScheduleListDetailV2().apply {
                            title = key
                            emiLoanScheduleDetails = value
                        }
                    }
                    it.emiLoanScheduleListDetailList = newEMILoanScheduleListDetail
                }

                // A response without an id keeps the previous fcEligibilityId instead of clearing
                // it.
                if (it.thirdPartyLoanDetails.fcEligibilityId != null)
                    fcEligibilityId = it.thirdPartyLoanDetails.fcEligibilityId
                return@map it
            }
    }

    override fun qrLoanEligibility(requestedData: Map<String, Any?>): Observable<QRLoanEligibilityInfoApiV2> {
        return routeProvider.getUrl("QR_LOAN_ELIGIBILITY")
            .flatMap {
                endpoint.qrLoanEligibility(it.url, requestedData)
                    .map { qrLoanEligibilityInfoApi ->
                        mQrLoanEligibilityInfoApi = qrLoanEligibilityInfoApi
                        return@map qrLoanEligibilityInfoApi
                    }
            }
    }

    override fun requestCvv(): Observable<ApiModel> {
        val params = HashMap<String, Any>()
        // Converts to Int, so it needs the numeric id stored by loanEligibility.
        params["eligibilityRequestId"] = fcEligibilityId.toInt()
        return routeProvider.getUrl("RECEIVE_CVV")
            .flatMap { endpoint.receiveCvv(it.url, params) }
    }

    override fun resendOtp(): Observable<ApiModel> {
        val params = HashMap<String, Any>()
        params["eligibilityRequestId"] = fcEligibilityId.toInt()
        return routeProvider.getUrl("RESEND_CVV")
            .flatMap { endpoint.resendOtp(it.url, params) }
    }

    override fun getPaymentName(): String {
        // Requires saveConvergentInformation or clearData to have run first, since it dereferences
        // convergentPayment.
        return convergentPayment!!.paymentName
    }

    override fun isQrTransaction(): String {
        return mIsQrTransaction
    }

    override fun saveConvergentInformation(convergentPayment: ConvergentPayment) {
        this.convergentPayment = convergentPayment
    }

}
