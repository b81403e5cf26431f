package com.dalbetra.brarilia.android.nb_card.components.di

import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpoint
import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpointTester
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

fun nbCardNetModule(testApi: Boolean): Module = module {
    // testApi is captured when the module is built, so switching it later needs a new module; the
    // branch runs only when the endpoint is resolved.
    // Marked single, unlike the view models, which are all factories.
    single<NbCardEndpoint> {
        // The test API uses a local stub instead of the network client
        if (testApi) NbCardEndpointTester()
        else get<Retrofit>().create(NbCardEndpoint::class.java)
    }
}
