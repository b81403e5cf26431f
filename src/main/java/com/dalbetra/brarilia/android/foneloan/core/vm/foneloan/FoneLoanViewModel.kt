/*
 * Drives the phone-loan screens by running requests through FoneLoanUc and publishing each result
 * to LiveData fields that the UI observes. Almost every method follows one path: it raises a busy
 * flag, subscribes on an io thread, observes on the main thread, clears the flag, then splits the
 * response by isSuccess into a success or a failure LiveData. Thrown errors are logged and turned
 * into an ApiModel through the inherited getErrorMessage. Because results arrive on the main
 * thread, plain value assignment is allowed, and a field's last value stays until another call
 * overwrites it. accountEligibility and activeLoanDetails write the same status flags
 * (notRegistered, noLoan, activeLoan, showAppIntro), so whichever response lands last decides what
 * those flags show.
 */
package com.dalbetra.brarilia.android.foneloan.core.vm.foneloan

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloan.core.domain.interactor.foneloan.FoneLoanUc
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanSettlementDetails
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every request goes through foneloanUc, and every subscription is added to the inherited
 * disposables container; the class keeps no state besides its LiveData fields.
 */
class FoneLoanViewModel(private val foneloanUc: FoneLoanUc): BaseVm() {
    /**
     * These three lateinit fields are assigned in the init block, so they are set before any
     * method can read them.
     */
    lateinit var showProgressDialog : MutableLiveData<Boolean>
    lateinit var accountEligibilityEmailVerificationSuccess: MutableLiveData<AccountEligibilityInfoApi>
    lateinit var accountEligibilityEmailVerificationFailure: MutableLiveData<ApiModel>

    /**
     * Both fields carry FoneLoanInitialDataV2; the failure field never carries an error message,
     * only an empty instance.
     */
    var initialDataSuccess = MutableLiveData<FoneLoanInitialDataV2>()
    var initialDataFailure = MutableLiveData<FoneLoanInitialDataV2>()

    //profile
    var fullName = MutableLiveData<String>()
    /**
     * Filled only by accountEligibility from the response's accountDetails, and written before the
     * customerStage checks, so every successful response fills them whatever the stage.
     */
    var accountName = MutableLiveData<String>()
    var accountNumber = MutableLiveData<String>()
    var accountBranch = MutableLiveData<String>()
    var accountType = MutableLiveData<String>()
    var mobileNumber = MutableLiveData<String>()
    var address = MutableLiveData<String>()
    var gender = MutableLiveData<String>()
    var emailAddress = MutableLiveData<String>()
    /**
     * The fields from loanAmount through lateFees are filled only by getLoanEligibilityInfo; the
     * money fields are strings already formatted with the response's currency code.
     */
    var loanAmount = MutableLiveData<String>()
    var processingFees = MutableLiveData<String>()
    var processingFeesRate = MutableLiveData<String>()
    var yourDepositAmount = MutableLiveData<String>()
    var interestRate = MutableLiveData<String>()
    var maturityDate = MutableLiveData<String>()
    var totalPayableAmount = MutableLiveData<String>()
    var lateFees = MutableLiveData<String>()

    /**
     * Status flags shared by accountEligibility and activeLoanDetails; each path sets all three
     * that it touches, so the UI sees one consistent state from the latest response.
     */
    var notRegistered = MutableLiveData<Boolean>()
    var noLoan = MutableLiveData<Boolean>()
    var activeLoan = MutableLiveData<Boolean>()
    var activeLoanStatusText = MutableLiveData<String>()
    var activeLoanAmount = MutableLiveData<String>()

