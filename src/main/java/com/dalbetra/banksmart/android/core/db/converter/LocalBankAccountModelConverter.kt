package com.dalbetra.banksmart.android.core.db.converter

import com.dalbetra.banksmart.android.core.db.model.LocalBankAccountModel
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Turns the SMS banking accounts between their stored rows and the app's model.
 */
interface LocalBankAccountModelConverter {
    fun domainToModel(localBankAccount: LocalBankAccount): Single<LocalBankAccountModel>
    fun modelToDomain(models: List<LocalBankAccountModel>): Flowable<List<LocalBankAccount>>
}
