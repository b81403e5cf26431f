/*
 * Builds the MyAccounts loan list by combining fone loan data from LoanVerificationUcV2 with bank
 * loans from the inherited repo. Each path first checks the initial-data flag. Then, by customer
 * stage, it uses either the dashboard loan details or the eligibility info itself as the fone loan
 * entry. Errors from the dashboard and bank-loan calls are turned into default objects, so those
 * calls never fail the stream.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.account

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.LoanAccountsRepo
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanVerificationUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import io.reactivex.Observable

class FoneLoanAccountUcV2(
    loanAccountsRepo: LoanAccountsRepo,
    menuUc: MenuUc,
    private val loanVerificationUc: LoanVerificationUcV2,
    private val initialDataUc: InitialDataUc
) : LoanAccountUc(loanAccountsRepo, menuUc) {

    /**
     * Builds the result without bank loans. With the flag off it emits MyAccounts(true) with no
     * loan entries; otherwise it reads eligibility and picks a builder by stage.
     */
    private fun foneCreditLoanWithoutBankLoan(): Observable<MyAccounts> {
        return initialDataUc
            .execute()
            .map { it.isFoneLoanEnabled() }
            .flatMap { isLoanEnabled ->
                if (!isLoanEnabled) {
                    Observable.just(
                        MyAccounts(true)
                    )
                } else {
                    loanVerificationUc.accountEligibilityInfoFromServer
                        .flatMap {
                            // Only a successful response in an ACTIVE_LOAN or OVERDUE_LOAN stage
                            // takes this branch.
                            if (it.isSuccess && (it.customerStage == "ACTIVE_LOAN" || it.customerStage == "OVERDUE_LOAN")) {
                                foneCreditLoan()
                            } else {
                               foneCreditLoan(it)
                            }
                        }
                }
            }
    }

    private fun getLoanDetails(): Observable<MyAccounts> {
        return initialDataUc
            .execute()
            .map { it.isFoneLoanEnabled() }
            .flatMap { isLoanEnabled ->
                if (!isLoanEnabled) {
                    // A default-constructed eligibility object is passed, so whether it becomes an
                    // entry depends only on that object's default fields.
                    loanInformationsWithoutFoneCreditLoan(AccountEligibilityInfoApiV2())
                } else {
                    loanVerificationUc.accountEligibilityInfoFromServer
                        .flatMap {
                            // An active or overdue loan reads the dashboard details; any other
                            // stage, or a failed response, lists the eligibility info alongside
                            // bank loans.
                            if (it.isSuccess && (it.customerStage == "ACTIVE_LOAN" || it.customerStage == "OVERDUE_LOAN")) {
                                loanInformationsWithFoneCreditLoan()
                            } else {
                                loanInformationsWithoutFoneCreditLoan(it)
                            }

                        }
                }
            }
    }

    private fun foneCreditLoan(it: AccountEligibilityInfoApiV2): Observable<MyAccounts>{
        var myAccounts = MyAccounts()
        val loanInformations: MutableList<LoanInformationDetails> = mutableListOf()
        // The eligibility info counts as a loan entry when the call succeeded in any stage but
        // NOT_APPLICABLE, or when the stage is NOT_APPLICABLE and the customer has loan history.
        // For example, a failed response in NOT_APPLICABLE without history yields an empty list
        // and keeps the default first flag.
        if (it.isSuccess && it.customerStage != "NOT_APPLICABLE") {
            myAccounts = myAccounts.copy(true)
            loanInformations.add(it)
        }
        else if (it.customerStage == "NOT_APPLICABLE" && it.hasLoanHistory) {
            myAccounts = myAccounts.copy(true)
            loanInformations.add(it)
        }
        return Observable.just(
            myAccounts.copy(loanInformationDetails = loanInformations)
        )
    }

    private fun foneCreditLoan(): Observable<MyAccounts> {
        // A dashboard error becomes a default DashboardLoanDetailsApiV2, so the entry is added
        // only when the emitted response reports success.
        return loanVerificationUc.dashboardLoanDetailsObs()
            .onErrorReturn { DashboardLoanDetailsApiV2() }
            .map {
                var myAccounts = MyAccounts()
                val loanInformations: MutableList<LoanInformationDetails> = mutableListOf()
                if (it.isSuccess) {
                    myAccounts = myAccounts.copy(true)
                    loanInformations.add(it)
                }
                myAccounts.copy(loanInformationDetails = loanInformations)
            }
    }

    private fun loanInformationsWithFoneCreditLoan(): Observable<MyAccounts> {
        // zip emits once both sources have an item. Because each falls back to a default on error,
        // a failure in one does not drop the other's data. The dashboard entry comes first, then
        // bank loans, and other fields come from the repo's MyAccounts.
        return Observable.zip(
            loanVerificationUc.dashboardLoanDetailsObs()
                .onErrorReturn { DashboardLoanDetailsApiV2() },
            loanAccountsRepo.getLoanInformation()
                .onErrorReturn { MyAccounts() }) { dashboardLoanDetails, myAccounts ->
            val loanInformations: MutableList<LoanInformationDetails> = mutableListOf()
            if (dashboardLoanDetails.isSuccess) {
                loanInformations.add(dashboardLoanDetails)
            }

            val bankLoans = myAccounts.loanInformations
            if (bankLoans.isNullOrEmpty().not()) {
                // The isNullOrEmpty check above guarantees that bankLoans is non-null here.
                loanInformations.addAll(bankLoans!!)
            }
            myAccounts.copy(loanInformationDetails = loanInformations)
        }
    }

    private fun loanInformationsWithoutFoneCreditLoan(it: AccountEligibilityInfoApiV2): Observable<MyAccounts> {
        return loanAccountsRepo.getLoanInformation()
            .onErrorReturn { MyAccounts() }
            .map { myAccounts ->
                val loanInformations: MutableList<LoanInformationDetails> = mutableListOf()
                // Uses the same inclusion rule as the eligibility-only builder, but the first flag
                // stays as the repo returned it.
                if (it.isSuccess && it.customerStage != "NOT_APPLICABLE") {
                    loanInformations.add(it)
                }
                else if (it.customerStage == "NOT_APPLICABLE" && it.hasLoanHistory) {
                    loanInformations.add(it)
                }
                val bankLoans = myAccounts.loanInformations
                if (bankLoans.isNullOrEmpty().not()) {
                    loanInformations.addAll(bankLoans!!)
                }
                myAccounts.copy(loanInformationDetails = loanInformations)
            }
    }

    /**
     * The public entry point uses the path that includes bank loans.
     */
    override fun getLoanInformation(): Observable<MyAccounts> {
        return getLoanDetails()
    }
}
