/*
 * Koin module that registers the dashboard view models as viewModel definitions. Each get()
 * resolves one constructor argument by type from other registered definitions.
 */
package com.dalbetra.brarilia.android.dashboard

import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.dashboard.home.HomeWalkThroughVm
import com.dalbetra.brarilia.android.dashboard.home.PrivilegeVm
import com.dalbetra.brarilia.android.dashboard.search.SearchVm

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun dashboardModule() = module {

    viewModel { PrivilegeVm(get()) }
    // DashboardVm takes two resolved dependencies and is also injected directly by the account
    // card fragment.
    viewModel { DashboardVm(get(), get()) }
    viewModel { HomeWalkThroughVm(get(), get()) }
    viewModel { SearchVm(get()) }

}
