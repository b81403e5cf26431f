/*
 * Registers the accounts Koin definitions. MyAccountsVm is a view model whose twelve constructor
 * arguments are all resolved with get(). The three expandable list adapters are factories, so each
 * request builds a new adapter.
 */
@file:JvmName("AccountsModuleKt")

package com.dalbetra.brarilia.android.accounts

import com.dalbetra.brarilia.android.accounts.foneloan_accounts.FoneLoanAccountsExpandableListCurveBgAdapter
import com.dalbetra.brarilia.android.accounts.myaccounts.AccountsExpandableListAdapter
import com.dalbetra.brarilia.android.accounts.myaccounts.AccountsExpandableListCurveBgAdapter
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun accountsModule() = module {
    viewModel {
        // Each get() resolves by its constructor parameter's type, so every argument type must be
        // defined in some loaded module.
        MyAccountsVm(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory { AccountsExpandableListAdapter(get(), get(), get()) }
    factory { AccountsExpandableListCurveBgAdapter(get(), get(), get(), get()) }
    factory { FoneLoanAccountsExpandableListCurveBgAdapter(get(), get(), get()) }
}
