/*
 * Keeps the last saved account details and loan account details in memory and returns them as
 * single-item Observables; reads before any save emit empty maps.
 */
package com.dalbetra.brarilia.android.statement.data.fullstatement

import com.dalbetra.banksmart.android.core.domain.repository.FullStatementAccountDetailsRepo
import io.reactivex.Observable

class FullStatementAccountDetailsRepoImpl : FullStatementAccountDetailsRepo {

    private var accountDetails: Map<String, String> = hashMapOf()
    private var loanAccountDetails: Map<String, String> = hashMapOf()

    override fun getAccountDetails(): Observable<Map<String, String>> {
        // The map is captured when this method is called, so a later save does not change an
        // Observable already returned.
        return Observable.just(accountDetails)
    }

    override fun getLoanAccountDetails(): Observable<Map<String, String>> {
        return Observable.just(loanAccountDetails)
    }

    override fun saveAccountDetails(accountDetails: Map<String, String>) {
        this.accountDetails = accountDetails
    }

    override fun saveLoanAccountDetails(loanAccountDetails: Map<String, String>) {
        this.loanAccountDetails = loanAccountDetails
    }
}
