/*
 * Builds a Koin module that registers the loan feature's route provider and, for each of six loan
 * areas, a repository bound to its interface plus a use case. Every binding is a single, so Koin
 * creates one shared instance on first request and reuses it afterwards. Constructor arguments
 * come from get(), which Koin resolves by type from the loaded modules. Because that resolution is
 * lazy, declaration order here doesn't matter, and a missing registration fails only when the
 * instance is first requested.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.di

import android.app.Application
import com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan.LoanApplyRepoImplV2
import com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan.LoanDetailsRepoImplV2
import com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan.LoanVerificationRepoImplV2
import com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan.PastLoanRepoImplV2
import com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan.PaymentRecordRepoImplV2
import com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan.PrepaymentRepoImplV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanApplyUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanDetailsUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanVerificationUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PastLoanUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PaymentRecordUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PrepaymentUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanApplyRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanDetailsRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanVerificationRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PastLoanRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PaymentRecordRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PrepaymentRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.router.FoneLoanRouteProviderV2
import org.koin.dsl.module

/**
 * The returned Module takes effect only once it is loaded into a started Koin context.
 */
fun domainModuleV2(application: Application) = module {

    single<FoneLoanRouteProviderV2> { FoneLoanRouteProviderV2(get()) }

    // The explicit interface type lets consumers request the interface and receive this
    // implementation.
    single<LoanVerificationRepoV2> { LoanVerificationRepoImplV2(get(), get(), get()) }
    // Use cases are registered under their own class, and each get() is matched by the constructor
    // parameter's type.
    single { LoanVerificationUcV2(get(), get()) }

    single<PaymentRecordRepoV2> { PaymentRecordRepoImplV2(get(), get()) }
    single { PaymentRecordUcV2(get()) }

    single<PastLoanRepoV2> { PastLoanRepoImplV2(get(), get()) }
    single { PastLoanUcV2(get()) }

    single<LoanDetailsRepoV2> { LoanDetailsRepoImplV2(get(), get()) }
    single { LoanDetailsUcV2(get()) }

    single<LoanApplyRepoV2> { LoanApplyRepoImplV2(get(), get(), get(), get()) }
    // Each of these seven parameter types must be registered in a loaded module, or creating the
    // use case throws.
    single { LoanApplyUcV2(get(), get(), get(), get(), get(), get(), get()) }

    single<PrepaymentRepoV2> { PrepaymentRepoImplV2(get(), get()) }
    single { PrepaymentUcV2(get(), get()) }

}
