/*
 * Runs the phone-loan feature: most methods wrap one repository call as a one-shot Single, and
 * calls that change the customer's loan state also start background refreshes. Those refreshes
 * push results into cached BehaviorSubjects. Account eligibility and active loan details live in
 * nullable subjects that are created on demand and recreated by refreshes. Loan history lives in
 * one subject that exists for the whole lifetime of the instance. Flows that reach the eligibility
 * endpoint first check the fone-loan flag in the initial data, and clearData() resets every cached
 * field and the repository.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.interactor.foneloan

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.repository.FoneLoanRepo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The account, mini statement and customer info use cases are used only for follow-up refreshes
 * after an application and to get the user name for agreement downloads.
 */
class FoneLoanUc(
    private val foneLoanRepo: FoneLoanRepo,
    private val initialDataUc: InitialDataUc,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc,
    private val customerInfoUc: CustomerInfoUc
) {
    /**
     * Written from the refreshAccountEligibility subscriber, which subscribes on the io scheduler,
     * and put back to "N/A" by clearData().
     */
    var foneLoanMobileNumber: String = "N/A"
    /**
     * Null until accountEligibility() or a refresh creates it, and set back to null by
     * clearData().
     */
    private var accountEligibilityInfoApiBehaviorSubject: BehaviorSubject<AccountEligibilityInfoApi>? =
        null

    /**
     * Filled only by refreshActiveLoanDetails(), which runs only when an eligibility refresh
     * succeeds with stage ACTIVE_LOAN or OVERDUE_LOAN.
     */
    private var activeLoanDetailsApiBehaviorSubject: BehaviorSubject<LoanDetailsApi>? =
        null

    /**
     * Never replaced, so holders keep getting updates across clearData(), which only emits an
     * empty LoanDetailsApi into it. Subscribers see that empty default until loanDetails()
     * succeeds.
     */
    private val loanDetailsApiBehaviorSubject: BehaviorSubject<LoanDetailsApi> =
        BehaviorSubject.createDefault(LoanDetailsApi())

    /**
     * Read by applyForLoanDetails() and replaced on each applyForLoan response.
     */
    private var applyForLoanApi = ApplyForLoanApi()

    /**
     * Set only when loanEligibility() gets an unsuccessful response. A later success does not
     * clear it, so it holds the last failure message until clearData().
     */
    var loanEligibilityFailureMessage:String =""


    /**
     * Created lazily, with one refresh started to feed it, and kept until clearData() drops it.
     * Anyone holding the old subject after that gets no further updates, so callers should fetch
     * it again.
     */
    fun accountEligibilityInfo() = accountEligibilityInfoApiBehaviorSubject ?: BehaviorSubject.create<AccountEligibilityInfoApi>()
        .also { accountEligibilityInfoApiBehaviorSubject = it; refreshAccountEligibility() }

    /**
     * Unlike accountEligibility(), creating the subject here starts no fetch, so a new subject
     * stays empty until an eligibility refresh reports an active or overdue loan.
     */
    fun activeLoanDetails() = activeLoanDetailsApiBehaviorSubject ?: BehaviorSubject.create<LoanDetailsApi>()
        .also { activeLoanDetailsApiBehaviorSubject = it }

    fun applyForLoan(amount: String?): Single<ApplyForLoanApi> {
        // amount must be non-null; the !! throws before any request is made.
        return foneLoanRepo.applyForLoan(amount!!).firstOrError()
            .map {
                // Stored before the success check, so unsuccessful results are also what
                // applyForLoanDetails() returns.
                this.applyForLoanApi = it
                if (it.isSuccess){
                    // Only a successful response with code "0" or "1" refreshes eligibility,
                    // accounts and the mini statement. With any other code the response is
                    // returned without side effects.
                    if (it.code == "0" || it.code == "1"){
                        refreshAccountEligibility()
                        bankAccountUc.refresh()
                        miniStatementUc.refresh()
                    }
                }
                return@map it
            }
    }

    fun changeEmail(email: String): Single<ApiModel> {
        return foneLoanRepo.changeEmail(hashMapOf("emailAddress" to email)).firstOrError()
            .map {
                if (it.isSuccess) {
                    refreshAccountEligibility()
                }
                return@map it
            }
    }

    fun clearData() {
        accountEligibilityInfoApiBehaviorSubject = null
        activeLoanDetailsApiBehaviorSubject = null
        // The history subject is reset by emitting an empty value rather than by replacing it, so
        // its subscribers receive that empty value.
        loanDetailsApiBehaviorSubject.onNext(LoanDetailsApi())
        applyForLoanApi = ApplyForLoanApi()
        foneLoanMobileNumber = "N/A"
        loanEligibilityFailureMessage = ""
        foneLoanRepo.clearData()
    }

    fun foneLoanEnabled(): Single<Boolean> {

        // An error is turned into a default InitialData, so the Single emits that value's flag
        // check instead of failing.
        return initialDataUc.getInitialDataObservable().firstOrError()
            .onErrorReturn { InitialData() }
            .map {
                it.isSuccess && it.isFoneLoanEnabled()

            }
    }

    fun getFoneLoan(): Single<MyAccounts> {
        // If the flag is off this yields an empty MyAccounts without calling the eligibility
        // endpoint. If eligibility fails, an empty AccountEligibilityInfoApi goes down the
        // eligibility branch.
        return initialDataUc.execute().firstOrError()
            .map { it.isFoneLoanEnabled() }
            .flatMap {
                if (it) {
                    getAccountEligibilityInfoFromServer()
                        .onErrorReturn { AccountEligibilityInfoApi() }
                        .flatMap { accountEligibilityInfoApi ->
                            // Customers with a running loan are shown their active loan instead of eligibility
                            if (accountEligibilityInfoApi.isSuccess && (accountEligibilityInfoApi.customerStage.orEmpty() == "ACTIVE_LOAN" || accountEligibilityInfoApi.customerStage.orEmpty() == "OVERDUE_LOAN")) {
                                // Fetches active loan details directly from the repository rather
                                // than reading the cached activeLoanDetails() subject.
                                foneLoanLoan()

                            } else
                                foneLoanLoan(accountEligibilityInfoApi)

                        }
                } else Single.just(MyAccounts())
            }

    }

    fun loanHistoryDetails(): BehaviorSubject<LoanDetailsApi> {
        return loanDetailsApiBehaviorSubject
    }

    fun loanDetails(loanId: String): Single<LoanDetailsApi> {
        return foneLoanRepo.loanDetails(hashMapOf("loanId" to loanId)).firstOrError()
            .map {
                if(it.isSuccess)
                // Unsuccessful responses are returned to the caller but not emitted, so the
                // history subject keeps its previous value.
                loanDetailsApiBehaviorSubject.onNext(it)
                it
            }
    }

    fun loanEligibility(requestedLoanAmount: String, requestedMaturityDate: String): Single<LoanEligibilityInfoApi> {


        return foneLoanRepo.loanEligibility(
            hashMapOf(
                "loanAmount" to requestedLoanAmount,
                "maturityDate" to requestedMaturityDate
            )
        ).firstOrError().map {
            if (!it.isSuccess){
                loanEligibilityFailureMessage = it.message
            }
            it
        }
    }

    fun loanSettlementHistory(requestData: Map<String, Any>): Single<LoanDetailsApi> {
        // toMutableMap() passes a new mutable copy, so the caller's map is not shared with the
        // repository.
        return foneLoanRepo.loanSettlementHistory(requestData.toMutableMap()).firstOrError()
    }

    @SuppressLint("CheckResult")
    fun refreshAccountEligibility() {
        // Fire-and-forget: the disposable is dropped, and the result reaches callers only through
        // the eligibility subject. When the flag is off, an empty AccountEligibilityInfoApi is
        // emitted. If the subject was cleared, it is created again here.
        initialDataUc.execute().firstOrError()
            .subscribeOn(Schedulers.io())
            .map { it.isFoneLoanEnabled() }
            .flatMap {
                if (it) {
                    foneLoanRepo.accountEligibility().firstOrError()
                        .onErrorReturn { AccountEligibilityInfoApi() }
                        .map {
                            // An active or overdue loan also starts a separate active-loan
                            // refresh, which runs alongside this one and feeds
                            // activeLoanDetails().
                            if (it.isSuccess && (it.customerStage.orEmpty() == "ACTIVE_LOAN" || it.customerStage.orEmpty() == "OVERDUE_LOAN"))
                                refreshActiveLoanDetails()
                            it
                        }
                } else Single.just(AccountEligibilityInfoApi())
            }
            .subscribe({
                // The mobile number is kept only from a successful fetch. It keeps "N/A" or its
                // last value while no refresh has succeeded.
                if (it.isSuccess)
                    foneLoanMobileNumber = it.customerDetails.mobileNumber
                (accountEligibilityInfoApiBehaviorSubject
                    ?: BehaviorSubject.create())
                    .also { subject -> accountEligibilityInfoApiBehaviorSubject = subject }
                    .onNext(it)
            }, {
                // Errors are logged and turned into an empty emission, so subscribers get a value
                // and the subject is not terminated with an error.
                Logger.error(it)
                (accountEligibilityInfoApiBehaviorSubject
                    ?: BehaviorSubject.create())
                    .also { subject -> accountEligibilityInfoApiBehaviorSubject = subject }
                    .onNext(AccountEligibilityInfoApi())
            })
    }

    fun partialLoanSettlementDetails(): Single<PartialLoanSettlementDetailsApi> {
        return foneLoanRepo.partialLoanSettlementDetails().firstOrError()
    }

    @SuppressLint("CheckResult")
    fun refreshCacheIfNeeded() {
        Logger.debug("Refresh Initial Data")
        // Subscribes to every emission of execute(), not only the first, and asks the repository
        // to refresh its cache each time the flag is on.
        initialDataUc.execute()
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isFoneLoanEnabled())
                    foneLoanRepo.refreshCacheIfNeeded()
            }, {
                Logger.error(it)
            })
    }

    fun registration(emailAddress: String): Single<ApiModel> {
        return foneLoanRepo.registration(
            hashMapOf(
                "email" to emailAddress
            )
        ).firstOrError().map {
            if (it.isSuccess) {
                refreshAccountEligibility()
            }
            it
        }
    }

    fun requestCvv(): Single<ApiModel> {
        return foneLoanRepo.requestCvv().firstOrError()
            .map {
                it
            }

    }

    fun resendEmail(): Single<ApiModel> {
        return foneLoanRepo.resendEmail().firstOrError()
            .map {
                if (it.isSuccess) {
                    refreshAccountEligibility()
                }
                it
            }
    }

    fun resendOtp(): Single<ApiModel> {
        return foneLoanRepo.resendOtp().firstOrError()
    }

    private fun foneLoanLoan(): Single<MyAccounts> {
        // Repository errors become an empty LoanDetailsApi, so this Single does not fail for that
        // reason.
        return activeLoanDetailsObs()
            .onErrorReturn { LoanDetailsApi() }
            .map { loanDetailsApi ->
                val list = arrayListOf<LoanDetailsApi>()
                MyAccounts().let {
                    // A successful response gives MyAccounts with isSuccess = true and a
                    // one-element list. Otherwise it gives a default MyAccounts with an empty
                    // list.
                    if (loanDetailsApi.isSuccess) {
                        list.add(loanDetailsApi)
                        it.copy(isSuccess = true)
                    }
                    else it
                }.copy(loanInformationDetails = list)
            }
    }

    fun getLoanEligibilityInfo(): Single<LoanEligibilityInfoApi> {
        return foneLoanRepo.getLoanEligibilityInfo().firstOrError()
    }

    private fun foneLoanLoan(accountEligibilityInfoApi: AccountEligibilityInfoApi): Single<MyAccounts> {

        val list = arrayListOf<AccountEligibilityInfoApi>()
        return MyAccounts().let {
            // A successful response with stage "NOT_APPLICABLE" is handled like a failure: the
            // default MyAccounts with an empty list. Any other successful stage is put in the list
            // with isSuccess = true.
            if (accountEligibilityInfoApi.isSuccess && accountEligibilityInfoApi.customerStage.orEmpty() != "NOT_APPLICABLE") {
                list.add(accountEligibilityInfoApi)
                it.copy(isSuccess = true)
            }
            else it
        }.copy(loanInformationDetails = list).let {
            Single.just(it)
        }
    }

    fun activeLoanDetailsObs(): Single<LoanDetailsApi> {
        return foneLoanRepo.activeLoanDetails().firstOrError()
    }

    fun applyForLoanDetails(): Single<ApplyForLoanApi> {
        // Gives the last applyForLoan result, or an empty ApplyForLoanApi if none has arrived
        // since this instance was created or last cleared.
        return Single.just(applyForLoanApi)
    }

    fun downloadLoanAgreement(loanId: String?): Single<ApiModel> {
        // The user name is fetched first and passed with loanId. Both are asserted non-null, so a
        // null value ends the Single with an error.
        return customerInfoUc.getUserName().firstOrError()
            .flatMap {
                foneLoanRepo.downloadLoanAgreement(loanId!!, it!!).firstOrError()
            }
    }

    fun foneLoaInitialData(): Single<FoneLoanInitialDataV2> {
        return foneLoanRepo.foneLoanInitialData().firstOrError()
    }

    fun getAccountEligibilityInfoFromServer(): Single<AccountEligibilityInfoApi> {
        return foneLoanRepo.accountEligibility().firstOrError()
    }

    @SuppressLint("CheckResult")
    private fun refreshActiveLoanDetails() {
        // Subscribes to every emission of the repository observable, not only the first. Each
        // value, or an empty LoanDetailsApi on error, goes to the active-loan subject, which is
        // recreated if clearData() dropped it.
        foneLoanRepo.activeLoanDetails()
            .subscribeOn(Schedulers.io())
            .subscribe({
                (activeLoanDetailsApiBehaviorSubject
                    ?: BehaviorSubject.create())
                    .also { subject -> activeLoanDetailsApiBehaviorSubject = subject }
                    .onNext(it)
            }, {
                Logger.error(it)
                (activeLoanDetailsApiBehaviorSubject
                    ?: BehaviorSubject.create())
                    .also { subject -> activeLoanDetailsApiBehaviorSubject = subject }
                    .onNext(LoanDetailsApi())
            })
    }
}
