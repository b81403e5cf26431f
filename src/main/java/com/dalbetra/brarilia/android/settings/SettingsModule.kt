/*
 * Koin module that registers the settings view models. Each get() is resolved by type from
 * definitions loaded elsewhere when a view model is created, so those dependencies must be in the
 * Koin graph.
 */
package com.dalbetra.brarilia.android.settings

import com.dalbetra.banksmart.android.core.vm.changelanguage.ChangeLanguageVm
import com.dalbetra.brarilia.android.settings.clear_cache.ClearCacheVm
import com.dalbetra.brarilia.android.settings.vm.preference.PreferenceVm

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun settingsModule(): Module = module {
    // Needs two dependencies, both resolved by type.
    viewModel { ClearCacheVm(get(), get()) }
    viewModel { ChangeLanguageVm(get()) }
    viewModel { PreferenceVm(get()) }
}