    var accountEligibilityInfoSuccess = MutableLiveData<AccountEligibilityInfoApi>()
    var accountEligibilityInfoFailure = MutableLiveData<ApiModel>()
    var registrationSuccess = MutableLiveData<ApiModel>()
    var registrationFailure = MutableLiveData<ApiModel>()
    var changeEmailSuccess = MutableLiveData<ApiModel>()
    var changeEmailFailure = MutableLiveData<ApiModel>()
    var resendEmailSuccess = MutableLiveData<ApiModel>()
    var resendEmailFailure = MutableLiveData<ApiModel>()
    /**
     * Set true for eligibility codes "2" and "0"; loanEligibilityInfoData is set only for "0".
     * Neither is reset to false here, so a later failed check leaves an earlier true in place.
     */
    var eligibleForLoan = MutableLiveData<Boolean>()
    var loanEligibilityInfoData = MutableLiveData<Boolean>()
    var loanEligibilityInfoSuccess = MutableLiveData<LoanEligibilityInfoApi>()
    var loanEligibilityInfoFailure = MutableLiveData<ApiModel>()
    var applyForLoanSuccess = MutableLiveData<ApplyForLoanApi>()
    var applyLoanTimeOut = MutableLiveData<Boolean>()
    var applyLoanTechnicalFailure = MutableLiveData<Boolean>()
    /**
     * Set true by activeLoanDetails when the loan or its settlement is ambiguous; nothing here
     * sets it back to false, so it stays true for the life of the ViewModel.
     */
    var timeout = MutableLiveData<Boolean>()
    /**
     * Like timeout, this flag is only ever set to true here.
     */
    var overdue = MutableLiveData<Boolean>()
    var showLateFeesView = MutableLiveData<Boolean>()
    var showProgressBar = MutableLiveData<Boolean>()

    //loan history
    var activeLoanDetailsSuccess = MutableLiveData<LoanDetailsApi>()
    var activeLoanDetailsFailure = MutableLiveData<ApiModel>()
    var partialLoanSettlementSuccess = MutableLiveData<PartialLoanSettlementDetailsApi>()
    var partialLoanSettlementFailure = MutableLiveData<ApiModel>()
    /**
     * Carries only the allLoansDetail list, never the whole response, and only when that list is
     * non-empty.
     */
    var loanSettlementHistorySuccess = MutableLiveData<List<LoanSettlementDetails>>()
    var loanSettlementHistoryFailure = MutableLiveData<ApiModel>()

    /**
     * Shared by the loanDetails property and loanDetails(loanId), so an observer cannot tell which
     * request produced a value.
     */
    var loanDetailsSuccess = MutableLiveData<LoanDetailsApi>()
    var loanDetailsFailure = MutableLiveData<ApiModel>()

    /**
     * Set true on many paths, including every activeLoanDetails response, and never set to false
     * in this class.
     */
    var showAppIntro = MutableLiveData<Boolean>()

    /**
     * Set true only when a loan-history response reports a total late fee above zero; it is never
     * cleared.
     */
    var lateFeesInLoanDetail = MutableLiveData<Boolean>()

    var showBalance = MutableLiveData<Boolean>()

    var cvvSuccess = MutableLiveData<ApiModel>()
    var cvvFailed = MutableLiveData<ApiModel>()

    /**
     * invalidCvv and cvvAttemptCountCrossed receive the full ApplyForLoanApi from applyForLoan for
     * codes "1" and "2".
     */
    var invalidCvv = MutableLiveData<ApplyForLoanApi>()
    var cvvAttemptCountCrossed = MutableLiveData<ApplyForLoanApi>()
    var token = MutableLiveData<String>()
    /**
     * resendToken posts true here instead of the response, so observers get no message on success.
     */
    var resendCvvSuccess = MutableLiveData<Boolean>()
    var resendCvvFailure = MutableLiveData<ApiModel>()

    /**
     * The property and the foneLoanEnabled() function share a name, which Kotlin allows. A failed
     * request still emits Event(false), so observers always get an answer.
     */
    var foneLoanEnabled = SingleLiveEvent<Event<Boolean>>()


    /**
     * Gives the lateinit fields their values at construction.
     */
    init {
        accountEligibilityEmailVerificationSuccess = MutableLiveData()
        accountEligibilityEmailVerificationFailure = MutableLiveData()
        showProgressDialog = MutableLiveData()

    }

    /**
     * Read from foneloanUc on every access rather than cached, so it shows whatever the use case
     * holds at that moment.
     */
    val loanEligibilityFailureMessage: String
        get() = foneloanUc.loanEligibilityFailureMessage

    val foneLoanMobileNumber: String
        get() = foneloanUc.foneLoanMobileNumber


