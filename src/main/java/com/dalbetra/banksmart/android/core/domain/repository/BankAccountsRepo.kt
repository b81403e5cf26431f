package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.TransactionLimitInfo
import io.reactivex.Observable

interface BankAccountsRepo {
    fun getBankAccounts(): Observable<List<BankAccountInformation>>
    fun accountsWithoutBalance(): Observable<List<BankAccountInformation>>
    fun clearData()
    fun fetchRegisteredBankAccounts(): Observable<List<BankAccountInformation>>
    fun refreshBankAccounts(): Observable<List<BankAccountInformation>>
    fun getMonthlyTxnInfo(): Observable<TransactionLimitInfo>
    fun particularAccountBalance(accountNumber: String): Observable<MyAccounts>
}
