/*
 * Saves a statement's account details, for an ordinary or a loan account, as string maps in
 * FullStatementAccountDetailsRepo and reads them back as an observable. There is a single getter,
 * getAccountDetails; nothing here reads the loan details back on their own.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fullstatement

import com.dalbetra.banksmart.android.core.domain.repository.FullStatementAccountDetailsRepo
import io.reactivex.Observable

/**
 * The account whose statement is on screen (number, holder name, …), kept for the statement's
 * receipt.
 */
class FullStatementAccountDetailsUc(private val fullStatementAccountDetailsRepo: FullStatementAccountDetailsRepo) {

    fun saveAccountDetails(accountDetails: Map<String, String>) =
        fullStatementAccountDetailsRepo.saveAccountDetails(accountDetails)

    fun saveLoanAccountDetails(loanAccountDetails: Map<String, String>) =
        fullStatementAccountDetailsRepo.saveLoanAccountDetails(loanAccountDetails)

    fun getAccountDetails(): Observable<Map<String, String>> = fullStatementAccountDetailsRepo.getAccountDetails()
}
