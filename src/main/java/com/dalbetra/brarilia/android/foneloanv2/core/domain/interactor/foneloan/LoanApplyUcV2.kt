/*
 * Builds request maps for loan-application calls, sends them to the loan repository and returns
 * its Observables. Eligibility, EMI-period and QR-eligibility responses pass through a map step
 * that records the response message in a public field when isSuccess is false, so callers can read
 * the reason after the stream emits. applyForLoan first gets the device id, then sends the request
 * and keeps the response for applyForLoanDetails. Depending on its result code, it clears saved
 * data and refreshes eligibility, accounts and the mini statement. The remaining methods mostly
 * forward to the repository.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanApplyRepoV2
import io.reactivex.Observable
class LoanApplyUcV2(
    private val mLoanApplyRepo: LoanApplyRepoV2,
    private val mLoanVerificationUc: LoanVerificationUcV2,
    private val mBankAccountUc: BankAccountUc,
    private val mMiniStatementUc: MiniStatementUc,
    private val mCustomerInfoUc: CustomerInfoUc,
    private val mDeviceDetailUc: DeviceDetailUc,
    private val saveDataUc: SaveDataUc
) {

    /**
     * Unlike the two fields below, this one has a public setter. None of the three is reset on
     * success, so each holds the last failure message until another failure replaces it.
     */
    var loanEligibilityFailureMessage = ""
    var emiPeriodsFailureMessage = ""
        private set
    var qrLoanEligibilityFailureMessage = ""
        private set

    private var bankName = ""

    /**
     * Starts as a default instance, so applyForLoanDetails emits that default until an application
     * response arrives.
     */
    private var mApplyForLoanApi: ApplyForLoanApiV2 = ApplyForLoanApiV2()

    /**
     * The result is the field as it stands once subscribe returns. An emission that comes later
     * only updates the field for a later call, and an error is ignored by the empty handler,
     * leaving the previous value, which starts empty.
     */
    fun getBankName(): String {
        // The stream is subscribed here; the saved customer info is emitted at once, so bankName
        // is assigned before it is returned.
        mCustomerInfoUc.customerInfo.map {
            bankName = it.bankName
        }.subscribe({}, {})
        return bankName
    }

    /**
     * LOAN_AMOUNT, SELECTED_EMI_PERIOD, MATURITY_DATE and QR_TRANSACTION must be non-null, because
     * each cast to Any throws on null. For example, period "1" sends maturityDate with isEMI "N",
     * while period "6" sends the same date as firstPaymentDate with isEMI "Y". A null period takes
     * the EMI branch, and its cast then throws.
     */
    fun loanEligibility(data: Map<String, Any?>): Observable<LoanEligibilityInfoApiV2> {
        val map = HashMap<String, Any?>()
        // A single-period loan is not an EMI loan and is settled on its maturity date
        if (data["SELECTED_EMI_PERIOD"] != null && data["SELECTED_EMI_PERIOD"].toString().equals("1", true)) {
            map["loanAmount"] = data["LOAN_AMOUNT"] as Any
            map["loanDuration"] = data["SELECTED_EMI_PERIOD"] as Any
            map["maturityDate"] = data["MATURITY_DATE"] as Any
            map["isEMI"] = "N"
        } else {
            map["loanAmount"] = data["LOAN_AMOUNT"] as Any
            map["loanDuration"] = data["SELECTED_EMI_PERIOD"] as Any
            map["firstPaymentDate"] = data["MATURITY_DATE"] as Any
            map["isEMI"] = "Y"
        }

        map["isQRTransaction"] = data["QR_TRANSACTION"] as Any

        return mLoanApplyRepo.loanEligibility(map)
            .map {
                if (!it.isSuccess) {
                    loanEligibilityFailureMessage = it.message
                }
                it
            }
    }

    /**
     * Each read asks the repository again for a new Observable.
     */
    val loanEligibilityInfo: Observable<LoanEligibilityInfoApiV2>
        get() = mLoanApplyRepo.getLoanEligibilityInfo()

    fun emiPeriods(requestedLoanAmount: String, isQrTransaction: String): Observable<EMIPeriodsV2> {
        val map = HashMap<String, Any?>()
        map["loanAmount"] = requestedLoanAmount
        map["isQRTransaction"] = isQrTransaction
        return mLoanApplyRepo.emiPeriods(map)
            .map {
                if (!it.isSuccess) {
                    emiPeriodsFailureMessage = it.message
                }
                it
            }
    }

    fun getEmiPeriods(): Observable<EMIPeriodsV2> = mLoanApplyRepo.getEmiPeriods()

    /**
     * On success, saved data is always cleared, and codes "0" and "3" also trigger the three
     * refreshes. On failure, saved data is kept only for code "1". For example, a failure with
     * code "2" clears it.
     */
    fun applyForLoan(cvv: String): Observable<ApplyForLoanApiV2> {
        return mDeviceDetailUc.deviceId.flatMap { deviceId ->
            val map = HashMap<String, Any?>()
            map["deviceId"] = deviceId
            map["loginDeviceId"] = deviceId
            map["cvv"] = cvv
            mLoanApplyRepo.applyForLoan(map)
                .map {
                    mApplyForLoanApi = it
                    if (it.isSuccess) {
                        saveDataUc.clearData()
                        if (it.code == "0" || it.code == "3") {
                            mLoanVerificationUc.refreshAccountEligibility()
                            mBankAccountUc.refresh()
                            mMiniStatementUc.refresh()
                        }
                    } else {
                        if (it.code != "1") {
                            saveDataUc.clearData()
                        }
                    }
                    it
                }
        }
    }

    /**
     * Wraps whatever response is stored at call time, not one fetched later.
     */
    fun applyForLoanDetails(): Observable<ApplyForLoanApiV2> = Observable.just(mApplyForLoanApi)

    val paymentName: String
        get() = mLoanApplyRepo.getPaymentName()

    /**
     * Always sends isQRTransaction "Y", unlike emiPeriods, which takes it from the caller.
     */
    fun qrLoanEligibility(requestedLoanAmount: String): Observable<QRLoanEligibilityInfoApiV2> {
        val map = HashMap<String, Any?>()
        map["loanAmount"] = requestedLoanAmount
        map["isQRTransaction"] = "Y"
        return mLoanApplyRepo.qrLoanEligibility(map)
            .map {
                if (!it.isSuccess) {
                    qrLoanEligibilityFailureMessage = it.message
                }
                it
            }
    }

    /**
     * The two non-null assertions run inside flatMap, so a null cvv or user name reaches the
     * subscriber as an error rather than being thrown here.
     */
    fun downloadLoanAgreement(cvv: String?): Observable<ApiModel> =
        mCustomerInfoUc.userName.flatMap { mLoanApplyRepo.downloadLoanAgreement(cvv!!, it!!) }

    /**
     * The map passes each item through unchanged.
     */
    fun requestCvv(): Observable<ApiModel> = mLoanApplyRepo.requestCvv().map { it }

    fun resendOtp(): Observable<ApiModel> = mLoanApplyRepo.resendOtp()

    fun clearData() = mLoanApplyRepo.clearData()

    fun saveConvergentPaymentInformation(payment: ConvergentPayment?) {
        // A null payment throws here, in the caller's thread, before the repository is reached.
        mLoanApplyRepo.saveConvergentInformation(payment!!)
    }

    fun isQrTransaction(): String = mLoanApplyRepo.isQrTransaction()
}
