/*
 * Koin module that registers the three scan-to-pay view models, resolving every constructor
 * argument from the container with get().
 */
package com.dalbetra.brarilia.android.scan_to_pay

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun scanToPayModule() = module {
    viewModel {
        Scan2PayVm(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        NepsQRVm(get())
    }

    viewModel {
        SmartQrVm(get())
    }
}
