package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface FullStatementAccountDetailsRepo {
    fun getAccountDetails(): Observable<Map<String, String>>
    fun getLoanAccountDetails(): Observable<Map<String, String>>
    fun saveAccountDetails(accountDetails: Map<String, String>)
    fun saveLoanAccountDetails(loanAccountDetails: Map<String, String>)
}
