/*
 * Backs a loan verification screen. Each public request method asks the injected use case for a
 * reactive stream, runs it on the IO scheduler and handles the outcome on the main thread. Results
 * are written into LiveData fields for the screen to observe. Every subscription goes into the
 * inherited disposables container. The flags notRegistered, noLoan, activeLoan and showAppIntro
 * are written by both accountEligibility and dashboardLoanDetails, and no order between the two
 * calls is enforced, so whichever response arrives last decides their final values.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanVerificationUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.FoneLoanBaseVmV2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Takes the use case that performs every request. It relies on loading, disposables,
 * getFailureMessage and getErrorMessage from the base class, which turn a server message or a
 * thrown error into the ApiModel that the failure fields carry.
 */
class LoanVerificationVmV2(private val mLoanVerificationUc: LoanVerificationUcV2) : FoneLoanBaseVmV2() {

    /**
     * Both fields carry FoneLoanInitialDataV2, but the failure field receives a freshly
     * constructed default object rather than any error detail.
     */
    var initialDataSuccess = MutableLiveData<FoneLoanInitialDataV2>()
    var initialDataFailure = MutableLiveData<FoneLoanInitialDataV2>()

    /**
     * The profile fields from here down to gender are filled only when accountEligibility gets a
     * successful response.
     */
    var fullName = MutableLiveData<String>()
    var accountName = MutableLiveData<String>()
    var accountNumber = MutableLiveData<String>()
    var accountBranch = MutableLiveData<String>()
    var accountType = MutableLiveData<String>()
    var mobileNumber = MutableLiveData<String>()
    var address = MutableLiveData<String>()
    var gender = MutableLiveData<String>()
    var emailAddress = MutableLiveData<String>()

    /**
     * Screen-state flags. For a recognised customer stage, accountEligibility raises at most one
     * of notRegistered and noLoan. On success, dashboardLoanDetails sets activeLoan true and
     * clears the other two.
     */
    var notRegistered = MutableLiveData<Boolean>()
    var noLoan = MutableLiveData<Boolean>()
    var activeLoan = MutableLiveData<Boolean>()

    /**
     * activeLoanStatusText is set for every successful dashboard response, while activeLoanAmount
     * is set only for non-EMI loans.
     */
    var activeLoanStatusText = MutableLiveData<String>()
    var activeLoanAmount = MutableLiveData<String>()

    /**
     * These four are set only for EMI loans in dashboardLoanDetails.
     */
    var totalOutstandingAmount = MutableLiveData<String>()
    var emiAmount = MutableLiveData<String>()
    var nextDueDate = MutableLiveData<String>()
    var daysLeftForNextEMI = MutableLiveData<String>()

    var accountEligibilityInfoSuccess = MutableLiveData<AccountEligibilityInfoApiV2>()
    /**
     * Holds the overdue amount when the loan status is OVERDUE, and the regular EMI amount
     * otherwise.
     */
    var overdueEmiAmount = MutableLiveData<String>()
    var accountEligibilityInfoFailure = MutableLiveData<ApiModel>()

    var accountEligibilityEmailVerificationSuccess = MutableLiveData<AccountEligibilityInfoApiV2>()
    var accountEligibilityEmailVerificationFailure = MutableLiveData<ApiModel>()
    var registrationSuccess = MutableLiveData<ApiModel>()
    var registrationFailure = MutableLiveData<ApiModel>()

    var changeEmailSuccess = MutableLiveData<ApiModel>()
    var changeEmailFailure = MutableLiveData<ApiModel>()

    var resendEmailSuccess = MutableLiveData<ApiModel>()
    var resendEmailFailure = MutableLiveData<ApiModel>()

    /**
     * Set true on every dashboardLoanDetails outcome and on the failure and NOT_APPLICABLE paths
     * of accountEligibility; nothing in this class sets it to false.
     */
    var showAppIntro = MutableLiveData<Boolean>()

    /**
     * Used only by the email-verification eligibility request. It is kept apart from the inherited
     * loading flag that the other requests toggle.
     */
    var showProgressDialog = MutableLiveData<Boolean>()

    var customerStage = MutableLiveData<String>()

    var showBalance = MutableLiveData<Boolean>()

    var dashboardLoanDetailsSuccess = MutableLiveData<DashboardLoanDetailsApiV2>()
    var dashboardLoanDetailsFailure = MutableLiveData<ApiModel>()
    /**
     * Like isPrePayEligible, these dashboard mode flags are only ever set to true here.
     */
    var showEMIDashboard = MutableLiveData<Boolean>()
    var showOneMonthDashboard = MutableLiveData<Boolean>()
    var isPrePayEligible = MutableLiveData<Boolean>()

