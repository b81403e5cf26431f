/*
 * Provides the card feature's form data as one shared Koin instance.
 */
package com.dalbetra.brarilia.android.nb_card.components.di

import android.app.Application
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardlessWithdrawUc
import com.dalbetra.brarilia.android.nb_card.core.form_builder.NbCardFormData
import org.koin.dsl.module

fun nbCardDataModule(application: Application) = module {

    // Created on first request from two use cases that other modules must define.
    single<NbCardFormData> {
     NbCardFormData(get<BankAccountUc>(),
         get<NbCardlessWithdrawUc>()
     )
    }
}
