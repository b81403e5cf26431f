/*
 * Registers FoneLoanViewModel with Koin's viewModel DSL, so each owner gets its own instance and
 * its one argument resolves by type.
 */
package com.dalbetra.brarilia.android.foneloan.components.di

import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun foneLoanVmModule() = module {
    viewModel {
        FoneLoanViewModel(
            get()
        )
    }
}