    /**
     * Shows loading, then maps the customer stage from the eligibility response onto the
     * screen-state flags.
     */
    fun accountEligibility() {
        loading.value = true
        disposables.add(
                mLoanVerificationUc.accountEligibilityInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            loading.value = false
                            // activeLoan is cleared on every delivered result. If
                            // dashboardLoanDetails already set it true, a later response here
                            // overwrites it.
                            activeLoan.value = false
                            if (result.isSuccess) {
                                accountEligibilityInfoSuccess.value = result
                                fullName.value = result.customerDetails.name
                                accountName.value = result.accountDetails.accountHolderName
                                accountNumber.value = result.accountDetails.accountNumber
                                accountBranch.value = result.accountDetails.accountBranch
                                accountType.value = result.accountDetails.accountType
                                mobileNumber.value = result.customerDetails.mobileNumber
                                address.value = result.customerDetails.address
                                gender.value = result.customerDetails.gender
                                customerStage.value = result.customerStage
                                // The stage comparison is exact and case-sensitive. A stage other
                                // than the three handled below leaves noLoan, notRegistered and
                                // showAppIntro unchanged.
                                if (result.customerStage.equals("UNREGISTERED")) {
                                    // With emailVerification "OFF", an unregistered customer is
                                    // shown the no-loan state: noLoan is true and notRegistered is
                                    // false. With any other value, including empty, notRegistered
                                    // becomes true.
                                    if (result.emailVerification.isNotEmpty() && (result.emailVerification == "OFF")) {
                                        noLoan.value = true
                                        notRegistered.value = false
                                        // This only leaves the success lambda. The profile fields
                                        // and customerStage assigned above stay set.
                                        return@subscribe
                                    }
                                    notRegistered.value = true
                                    noLoan.value = false
                                } else if (result.customerStage.equals("NO_LOAN")) {
                                    noLoan.value = true
                                    notRegistered.value = false
                                } else if (result.customerStage.equals("NOT_APPLICABLE")) {
                                    // NOT_APPLICABLE leaves noLoan and notRegistered at their
                                    // previous values.
                                    showAppIntro.value = true
                                }
                            } else {
                                // A response that is not successful clears both stage flags, shows
                                // the intro and posts the server message through
                                // getFailureMessage.
                                noLoan.value = false
                                notRegistered.value = false
                                showAppIntro.value = true
                                accountEligibilityInfoFailure.value = getFailureMessage(result.message)
                            }
                        }, { error ->
                            error?.let { Logger.error(it) }
                            // A thrown error resets every stage flag and loading, shows the intro
                            // and posts the mapped error.
                            noLoan.value = false
                            notRegistered.value = false
                            activeLoan.value = false
                            loading.value = false
                            showAppIntro.value = true
                            accountEligibilityInfoFailure.value = getErrorMessage(error)
                        })
        )
    }

    /**
     * Does not toggle loading. The success lambda shows the intro before looking at the result.
     */
    fun dashboardLoanDetails() {
        disposables.add(
                mLoanVerificationUc.dashboardLoanDetails()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            showAppIntro.value = true

                            // A successful dashboard response means an active loan, so the other
                            // two stage flags are cleared.
                            if (result.isSuccess) {
                                activeLoan.value = true
                                noLoan.value = false
                                notRegistered.value = false
                                activeLoanStatusText.value = result.customerDetail.status
                                // The comparison ignores case, so isEmi "y" or "Y" takes the EMI
                                // branch. Any other value shows the one-month dashboard.
                                if (result.loanDetail.isEmi.equals("Y", true)) {
                                    // The comparison ignores case. For example, status "Overdue"
                                    // with overdueAmount "500" and emiAmount "200" sets
                                    // overdueEmiAmount to "500".
                                    if (result.customerDetail.status.equals("OVERDUE", true)) {
                                        overdueEmiAmount.value = result.loanDetail.overdueAmount
                                    } else {
                                        overdueEmiAmount.value = result.loanDetail.emiAmount
                                    }

                                    emiAmount.value = result.loanDetail.emiAmount
                                    nextDueDate.value = result.loanDetail.nextDueDate
                                    daysLeftForNextEMI.value = result.loanDetail.daysLeftForNextEMI
                                    totalOutstandingAmount.value = result.loanDetail.totalOutstanding
                                    showEMIDashboard.value = true
                                } else {
                                    activeLoanAmount.value = result.loanDetail.loanAmount
                                    showOneMonthDashboard.value = true
                                }

                                // A false prepayEligible leaves isPrePayEligible unchanged, so a
                                // true value from an earlier response stays in place.
                                if (result.loanDetail.prepayEligible) {
                                    isPrePayEligible.value = true
                                }

                                // The whole result is posted last, so an observer of the success
                                // field finds the derived fields already set.
                                dashboardLoanDetailsSuccess.value = result
                            } else {
                                // Unlike the error path below, this branch leaves noLoan and
                                // showAppIntro untouched, apart from the intro set at the top of
                                // the lambda.
                                activeLoan.value = false
                                notRegistered.value = false
                                dashboardLoanDetailsFailure.value = getFailureMessage(result.message)
                            }
                        }, { error ->
                            error?.let { Logger.error(it) }
                            activeLoan.value = false
                            noLoan.value = false
                            notRegistered.value = false
                            showAppIntro.value = true
                            dashboardLoanDetailsFailure.value = getErrorMessage(error)
                        })
        )
    }

    /**
     * No progress flag is toggled. A failure is reported as an empty default object instead of an
     * error message.
     */
    fun foneCreditInitialData() {
        disposables.add(
                mLoanVerificationUc.foneCreditInitialData().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            initialDataSuccess.value = it
                        }, { error ->
                            error?.let { Logger.error(it) }
                            initialDataFailure.value = FoneLoanInitialDataV2()
                        })
        )
    }

    // Reading this property starts the eligibility request used for email verification.
    val accountEligibilityInfoForEmailVerification: Unit
        get() {
            // Every read of this property adds a new subscription, so reading it twice sends two
            // requests.
            showProgressDialog.value = true
            disposables.add(
                    mLoanVerificationUc.accountEligibilityInfoFromServer
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                showProgressDialog.value = false
                                if (result.isSuccess) {
                                    // Only successful responses reach the success field.
                                    // Unsuccessful ones are mapped with getFailureMessage.
                                    accountEligibilityEmailVerificationSuccess.value = result
                                } else {
                                    accountEligibilityEmailVerificationFailure.value = getFailureMessage(result.message)
                                }
                            }, { error ->
                                error?.let { Logger.error(it) }
                                showProgressDialog.value = false
                                accountEligibilityEmailVerificationFailure.value = getErrorMessage(error)
                            })
            )
        }

    /**
     * email must not be null: the !! throws NullPointerException before any request is made.
     */
    fun registration(email: String?) {
        loading.value = true
        disposables.add(
                mLoanVerificationUc.registration(email!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            loading.value = false
                            if (result.isSuccess) {
                                registrationSuccess.value = result
                            } else {
                                // The unsuccessful response is posted as it is, without the
                                // getFailureMessage mapping that the eligibility calls use.
                                registrationFailure.value = result
                            }
                        }, { error ->
                            error?.let { Logger.error(it) }
                            loading.value = false
                            // On a thrown error, the message from getErrorMessage goes to the same
                            // failure field that unsuccessful responses use.
                            registrationFailure.value = getErrorMessage(error)
                        })
        )
    }

    /**
     * Same flow as registration. A null email throws from the !!, and unsuccessful responses are
     * posted unchanged.
     */
    fun changeEmail(email: String?) {
        loading.value = true
        disposables.add(
                mLoanVerificationUc.changeEmail(email!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            loading.value = false
                            if (result.isSuccess) {
                                changeEmailSuccess.value = result
                            } else {
                                changeEmailFailure.value = result
                            }
                        }, { error ->
                            error?.let { Logger.error(it) }
                            loading.value = false
                            changeEmailFailure.value = getErrorMessage(error)
                        })
        )
    }

    /**
     * Same success and failure handling as registration, but with no argument.
     */
    fun resendEmail() {
        loading.value = true
        disposables.add(
                mLoanVerificationUc.resendEmail()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            loading.value = false
                            if (result.isSuccess) {
                                resendEmailSuccess.value = result
                            } else {
                                resendEmailFailure.value = result
                            }
                        }, { error ->
                            error?.let { Logger.error(it) }
                            loading.value = false
                            resendEmailFailure.value = getErrorMessage(error)
                        })
        )
    }

    /**
     * Calls the use case directly on the calling thread. Nothing is subscribed, no LiveData is
     * updated, and any return value is discarded.
     */
    fun refreshAccountEligibility() {
        mLoanVerificationUc.refreshAccountEligibility()
    }

    /**
     * Reads the number straight from the use case on the calling thread, with no scheduler switch.
     */
    fun getFoneCreditMobileNumber(): String {
        return mLoanVerificationUc.foneCreditMobileNumber
    }
}
