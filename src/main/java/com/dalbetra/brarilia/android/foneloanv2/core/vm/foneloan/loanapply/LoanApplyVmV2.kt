/*
 * Drives a loan application screen by calling a loan use case and publishing results through
 * LiveData fields that the screen observes. Each request method sets the inherited loading flag to
 * true and adds its subscription to the inherited disposables. It runs the call on the io
 * scheduler, handles the result on the main thread, and sets loading back to false before posting
 * success, failure or an error model. The eligibility calls turn a response into formatted display
 * strings and an EMI schedule list, and the CVV and apply calls map response codes to separate
 * outcome fields.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanApplyUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMILoanScheduleDetailsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.utils.AmountFormatUtilsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.FoneLoanBaseVmV2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Needs the loan use case for every network call and pass-through getter, and the save-data use
 * case only to clear stored data when applyForLoan fails with an error.
 */
class LoanApplyVmV2(
    private val mLoanApplyUc: LoanApplyUcV2,
    private val saveDataUc: SaveDataUc
) :
    FoneLoanBaseVmV2() {

    /**
     * Shared by getEmiLoanScheduleDetailsList and the totalPayments count, so its contents depend
     * on whichever eligibility call last refilled it.
     */
    var emiLoanScheduleDetails: MutableList<EMILoanScheduleDetailsV2> = mutableListOf()

    /**
     * These display strings, from here through thirdPartyFeeVisibilityFlag, are set only by
     * getLoanEligibilityInfo when it accepts a response with code "0" or "2"; loanEligibility
     * never updates them.
     */
    var loanAmount = MutableLiveData<String>()
    var processingFees = MutableLiveData<String>()
    var processingFeesRate = MutableLiveData<String>()
    var yourDepositAmount = MutableLiveData<String>()
    var interestRate = MutableLiveData<String>()
    var maturityDate = MutableLiveData<String>()
    var totalPayableAmount = MutableLiveData<String>()
    var lateFees = MutableLiveData<String>()
    var penaltyInterestRate = MutableLiveData<String>()
    var monthlyEMI = MutableLiveData<String>()
    var totalInterestAmount = MutableLiveData<String>()
    var thirdPartyFee = MutableLiveData<String>()
    var thirdPartyFeeVisibilityFlag = MutableLiveData<Boolean>()
    /**
     * eligibleForLoan is set for both accepted codes, while loanEligibilityInfoData is set only
     * for code "0", so observers can tell the two apart.
     */
    var eligibleForLoan = MutableLiveData<Boolean>()
    var loanEligibilityInfoData = MutableLiveData<Boolean>()
    var loanEligibilityInfoSuccess = MutableLiveData<LoanEligibilityInfoApiV2>()
    var loanEligibilityInfoFailure = MutableLiveData<ApiModel>()
    /**
     * The apply outcomes are split across success, timeout and technical-failure fields, so a
     * screen must observe all of them to catch every result.
     */
    var applyForLoanSuccess = MutableLiveData<ApplyForLoanApiV2>()
    var applyLoanTimeOut = MutableLiveData<ApplyForLoanApiV2>()
    var applyLoanTechnicalFailure = MutableLiveData<Boolean>()
    var insufficientBalance = MutableLiveData<String>()
    var emiLoanScheduleDetailsListSuccess = MutableLiveData<List<EMILoanScheduleDetailsV2>>()
    var totalPayments = MutableLiveData<String>()
    var emiPeriodsSuccess = MutableLiveData<EMIPeriodsV2>()
    var emiPeriodsFailure = MutableLiveData<ApiModel>()
    var qrLoanEligibilityInfoApiSuccess = MutableLiveData<QRLoanEligibilityInfoApiV2>()
    var qrLoanEligibilityInfoApiFailure = MutableLiveData<ApiModel>()
    /**
     * The CVV and resend fields are filled by requestCvv and resendToken; invalidCvv and
     * cvvAttemptCountCrossed are filled by applyForLoan.
     */
    var cvvSuccess = MutableLiveData<ApiModel>()
    var cvvFailed = MutableLiveData<ApiModel>()
    var invalidCvv = MutableLiveData<ApplyForLoanApiV2>()
    var cvvAttemptCountCrossed = MutableLiveData<ApplyForLoanApiV2>()
    var token = MutableLiveData<String>()
    var resendCvvSuccess = MutableLiveData<Boolean>()
    var resendCvvFailure = MutableLiveData<ApiModel>()

    /**
     * cvv must not be null, because the !! throws in the caller after loading has already been set
     * to true and before any request is subscribed.
     */
    fun applyForLoan(cvv: String?) {
        loading.value = true
        disposables.add(mLoanApplyUc.applyForLoan(cvv!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyForLoanApi: ApplyForLoanApiV2 ->
                loading.value = false
                // With isSuccess true, code "0" is a completed application, "3" is a timeout and
                // any other code is a technical failure; for example, code "7" posts true to
                // applyLoanTechnicalFailure.
                if (applyForLoanApi.isSuccess) {
                    when (applyForLoanApi.code) {
                        "0" -> applyForLoanSuccess.value = applyForLoanApi
                        "3" -> applyLoanTimeOut.value = applyForLoanApi
                        else -> applyLoanTechnicalFailure.value = true
                    }
                } else {
                    // With isSuccess false, "1" is a wrong CVV, "2" means too many attempts, "5"
                    // posts only the message text as insufficient balance, and "901" is also
                    // treated as a timeout.
                    when (applyForLoanApi.code) {
                        "1" -> invalidCvv.value = applyForLoanApi
                        "2" -> cvvAttemptCountCrossed.value = applyForLoanApi
                        "5" -> insufficientBalance.value = applyForLoanApi.message
                        "901" -> applyLoanTimeOut.value = applyForLoanApi
                        else -> applyLoanTechnicalFailure.value = true
                    }
                }
            }, { e: Throwable? ->
                e?.let { Logger.error(it) }
                // Only this error path clears saved data; code-based failures in the success
                // handler leave it as it is.
                saveDataUc.clearData()
                loading.value = false
                applyLoanTechnicalFailure.value = true
            }))
    }

    /**
     * Unlike applyForLoan, this version sends no CVV and never looks at the response code, so any
     * successful response is posted as a completed application.
     */
    fun applyForLoanDetails() {
        loading.value = true
        disposables.add(mLoanApplyUc.applyForLoanDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyForLoanApi: ApplyForLoanApiV2 ->
                loading.value = false
                if (applyForLoanApi.isSuccess) {
                    applyForLoanSuccess.value = applyForLoanApi
                } else {
                    applyLoanTechnicalFailure.value = true
                }
            }, { e: Throwable? ->
                e?.let { Logger.error(it) }
                loading.value = false
                applyLoanTechnicalFailure.value = true
            }))
    }

    /**
     * A successful download posts nothing back; only a non-null model with isSuccess false reaches
     * the inherited error field, and a null model is ignored.
     */
    fun downloadLoanAgreement(accountNumber: String?) {
        loading.value = true
        disposables.add(mLoanApplyUc.downloadLoanAgreement(accountNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: ApiModel? ->
                loading.value = false
                if (model != null && !model.isSuccess) {
                    error.value = getFailureMessage(model.message)
                }
            }, { e: Throwable? ->
                e?.let {
                    Logger.error(e)
                }
                // A thrown error is turned into a new failed ApiModel with a fixed message, so the
                // error observer always receives a model and never the raw throwable.
                val model = ApiModel()
                model.isSuccess = false
                model.message = "Error downloading loan agreement."
                loading.value = false
                error.value = model
            }))
    }

    /**
     * loanId and emiPeriod must not be null. Results go to the same two fields as the emiPeriods
     * property, so observers cannot tell which request produced them.
     */
    fun emiPeriods(loanId: String?, emiPeriod: String?) {
        loading.value = true
        disposables.add(mLoanApplyUc.emiPeriods(loanId!!, emiPeriod!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ emiPeriods: EMIPeriodsV2 ->
                loading.value = false
                if (emiPeriods.isSuccess) {
                    emiPeriodsSuccess.value = emiPeriods
                } else {
                    emiPeriodsFailure.value = getFailureMessage(emiPeriods.message)
                }
            }, { e: Throwable? ->
                e?.let { Logger.error(it) }
                loading.value = false
                emiPeriodsFailure.value = getErrorMessage(e)
            }))
    }

    /**
     * Flattens the nested schedules of every entry into one list. A null outer list gives an empty
     * result, and entries without schedules are skipped. For example, entries holding 3 schedules,
     * null and 2 schedules give 5 items.
     */
    fun getEmiLoanScheduleDetailsList(loanEligibilityInfoApi: LoanEligibilityInfoApiV2): List<EMILoanScheduleDetailsV2> {
        emiLoanScheduleDetails.clear()
        loanEligibilityInfoApi.emiLoanScheduleListDetailList?.let { listDetail ->
            for (i in listDetail) {
                val scheduleDetails = i.emiLoanScheduleDetails
                if (scheduleDetails == null) {
                    continue
                }
                // Schedules are collected in a list that lives for the whole view model and is
                // cleared at the start of each call, so it holds only this response's entries.
                // The same list instance is returned and posted each time.
                emiLoanScheduleDetails.addAll(scheduleDetails)
            }
        }
        return emiLoanScheduleDetails
    }

    /**
     * This is a property getter with a side effect: every read of emiPeriods starts a new request
     * and adds another subscription, so read it only when a fetch is wanted.
     */
    val emiPeriods: Unit
        get() {
            loading.value = true
            disposables.add(mLoanApplyUc.getEmiPeriods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ emiPeriods: EMIPeriodsV2 ->
                    loading.value = false
                    if (emiPeriods.isSuccess) {
                        emiPeriodsSuccess.value = emiPeriods
                    } else {
                        emiPeriodsFailure.value = getFailureMessage(emiPeriods.message)
                    }
                }, { e: Throwable? ->
                    e?.let { Logger.error(it) }
                    loading.value = false
                    emiPeriodsFailure.value = getErrorMessage(e)
                }))
        }

    /**
     * Full eligibility fetch with no input. It is the only path that fills the display strings and
     * the totalPayments count.
     */
    fun getLoanEligibilityInfo() {
        loading.value = true
        disposables.add(mLoanApplyUc.loanEligibilityInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loanEligibilityInfoApi: LoanEligibilityInfoApiV2 ->
                loading.value = false
                if (loanEligibilityInfoApi.isSuccess) {
                    // A successful response is accepted only with code "0" or "2"; any other code,
                    // even with isSuccess true, goes to the failure field with the response
                    // message.
                    if (loanEligibilityInfoApi.code == "0" || loanEligibilityInfoApi.code == "2") {
                        loanEligibilityInfoSuccess.value = loanEligibilityInfoApi
                        // The match ignores case, so both "Y" and "y" rebuild and post the
                        // schedule list.
                        if (loanEligibilityInfoApi.isEMI.equals("Y", ignoreCase = true)) {
                            emiLoanScheduleDetailsListSuccess.value =
                                getEmiLoanScheduleDetailsList(loanEligibilityInfoApi)
                        }
                        eligibleForLoan.value = true
                        if (loanEligibilityInfoApi.code == "0") {
                            loanEligibilityInfoData.value = true
                        }
                        // Every amount is formatted with the currency code from
                        // thirdPartyLoanDetails, including monthlyEMI and totalInterestAmount,
                        // which come from top-level response fields.
                        loanAmount.setValue(
                            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                                loanEligibilityInfoApi.thirdPartyLoanDetails.currencyCode,
                                loanEligibilityInfoApi.thirdPartyLoanDetails.eligibleLoanAmount
                            )
                        )
                        processingFees.setValue(
                            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                                loanEligibilityInfoApi.thirdPartyLoanDetails.currencyCode,
                                loanEligibilityInfoApi.thirdPartyLoanDetails.processingFee
                            )
                        )
                        // The rate is shown as given, wrapped in parentheses; for example, "2%"
                        // becomes "(2%)".
                        processingFeesRate.setValue("(" + loanEligibilityInfoApi.thirdPartyLoanDetails.processingFeeRate + ")")
                        yourDepositAmount.setValue(
                            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                                loanEligibilityInfoApi.thirdPartyLoanDetails.currencyCode,
                                loanEligibilityInfoApi.thirdPartyLoanDetails.depositAmount
                            )
                        )
                        // Interest rate, maturity date, late fees and penalty rate are posted as
                        // raw text with no currency formatting.
                        interestRate.setValue(loanEligibilityInfoApi.thirdPartyLoanDetails.interestRateRemarks)
                        maturityDate.setValue(loanEligibilityInfoApi.thirdPartyLoanDetails.maturityDate)
                        totalPayableAmount.setValue(
                            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                                loanEligibilityInfoApi.thirdPartyLoanDetails.currencyCode,
                                loanEligibilityInfoApi.thirdPartyLoanDetails.totalPayableAmount
                            )
                        )
                        lateFees.setValue(loanEligibilityInfoApi.thirdPartyLoanDetails.lateFeeRemarks)
                        monthlyEMI.setValue(
                            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                                loanEligibilityInfoApi.thirdPartyLoanDetails.currencyCode,
                                loanEligibilityInfoApi.monthlyEMI
                            )
                        )
                        totalInterestAmount.setValue(
                            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                                loanEligibilityInfoApi.thirdPartyLoanDetails.currencyCode,
                                loanEligibilityInfoApi.totalInterestAmount
                            )
                        )
                        // totalPayments counts the shared schedule list, which is refilled only
                        // when isEMI is "Y". When isEMI is not "Y" nothing is added above, so this reports
                        // the size left from earlier calls, or 0 on the first.
                        totalPayments.setValue(emiLoanScheduleDetails.size.toString())
                        penaltyInterestRate.setValue(loanEligibilityInfoApi.penaltyInterestRate)
                        // The visibility flag is true only when the fee string is non-empty, but
                        // the fee is still formatted and posted when it is empty.
                        thirdPartyFeeVisibilityFlag.setValue(loanEligibilityInfoApi.thirdPartyLoanDetails.thirdPartyFee.isNotEmpty())
                        thirdPartyFee.setValue(
                            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                                loanEligibilityInfoApi.thirdPartyLoanDetails.currencyCode,
                                loanEligibilityInfoApi.thirdPartyLoanDetails.thirdPartyFee
                            )
                        )
                    } else {
                        // This branch covers a successful response with a code that is not
                        // accepted; the branch below covers isSuccess false. Both post the same
                        // kind of failure.
                        loanEligibilityInfoFailure.value =
                            getFailureMessage(loanEligibilityInfoApi.message)
                    }
                } else {
                    loanEligibilityInfoFailure.value =
                        getFailureMessage(loanEligibilityInfoApi.message)
                }
            }, { e: Throwable? ->
                e?.let { Logger.error(it) }
                loading.value = false
                loanEligibilityInfoFailure.value = getErrorMessage(e)
            }))
    }

    /**
     * Requests eligibility for the given input map. Success is decided by
     * thirdPartyLoanDetails.isSuccess, not by the top-level flag or code, and none of the display
     * strings are updated.
     */
    fun loanEligibility(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(mLoanApplyUc.loanEligibility(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loanEligibilityInfoApi: LoanEligibilityInfoApiV2 ->
                loading.value = false
                if (loanEligibilityInfoApi.thirdPartyLoanDetails.isSuccess) {
                    // The map value is turned into a string before comparing, so a number 1 and
                    // the string "1" both match, while a missing key becomes "null". Period "1"
                    // skips the schedule; any other period refills the shared list with its schedule
                    // and posts it.
                    if (data["SELECTED_EMI_PERIOD"].toString() == "1") {
                        // Both branches post the response; they differ only in whether the
                        // schedule list is rebuilt and posted.
                        loanEligibilityInfoSuccess.value = loanEligibilityInfoApi
                    } else {
                        loanEligibilityInfoSuccess.value = loanEligibilityInfoApi
                        emiLoanScheduleDetailsListSuccess.value =
                            getEmiLoanScheduleDetailsList(loanEligibilityInfoApi)
                    }
                } else {
                    loanEligibilityInfoFailure.value =
                        getFailureMessage(loanEligibilityInfoApi.message)
                }
            }, { e: Throwable? ->
                e?.let { Logger.error(it) }
                loading.value = false
                loanEligibilityInfoFailure.value = getErrorMessage(e)
            }))
    }

    /**
     * qrData must not be null. Every response is posted as success without checking isSuccess or a
     * code; only a thrown error reaches the failure field.
     */
    fun qrLoanEligibility(qrData: String?) {
        loading.value = true
        disposables.add(mLoanApplyUc.qrLoanEligibility(qrData!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ qrLoanEligibilityInfoApi: QRLoanEligibilityInfoApiV2 ->
                loading.value = false
                qrLoanEligibilityInfoApiSuccess.value = qrLoanEligibilityInfoApi
            }, { e: Throwable? ->
                e?.let { Logger.error(it) }
                loading.value = false
                qrLoanEligibilityInfoApiFailure.value = getErrorMessage(e)
            }))
    }

    /**
     * A response with isSuccess false goes to cvvFailed, but a thrown error posts
     * applyLoanTechnicalFailure instead of cvvFailed, so observers of the CVV fields alone never
     * see it.
     */
    fun requestCvv() {
        loading.value = true
        disposables.add(mLoanApplyUc.requestCvv()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel: ApiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    cvvSuccess.value = apiModel
                } else {
                    cvvFailed.value = apiModel
                }
            }, {
                Logger.error(it)
                loading.value = false
                applyLoanTechnicalFailure.value = true
            }))
    }

    /**
     * Calls the use case's resendOtp and reports through the resendCvv fields; success posts only
     * true, not the response model.
     */
    fun resendToken() {
        loading.value = true
        disposables.add(mLoanApplyUc.resendOtp()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel: ApiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    resendCvvSuccess.value = true
                } else {
                    resendCvvFailure.value = apiModel
                }

            }, { e: Throwable? ->
                e?.let { Logger.error(it) }
                loading.value = false
                resendCvvFailure.value = getErrorMessage(e)
            }))
    }

    /**
     * This getter and the ones below, together with saveConvergentInformation, delegate straight
     * to the use case on the calling thread and do not touch the loading flag.
     */
    fun getBankName(): String {
        return mLoanApplyUc.getBankName()
    }

    fun getLoanEligibilityFailureMessage(): String? {
        return mLoanApplyUc.loanEligibilityFailureMessage
    }

    fun getPaymentName(): String {
        return mLoanApplyUc.paymentName
    }

    fun isQrTransaction(): String? {
        return mLoanApplyUc.isQrTransaction()
    }

    /**
     * Hands the payment, which may be null, to the use case for storage; this view model keeps no
     * copy of it.
     */
    fun saveConvergentInformation(payment: ConvergentPayment?) {
        mLoanApplyUc.saveConvergentPaymentInformation(payment)
    }
}
