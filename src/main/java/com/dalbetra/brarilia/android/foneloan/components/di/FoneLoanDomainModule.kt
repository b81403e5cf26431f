/*
 * Binds the route provider, the repository and the use case as Koin singletons, each built lazily
 * on first request with arguments that get() resolves by type.
 */
package com.dalbetra.brarilia.android.foneloan.components.di

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.foneloan.core.data.foneloan.FoneLoanRepoImpl
import com.dalbetra.brarilia.android.foneloan.core.domain.interactor.foneloan.FoneLoanUc
import com.dalbetra.brarilia.android.foneloan.core.domain.repository.FoneLoanRepo
import com.dalbetra.brarilia.android.foneloan.core.router.FoneLoanRouteProvider
import android.app.Application
import org.koin.dsl.module

fun domainModule(application: Application) = module {
    single {
        // The explicit type argument asks Koin for the ApplicationConfiguration definition instead
        // of leaving it to inference.
        FoneLoanRouteProvider(get<ApplicationConfiguration>())
    }
    // The cast registers this definition under FoneLoanRepo, so callers asking for the interface
    // get this instance, while get<FoneLoanRepoImpl>() would find no definition.
    single {
        FoneLoanRepoImpl(
            get(),
            get(),
            get(),
            get()
        ) as FoneLoanRepo
    }
    single {
        FoneLoanUc(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
