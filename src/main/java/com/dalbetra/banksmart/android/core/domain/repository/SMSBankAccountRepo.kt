package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface SMSBankAccountRepo {
    fun delete(localBankAccount: LocalBankAccount): Single<Int>
    fun getBankAccounts(): Flowable<List<LocalBankAccount>>
    fun getFavAccounts(): Flowable<List<LocalBankAccount>>
    fun insert(localBankAccount: LocalBankAccount): Single<Long>
    fun update(localBankAccount: LocalBankAccount): Single<Int>
    fun getNoOfExistingBankAccountNo(id: Long, accountNumber: String): Maybe<Int>
    fun getNoOfExistingFavAccountNo(id: Long, bankCode: String, accountName: String): Maybe<Int>
    fun getNoOfExistingFavAccounts(id: Long, bankCode: String, accountName: String): Maybe<Int>
    fun getNumberOfExistingBankAccounts(id: Long, accountName: String): Maybe<Int>
}
