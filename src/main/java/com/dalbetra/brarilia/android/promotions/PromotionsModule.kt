/*
 * Registers Koin view model factories for the two promotion view models, each resolving its
 * constructor dependency.
 */
package com.dalbetra.brarilia.android.promotions

import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun promotionsModule() = module {
    viewModel { PromoProductOfferVm(get()) }
    viewModel { OfferPromoVm(get()) }
}
