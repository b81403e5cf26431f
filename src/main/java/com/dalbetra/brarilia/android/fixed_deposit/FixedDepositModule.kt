/*
 * Registers the fixed deposit view models with Koin, which resolves their constructor dependencies
 * through get().
 */
package com.dalbetra.brarilia.android.fixed_deposit

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun fixedDepositModule() = module {
    viewModel { FixedDepositTransferVm(get(), get()) }
    viewModel { TenureVm(get(),get(),get()) }
}
