/*
 * Registers three Koin singletons for the data layer; each get() argument is resolved by type from
 * the loaded modules the first time its singleton is requested.
 */
package com.dalbetra.brarilia.android.foneloan.components.di

import android.app.Application
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanDataController
import com.dalbetra.brarilia.android.foneloan.core.data.cache.FoneLoanCache
import com.dalbetra.brarilia.android.foneloan.core.formbuilder.FoneLoanFormData
import org.koin.dsl.module

fun foneLoanDataModule(application: Application) = module {
    // Both get() calls are matched by parameter type, so each type needs a definition in some
    // loaded module.
    single {
        FoneLoanCache(
            get(),
            get()
        )
    }
    single {
        FoneLoanFormData(get())
    }
    single {
        FoneLoanDataController(get())
    }
}
