/*
 * Keeps the latest loan eligibility and dashboard loan data in two lazily created BehaviorSubjects
 * that screens observe. The subjects are filled by asynchronous refreshes that first ask the
 * initial-data use case whether the loan feature is enabled. A refreshAccountEligibility run that
 * finds an active or overdue loan also starts refreshDashboardLoanDetails, so the dashboard
 * subject is fed as a side effect. On failure, the error is logged and a default-constructed
 * response is pushed, so the subjects never receive an error. getFoneLoan builds a MyAccounts
 * summary straight from the server and never touches the subjects.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanVerificationRepoV2

import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LoanVerificationUcV2(
    private val mLoanVerificationRepo: LoanVerificationRepoV2,
    private val mInitialDataUc: InitialDataUc,
) {

    /**
     * Holds the last non-null mobile number from an eligibility response; clearData does not reset
     * it.
     */
    var foneCreditMobileNumber: String = "N/A"

    /**
     * Stays null until first requested or first filled by a refresh, and goes back to null in
     * clearData.
     */
    private var accountEligibilityInfoApiBehaviorSubject: BehaviorSubject<AccountEligibilityInfoApiV2>? =
        null

    private var dashboardLoanDetailsApiBehaviorSubject: BehaviorSubject<DashboardLoanDetailsApiV2>? =
        null

    /**
     * Only the first call after creation or clearData starts a fetch; later calls return the
     * cached subject. The fetch runs on the io scheduler, so a new subscriber may see no value
     * until it finishes.
     */
    fun accountEligibilityInfo(): BehaviorSubject<AccountEligibilityInfoApiV2> {
        if (accountEligibilityInfoApiBehaviorSubject == null) {
            accountEligibilityInfoApiBehaviorSubject = BehaviorSubject.create()
            refreshAccountEligibility()
        }
        return accountEligibilityInfoApiBehaviorSubject!!
    }

    /**
     * 1. Call initial data api
     * 2. Check customer stage & execution.
     * 3. Call dashboard related api from repository.
     */
    @SuppressLint("CheckResult")
    fun refreshAccountEligibility() {
        // The returned Disposable is dropped, so the result reaches callers only through the
        // subject.
        mInitialDataUc.execute()
            .subscribeOn(Schedulers.io())
            .map {
                it.isFoneLoanEnabled()
            }
            .flatMap {
                if (it) {
                    mLoanVerificationRepo.accountEligibility()
                        .map {
                            // The dashboard refresh runs only for a successful response in an
                            // "ACTIVE_LOAN" or "OVERDUE_LOAN" stage.
                            if (it.isSuccess && (it.customerStage == "ACTIVE_LOAN" || it.customerStage == "OVERDUE_LOAN")) {
                                // This runs inside map on the io thread and starts a separate,
                                // unobserved dashboard request.
                                refreshDashboardLoanDetails()
                            }
                            it
                        }
                } else {
                    // A disabled feature still emits a default response, so subscribers are not
                    // left waiting.
                    Observable.just(
                        AccountEligibilityInfoApiV2()
                    )
                }
            }
            .subscribe(
                {
                    // A null mobile number leaves the previous value in place; the response is
                    // still pushed to the subject.
                    it.customerDetails.mobileNumber?.let {
                        foneCreditMobileNumber = it
                    }
                    // The subject is re-created if clearData ran while the request was in flight;
                    // old subscribers then miss this value.
                    if (accountEligibilityInfoApiBehaviorSubject == null) {
                        accountEligibilityInfoApiBehaviorSubject = BehaviorSubject.create()
                    }
                    accountEligibilityInfoApiBehaviorSubject!!.onNext(
                        it
                    )
                },
                {
                    // Any failure from initial data or the eligibility call is logged, and a
                    // default response stands in for it.
                    it?.let { throwable -> Logger.error(throwable) }
                    if (accountEligibilityInfoApiBehaviorSubject == null) {
                        accountEligibilityInfoApiBehaviorSubject = BehaviorSubject.create()
                    }
                    accountEligibilityInfoApiBehaviorSubject!!.onNext(
                        AccountEligibilityInfoApiV2()
                    )
                }
            )

    }

    /**
     * Get account eligibility directly from repository
     */
    val accountEligibilityInfoFromServer: Observable<AccountEligibilityInfoApiV2>
        get() = mLoanVerificationRepo.accountEligibility()


    /**
     * This stream has no caching and no error replacement; foneLoanLoan() adds its own
     * onErrorReturn.
     */
    fun dashboardLoanDetailsObs(): Observable<DashboardLoanDetailsApiV2> {
        return mLoanVerificationRepo.dashboardLoanDetails()
    }

    /**
     * Unlike accountEligibilityInfo, this starts no fetch. The subject is fed only by
     * refreshDashboardLoanDetails.
     */
    fun dashboardLoanDetails(): BehaviorSubject<DashboardLoanDetailsApiV2> {
        if (dashboardLoanDetailsApiBehaviorSubject == null) {
            dashboardLoanDetailsApiBehaviorSubject = BehaviorSubject.create()
        }
        return dashboardLoanDetailsApiBehaviorSubject!!
    }


    @SuppressLint("CheckResult")
    fun refreshDashboardLoanDetails() {
        mLoanVerificationRepo.dashboardLoanDetails()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    if (dashboardLoanDetailsApiBehaviorSubject == null) {
                        dashboardLoanDetailsApiBehaviorSubject = BehaviorSubject.create()
                    }
                    dashboardLoanDetailsApiBehaviorSubject!!.onNext(
                        it
                    )
                },
                {
                    // On failure, a default DashboardLoanDetailsApiV2 is pushed, so observers
                    // still get an emission.
                    it?.let { throwable -> Logger.error(throwable) }
                    if (dashboardLoanDetailsApiBehaviorSubject == null) {
                        dashboardLoanDetailsApiBehaviorSubject = BehaviorSubject.create()
                    }
                    dashboardLoanDetailsApiBehaviorSubject!!.onNext(
                        DashboardLoanDetailsApiV2()
                    )
                }
            )
    }

    @SuppressLint("CheckResult")
    fun refreshCacheIfNeeded() {
        Logger.debug("Refresh Initial Data")
        // The repository cache refresh runs only when the feature is enabled, and its own result
        // is not observed here.
        mInitialDataUc.execute()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    if (it.isFoneLoanEnabled()) {
                        mLoanVerificationRepo.refreshCacheIfNeeded()
                    }
                },
                {
                    it?.let { throwable -> Logger.error(throwable) }
                }
            )
    }

    /**
     * The old subjects are dropped without completing them. Existing subscribers keep them and
     * will not see later refreshes, which create new subjects.
     */
    fun clearData() {
        accountEligibilityInfoApiBehaviorSubject = null
        dashboardLoanDetailsApiBehaviorSubject = null
        mLoanVerificationRepo.clearData()
    }

    /**
     * The refresh runs inside map, so it happens only after the caller subscribes and a successful
     * response arrives. The ApiModel passes through unchanged.
     */
    fun resendEmail(): Observable<ApiModel> {
        return mLoanVerificationRepo.resendEmail()
            .map {
                if (it.isSuccess) {
                    refreshAccountEligibility()
                }
                it
            }
    }

    fun changeEmail(email: String): Observable<ApiModel> {
        // The key here is "emailAddress", whereas registration sends "email".
        val requestData: HashMap<String, Any> = hashMapOf(
            "emailAddress" to email
        )
        return mLoanVerificationRepo.changeEmail(requestData)
            .map {
                if (it.isSuccess) {
                    refreshAccountEligibility()
                }
                it
            }
    }

    fun registration(emailAddress: String): Observable<ApiModel> {
        val requestData = hashMapOf<String, Any>(
            "email" to emailAddress
        )
        return mLoanVerificationRepo.registration(requestData)
            .map {
                if (it.isSuccess) {
                    refreshAccountEligibility()
                }
                it
            }
    }

    fun foneCreditInitialData(): Observable<FoneLoanInitialDataV2> {
        return mLoanVerificationRepo.foneCreditInitialData()
    }

    /**
     * No subscribeOn is applied here, so the caller picks the scheduler. For example, a successful
     * "ACTIVE_LOAN" response takes the dashboard path, while a disabled feature yields an empty
     * MyAccounts.
     */
    fun getFoneLoan(): Observable<MyAccounts> = mInitialDataUc.execute()
        .map {
            it.isFoneLoanEnabled()
        }
        .flatMap {
            if (it) {
                // A failed eligibility call fails this stream; its callers handle the error.
                accountEligibilityInfoFromServer
                    .flatMap { response ->
                        if (response.isSuccess && (response.customerStage == "ACTIVE_LOAN" || response.customerStage == "OVERDUE_LOAN")) {
                            // Active or overdue loans are described by the dashboard details
                            // rather than by the eligibility response.
                            foneLoanLoan()
                        } else {
                            foneLoanLoan(response)
                        }
                    }
            } else {
                Observable.just(
                    MyAccounts()
                )
            }

        }


    /**
     * Active loan for current stage
     */
    private fun foneLoanLoan(): Observable<MyAccounts> = dashboardLoanDetailsObs().onErrorReturn {
        DashboardLoanDetailsApiV2()
    }.map {
        var myAccounts = MyAccounts()
        val loans: ArrayList<LoanInformationDetails> = arrayListOf()
        // A failed dashboard call yields an entry not marked successful with an empty loans list.
        if (it.isSuccess) {
            myAccounts = myAccounts.copy(isSuccess = true)
            loans.add(it)
        }
        // For a successful dashboard response, this gives isSuccess true with one entry.
        myAccounts.copy(loanInformationDetails = loans)
    }

    /**
     * Loan applicable based on server response.
     */
    private fun foneLoanLoan(
        accountEligibilityInfoApi: AccountEligibilityInfoApiV2
    ): Observable<MyAccounts> {
        // Example: a successful response in stage "NOT_APPLICABLE" with hasLoanHistory true skips
        // the first branch. It is then listed by the second branch, with isSuccess left false. The
        // same holds for a failed response in that stage with history.
        var myAccounts = MyAccounts()
        val loans = ArrayList<LoanInformationDetails>()

        // Any successful stage other than "NOT_APPLICABLE" is marked successful; "NOT_APPLICABLE" with loan
        // history is listed but not marked; otherwise the list stays empty.
        if (accountEligibilityInfoApi.isSuccess && accountEligibilityInfoApi.customerStage != "NOT_APPLICABLE") {
            myAccounts = myAccounts.copy(isSuccess = true)
            loans.add(accountEligibilityInfoApi)
        } else if (accountEligibilityInfoApi.customerStage == "NOT_APPLICABLE" && accountEligibilityInfoApi.hasLoanHistory) {
            loans.add(accountEligibilityInfoApi)
        }

        myAccounts = myAccounts.copy(loanInformationDetails = loans)
        return Observable.just(myAccounts)
    }
}
