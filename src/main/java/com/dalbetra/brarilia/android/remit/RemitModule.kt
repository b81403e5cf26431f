/*
 * Registers four Koin view models, each built from a single dependency resolved with get().
 */
package com.dalbetra.brarilia.android.remit

import com.dalbetra.brarilia.android.remit.imeremit.ImeRemitVm

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun remitModule() = module {
    viewModel {
        RemittanceTransferVm(get())
    }
    viewModel {
        RemitVm(get())
    }
    viewModel {
        EsewaRemitVm(get())
    }
    viewModel {
        ImeRemitVm(get())
    }
}