    /**
     * Branches on customerStage. "UNREGISTERED" sets notRegistered and "NO_LOAN" sets noLoan, and
     * both return early. "NOT_APPLICABLE" shows the app intro. Any other stage leaves the flags as
     * they were, apart from activeLoan.
     */
    fun accountEligibility() {
        loading.value = true
        disposables.add(
            foneloanUc.accountEligibilityInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on every response, successful or not, so the busy state always ends and
                    // activeLoan is cleared before any branch.
                    loading.value = false
                    activeLoan.value = false
                if (it.isSuccess) {
                    accountEligibilityInfoSuccess.value = it
                    fullName.value = it.customerDetails.name
                    accountName.value = it.accountDetails.accountHolderName
                    accountNumber.value = it.accountDetails.accountNumber
                    accountBranch.value = it.accountDetails.accountBranch
                    accountType.value = it.accountDetails.accountType
                    mobileNumber.value = it.customerDetails.mobileNumber
                    address.value = it.customerDetails.address
                    gender.value = it.customerDetails.gender
                    // An exact, case-sensitive match, so "unregistered" in lower case would not
                    // take this branch.
                    if (it.customerStage == "UNREGISTERED") {
                        notRegistered.value = true
                        noLoan.value = false
                        // The labelled return leaves only the lambda, so the later stage checks
                        // are skipped and the subscription carries on normally.
                        return@subscribe
                    }
                    if (it.customerStage == "NO_LOAN") {
                        noLoan.value = true
                        notRegistered.value = false
                        return@subscribe
                    }
                    if (it.customerStage == "NOT_APPLICABLE") {
                        showAppIntro.value = true
                    }
                } else {
                    // A failed response clears both flags and shows the intro, so the screen never
                    // keeps a stale registration state.
                    noLoan.value = false
                    notRegistered.value = false
                    showAppIntro.value = true
                    accountEligibilityInfoFailure.value = getFailureMessage(it.message)
                }
            }, {
                // Mirrors the failure branch but also clears activeLoan and loading, since the
                // success lambda that normally does so never ran.
                Logger.error(it)
                noLoan.value = false
                notRegistered.value = false
                activeLoan.value = false
                loading.value = false
                showAppIntro.value = true
                accountEligibilityInfoFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Does not touch loading, so a caller that wants a busy indicator must show its own. Every
     * response, even a successful one, sets showAppIntro to true.
     */
    fun activeLoanDetails() {
        disposables.add(
            foneloanUc.activeLoanDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Set before isSuccess is checked, so the intro shows in both branches.
                    showAppIntro.value = true
                    if (it.isSuccess) {
                        activeLoan.value = true
                        noLoan.value = false
                        notRegistered.value = false
                        activeLoanStatusText.value = it.loanStatusText
                        activeLoanAmount.value =
                            AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.loanAmount)

                        // Copies the response's boolean straight into showProgressBar, setting
                        // true or false to match.
                        it.isShowProgressBar.let { isShowProgress ->
                            if(isShowProgress){
                                showProgressBar.value = true
                            } else {
                                showProgressBar.value = false
                            }
                        }
                        // This check ignores case, so a status text such as "Settlement_Ambiguous"
                        // sets timeout. The separate isLoanSettlementAmbiguous flag also sets it,
                        // and either one is enough.
                        if (it.loanStatusText.contains("AMBIGUOUS", true)) timeout.value = true
                        if (it.isLoanSettlementAmbiguous) timeout.value = true

                        // Unlike the ambiguous check, this is an exact, case-sensitive match, so
                        // "Overdue" would not set overdue.
                        if (it.loanStatusText == "OVERDUE") {
                            overdue.value = true
                        }

                        activeLoanDetailsSuccess.value = it
                    } else {
                        // A failed response marks every status false but leaves showAppIntro true
                        // from above.
                        activeLoan.value = false
                        noLoan.value = false
                        notRegistered.value = false
                        activeLoanDetailsFailure.value = getFailureMessage(it.message)
                    }
                }, {
                    Logger.error(it)
                    activeLoan.value = false
                    noLoan.value = false
                    notRegistered.value = false
                    showAppIntro.value = true
                    activeLoanDetailsFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Codes "1" and "2" are checked before isSuccess, so they are routed whatever isSuccess says.
     * Only isSuccess with code "0" counts as success. For example, isSuccess true with code "3" is
     * reported as a technical failure. The token is passed through even when null.
     */
    fun applyForLoan(token: String?) {
        loading.value = true
        disposables.add(
            foneloanUc.applyForLoan(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.code == "1") {
                        // invalid cvv
                        invalidCvv.value = it
                    } else if (it.code == "2") {
                        // cvv attempt count crossed
                        cvvAttemptCountCrossed.value = it
                    } else {
                        if (it.isSuccess) {
                            if (it.code == "0") {
                                applyForLoanSuccess.value = it
                            } else applyLoanTechnicalFailure.value = true
                        } else applyLoanTechnicalFailure.value = true
                    }
                }, {
                    // A thrown error gives only the boolean flag; no message reaches the UI.
                    Logger.error(it)
                    loading.value = false
                    applyLoanTechnicalFailure.value = true
                })
        )
    }

    /**
     * Reuses applyForLoanSuccess and applyLoanTechnicalFailure but checks no code, so any
     * successful response is posted as success.
     */
    fun applyForLoanDetails() {
        loading.value = true
        disposables.add(
            foneloanUc.applyForLoanDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        applyForLoanSuccess.value = it
                    } else applyLoanTechnicalFailure.value = true
                }, {
                    Logger.error(it)
                    loading.value = false
                    applyLoanTechnicalFailure.value = true
                })
        )
    }

    /**
     * The non-null assertion throws NullPointerException for a null address before any request is
     * made. A failed response is posted as is, not passed through getFailureMessage.
     */
    fun changeEmail(emailAddress: String?) {
        loading.value = true
        disposables.add(
            foneloanUc.changeEmail(emailAddress!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) changeEmailSuccess.value = it
                    else changeEmailFailure.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    changeEmailFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Success publishes nothing; only failures reach the inherited error LiveData. A thrown error
     * is replaced by a fresh ApiModel carrying a fixed message.
     */
    fun downloadLoanAgreement(fileId: String?) {
        loading.value = true
        disposables.add(
            foneloanUc.downloadLoanAgreement(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (!it.isSuccess) error.value = getFailureMessage(it.message)
                }, {
                    Logger.error(it)
                    val apiModel = ApiModel()
                    apiModel.isSuccess = false
                    apiModel.message = "Error downloading loan agreement."
                    loading.value = false
                    error.value = apiModel
                })
        )
    }

    /**
     * No busy flag is raised; the result is wrapped in Event before it is posted.
     */
    fun foneLoanEnabled() {
        disposables.add(
            foneloanUc.foneLoanEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ foneLoanEnabled.value = Event(it) }) {
                    Logger.error(it)
                    foneLoanEnabled.value = Event(false)
                }
        )
    }

    /**
     * On error an empty FoneLoanInitialDataV2 is posted to initialDataFailure, so observers receive
     * a non-null object either way.
     */
    fun foneLoanInitialData() {
        // No busy flag is raised for this request.
        disposables.add(
            foneloanUc.foneLoaInitialData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ initialDataSuccess.value = it }) {
                    Logger.error(it)
                    initialDataFailure.value = FoneLoanInitialDataV2()
                }
        )
    }

    /**
     * A Unit-typed property whose getter starts a request, so every read, even from a debugger or
     * log line, triggers a new server call. It uses showProgressDialog instead of loading.
     */
    val accountEligibilityInfoForEmailVerification: Unit
        get() {
        showProgressDialog.value = true
        disposables.add(
            foneloanUc.getAccountEligibilityInfoFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgressDialog.value = false
                    if (it.isSuccess) accountEligibilityEmailVerificationSuccess.value = it
                        else accountEligibilityEmailVerificationFailure.value = getFailureMessage(it.message)
                }, {
                    Logger.error(it)
                    showProgressDialog.value = false
                    accountEligibilityEmailVerificationFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Another request-starting getter: each read fires loanHistoryDetails. A total late fee of "0"
     * or "0.00" leaves lateFeesInLoanDetail untouched, while "12.5" sets it to true.
     */
    val loanDetails: Unit
        get() {
        loading.value = true
        disposables.add(
            foneloanUc.loanHistoryDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        loanDetailsSuccess.value = it
                        // The late-fee flag is set after loanDetailsSuccess is posted, so success
                        // observers run before it changes.
                        if (it.totalLateFeeAmount.toDouble() > 0) lateFeesInLoanDetail.value =
                            true
                    } else {
                        loanDetailsFailure.value = getFailureMessage(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    loanDetailsFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * For isSuccess with code "0", both eligibility flags are set and the offer fields are filled.
     * Code "2" does the same but leaves loanEligibilityInfoData unset. Any other code is a failure
     * even when isSuccess is true.
     */
    fun getLoanEligibilityInfo() {
        loading.value = true
        disposables.add(
            foneloanUc.getLoanEligibilityInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        if (it.code == "2" || it.code == "0") {
                            // Posted before the display fields below are filled, so its observers
                            // run while loanAmount and the rest still hold their previous values.
                            loanEligibilityInfoSuccess.value = it
                            eligibleForLoan.value = true
                            if (it.code == "0") loanEligibilityInfoData.value = true
                            loanAmount.value = AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.eligibleLoanAmount)
                            processingFees.value =AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.processingFee)
                            // Wraps the rate in parentheses; a rate text of "2%" becomes "(2%)".
                            processingFeesRate.value = "(" + it.processingFeeRate + ")"
                            yourDepositAmount.value =  AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.depositAmount)
                            interestRate.value = it.interestRateRemarks
                            maturityDate.value = it.maturityDate
                            totalPayableAmount.value = AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.totalPayableAmount)
                            lateFees.value = it.lateFeeRemarks
                        } else {
                            loanEligibilityInfoFailure.value = getFailureMessage(it.message)
                        }
                    } else {
                        loanEligibilityInfoFailure.value = getFailureMessage(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    loanEligibilityInfoFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * A null loanId throws NullPointerException through the assertion before any request starts.
     */
    fun loanDetails(loanId: String?) {
        loading.value = true
        disposables.add(
            foneloanUc.loanDetails(loanId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) loanDetailsSuccess.value = it
                    else loanDetailsFailure.value = getFailureMessage(it.message)
                }, {
                    Logger.error(it)
                    loading.value = false
                    loanDetailsFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Both arguments must be non-null or the assertions throw. It shares
     * loanEligibilityInfoSuccess with getLoanEligibilityInfo but checks no code and fills neither
     * the offer fields nor the eligibility flags.
     */
    fun loanEligibility(depositAmount: String?, loanCategory: String?) {
        loading.value = true
        disposables.add(
            foneloanUc.loanEligibility(depositAmount!!, loanCategory!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) loanEligibilityInfoSuccess.value = it
                    else loanEligibilityInfoFailure.value = getFailureMessage(it.message)
                }, {
                    Logger.error(it)
                    loading.value = false
                    loanEligibilityInfoFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * requestData is passed to the use case as is. The inherited hasData is set true only for a
     * successful, non-empty list.
     */
    fun loanSettlementHistory(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            foneloanUc.loanSettlementHistory(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A successful response with an empty allLoansDetail is treated as a failure,
                    // with hasData false and the response message posted.
                    if (it.isSuccess && !it.allLoansDetail.isEmpty()) {
                        hasData.value = true
                        loanSettlementHistorySuccess.value = it.allLoansDetail
                    } else {
                        hasData.value = false
                        loanSettlementHistoryFailure.value = getFailureMessage(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    hasData.value = false
                    loanSettlementHistoryFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * As with settlement history, a successful response whose details list is empty goes to the
     * failure LiveData.
     */
    fun partialLoanSettlementDetails() {
        loading.value = true
        disposables.add(
            foneloanUc.partialLoanSettlementDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess && !it.details.isEmpty()) {
                        partialLoanSettlementSuccess.value = it
                    } else partialLoanSettlementFailure.value = getFailureMessage(it.message)
                }, {
                    Logger.error(it)
                    loading.value = false
                    partialLoanSettlementFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * A null mobile number throws through the assertion. A failed response is posted as is,
     * without getFailureMessage.
     */
    fun registration(mobileNumber: String?) {
        loading.value = true
        disposables.add(
            foneloanUc.registration(mobileNumber!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) registrationSuccess.value = it
                    else registrationFailure.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    registrationFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * A failed response goes to cvvFailed, but a thrown error goes to applyLoanTechnicalFailure,
     * so CVV observers never hear about it.
     */
    fun requestCvv() {
        loading.value = true
        disposables.add(
            foneloanUc.requestCvv()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) cvvSuccess.value = it
                    else cvvFailed.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    applyLoanTechnicalFailure.value = true
                })
        )
    }

    /**
     * A failed response is posted as is; only a thrown error is passed through getErrorMessage.
     */
    fun resendEmail() {
        loading.value = true
        disposables.add(
            foneloanUc.resendEmail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) resendEmailSuccess.value = it
                    else resendEmailFailure.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    resendEmailFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * A thrown error is logged and reported through resendCvvFailure, like a failed response.
     */
    fun resendToken() {
        // Calls the use case's resendOtp, even though the results are published on the CVV resend
        // fields.
        loading.value = true
        disposables.add(
            foneloanUc.resendOtp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) resendCvvSuccess.value = true
                    else resendCvvFailure.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    resendCvvFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Calls the use case directly on the caller's thread, with no scheduler, busy flag or LiveData
     * update.
     */
    fun refreshAccountEligibility(){
        foneloanUc.refreshAccountEligibility()
    }

}
