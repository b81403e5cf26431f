/*
 * Registers the card screens' view models with Koin, each constructed from use cases that the
 * container resolves at the moment the view model is requested.
 */
package com.dalbetra.brarilia.android.nb_card.components.di

import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.brarilia.android.nb_card.components.cardlesswithdraw.NbCardlessWithdrawVm
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardActivationUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardBookPaymentUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardlessWithdrawUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.VirtualCardUc
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardActivationVm
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardBookPaymentVm
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import com.dalbetra.brarilia.android.nb_card.core.vm.VirtualCardVm
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Building this module only records the definitions, so a missing use case binding shows up when a
 * view model is first resolved, not here.
 */
fun nbCardVmModule(): Module = module {
    // Each dependency is looked up by class with no qualifier, so one binding per type must be
    // reachable from this scope.
    factory { NbCardVm(get<NbCardUc>(), get<BaseMenuConfig>()) }
    // A factory returns a new instance per lookup, so two lookups never share one view model.
    factory { VirtualCardVm(get<VirtualCardUc>()) }
    factory { NbCardActivationVm(get<NbCardActivationUc>()) }
    // The account use case comes from the shared core package, not from this feature's
    // interactors.
    factory { NbCardlessWithdrawVm(get<NbCardlessWithdrawUc>(), get<BankAccountUc>()) }
    factory { NbCardBookPaymentVm(get<NbCardBookPaymentUc>()) }
}
