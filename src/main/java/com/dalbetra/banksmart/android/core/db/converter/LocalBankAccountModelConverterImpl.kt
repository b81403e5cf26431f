/*
 * Copies SMS banking accounts field by field between the domain LocalBankAccount and the stored
 * LocalBankAccountModel, lazily inside Rx sources that run at subscription.
 */
package com.dalbetra.banksmart.android.core.db.converter

import com.dalbetra.banksmart.android.core.db.model.LocalBankAccountModel
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import io.reactivex.Flowable
import io.reactivex.Single

class LocalBankAccountModelConverterImpl : LocalBankAccountModelConverter {

    /**
     * The id travels with the account, so an update or delete addresses the existing row; an id of
     * 0 makes the DAO's insert create a new one.
     */
    override fun domainToModel(localBankAccount: LocalBankAccount): Single<LocalBankAccountModel> =
        Single.fromCallable {
            LocalBankAccountModel(
                id = localBankAccount.id,
                accountName = localBankAccount.accountName,
                accountNumber = localBankAccount.accountNumber,
                isFav = localBankAccount.isFav,
                bankCode = localBankAccount.bankCode
            )
        }

    /**
     * Emits the mapped list once, keeping the input order, then completes.
     */
    override fun modelToDomain(models: List<LocalBankAccountModel>): Flowable<List<LocalBankAccount>> =
        Flowable.fromCallable {
            models.map {
                LocalBankAccount(
                    id = it.id,
                    accountName = it.accountName,
                    accountNumber = it.accountNumber,
                    isFav = it.isFav,
                    bankCode = it.bankCode
                )
            }
        }
}
