/*
 * Registers the card feature's view models with Koin. Each get() is resolved from the Koin graph
 * by the constructor's parameter type, so every dependency these constructors take must be
 * declared in a module loaded with this one.
 */
package com.dalbetra.brarilia.android.card

import com.dalbetra.brarilia.android.card.bnpl.CardBnplVm
import com.dalbetra.brarilia.android.card.cardlesswithdraw.CardlessWithdrawVm
import com.dalbetra.brarilia.android.card.cardrequest.CardRequestVm
import com.dalbetra.brarilia.android.card.visacard.VisaCardVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun cardModule() = module {
    viewModel {
        CardlessWithdrawVm(get(), get(), get(), get())
    }
    viewModel { CardRequestVm(get()) }
    viewModel { VisaCardVm(get()) }
    viewModel { CardVm(get(), get(), get(), get()) }
    viewModel { CardBnplVm(get()) }
}
