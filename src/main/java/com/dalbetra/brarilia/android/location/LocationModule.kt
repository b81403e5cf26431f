/*
 * Registers this package's four view models with Koin, each built from use cases resolved out of
 * the graph. MapsVm receives both the branch and the ATM use cases.
 */
package com.dalbetra.brarilia.android.location

import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.atms.AtmUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.brarilia.android.location.fragment.atm.AtmVm
import com.dalbetra.brarilia.android.location.fragment.branches.BranchesVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun locationModule() = module {
    viewModel { AtmVm(get<AtmUc>()) }
    viewModel { BranchesVm(get<BranchesUc>()) }
    viewModel { BranchesAtmContainerVm(get<LocationUc>()) }
    viewModel { MapsVm(get<BranchesUc>(), get<AtmUc>()) }
}
