/*
 * Builds a Koin module that registers one shared ModSignDataProvider and a ModSignVm view model,
 * both filled from other registered dependencies.
 */
package com.zensator.modsign

import com.zensator.modsign.view.ModSignDataProvider
import com.zensator.modsign.view.ModSignDataProviderImpl
import com.zensator.modsign.view.ModSignVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun modSign(): Module {
    return module {
        // single makes Koin reuse one instance for every request.
        single<ModSignDataProvider> {
            ModSignDataProviderImpl(get(),get(),get(),get())
        }
        viewModel { ModSignVm(get(),get()) }
    }
}
