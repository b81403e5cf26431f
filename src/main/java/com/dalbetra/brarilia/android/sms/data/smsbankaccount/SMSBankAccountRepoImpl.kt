/*
 * Adapts the local bank account DAO to the `SMSBankAccountRepo` contract by converting between the
 * domain `LocalBankAccount` and the DAO's model through `LocalBankAccountModelConverter`. Writes
 * convert first and then wrap the DAO call in `Single.fromCallable`, so the database call happens
 * only when the `Single` is subscribed and the converter has emitted. Reads take each list the
 * DAO's `Flowable` emits and map it back to domain objects. The counting queries bypass the
 * converter and return the DAO result unchanged.
 */
package com.dalbetra.brarilia.android.sms.data.smsbankaccount

import com.dalbetra.banksmart.android.core.db.converter.LocalBankAccountModelConverter
import com.dalbetra.banksmart.android.core.db.dao.LocalBankAccountDao
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import com.dalbetra.banksmart.android.core.domain.repository.SMSBankAccountRepo
import io.reactivex.Flowable
import io.reactivex.Single

class SMSBankAccountRepoImpl(
    private val localBankAccountDao: LocalBankAccountDao,
    private val localBankAccountModelConverter: LocalBankAccountModelConverter
) : SMSBankAccountRepo {

    /**
     * `flatMap` chains the DAO call after the conversion, and `fromCallable` defers it to
     * subscription time. An exception thrown by the DAO surfaces as an `onError` on the returned
     * `Single` rather than being thrown to the caller.
     */
    override fun delete(localBankAccount: LocalBankAccount): Single<Int> {
        return localBankAccountModelConverter.domainToModel(localBankAccount)
            .flatMap { Single.fromCallable { localBankAccountDao.delete(it) } }
    }

    override fun getBankAccounts(): Flowable<List<LocalBankAccount>> {
        // Each list the DAO emits is converted again, so a query that re-emits after data changes
        // produces a freshly converted list each time.
        return localBankAccountDao.getBankAccounts()
            .flatMap { localBankAccountModelConverter.modelToDomain(it) }
    }

    override fun getFavAccounts(): Flowable<List<LocalBankAccount>> {
        return localBankAccountDao.getFavAccounts()
            .flatMap { localBankAccountModelConverter.modelToDomain(it) }
    }

    override fun insert(localBankAccount: LocalBankAccount): Single<Long> {
        // Same deferred convert-then-call pattern as `delete`, with the DAO's `Long` result passed
        // through.
        return localBankAccountModelConverter.domainToModel(localBankAccount)
            .flatMap { Single.fromCallable { localBankAccountDao.insert(it) } }
    }

    override fun update(localBankAccount: LocalBankAccount): Single<Int> {
        return localBankAccountModelConverter.domainToModel(localBankAccount)
            .flatMap { Single.fromCallable { localBankAccountDao.update(it) } }
    }

    /**
     * These count queries go straight to the DAO with the same arguments, and whatever type the
     * DAO returns becomes the inferred return type here.
     */
    override fun getNoOfExistingBankAccountNo(id: Long, accountNumber: String) =
        localBankAccountDao.getNoOfExistingBankAccountNo(id, accountNumber)

    override fun getNoOfExistingFavAccountNo(
        id: Long,
        bankCode: String,
        accountName: String
    ) = localBankAccountDao.getNoOfExistingFavAccountNo(id, bankCode, accountName)

    override fun getNoOfExistingFavAccounts(
        id: Long,
        bankCode: String,
        accountName: String
    ) = localBankAccountDao.getNoOfExistingFavAccounts(id, bankCode, accountName)

    override fun getNumberOfExistingBankAccounts(
        id: Long,
        accountName: String
    ) = localBankAccountDao.getNumberOfExistingBankAccounts(id, accountName)


}
