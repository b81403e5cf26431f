/*
 * Registers the card feature's router, repositories and use cases as Koin singletons, so each is
 * built once per container when first requested. Repositories are bound under their domain
 * interfaces, and every constructor argument comes from get(), which resolves a definition by the
 * parameter's type.
 */
package com.dalbetra.brarilia.android.nb_card.components.di

import android.app.Application
import com.dalbetra.brarilia.android.nb_card.core.data.NbCardActivationRepoImpl
import com.dalbetra.brarilia.android.nb_card.core.data.NbCardBookPaymentRepoImpl
import com.dalbetra.brarilia.android.nb_card.core.data.NbCardRepoImpl
import com.dalbetra.brarilia.android.nb_card.core.data.NbCardlessWithdrawRepoImpl
import com.dalbetra.brarilia.android.nb_card.core.data.VirtualCardRepoImpl
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardActivationUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardBookPaymentUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardlessWithdrawUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.VirtualCardUc
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardActivationRepo
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardBookPaymentRepo
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardRepo
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardlessWithdrawRepo
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.VirtualCardRepo
import com.dalbetra.brarilia.android.nb_card.core.router.NbCardRouteProvider
import org.koin.dsl.module

/**
 * Any get() here whose type no loaded module defines fails when that singleton is first created.
 */
fun nbCardDomainModule(application: Application) =
    module {
        single { NbCardRouteProvider(get()) }
        // The explicit interface type lets get() for VirtualCardRepo resolve to this
        // implementation; the same holds for each repo binding below.
        single<VirtualCardRepo> { VirtualCardRepoImpl(get(), get()) }
        // Declaration order doesn't matter, since get() resolves at creation time, not while the
        // module is built.
        single { VirtualCardUc(get(), get(), get()) }
        single<NbCardRepo> { NbCardRepoImpl(get(), get()) }
        single { NbCardUc(get()) }
        single<NbCardActivationRepo> { NbCardActivationRepoImpl(get(), get()) }
        single { NbCardActivationUc(get(), get()) }
        single<NbCardlessWithdrawRepo> { NbCardlessWithdrawRepoImpl(get(), get()) }
        single { NbCardlessWithdrawUc(get(), get(), get()) }
        single<NbCardBookPaymentRepo> { NbCardBookPaymentRepoImpl(get(), get()) }
        single { NbCardBookPaymentUc(get()) }
    }
