/*
 * Supplies the endpoint singleton, and the captured testApi flag picks its implementation when it
 * is first created.
 */
package com.dalbetra.brarilia.android.foneloan.components.di

import com.dalbetra.brarilia.android.foneloan.core.api.FoneLoanEndpoint
import com.dalbetra.brarilia.android.foneloan.core.api.FoneLoanEndpointTester
import org.koin.dsl.module
import retrofit2.Retrofit

fun foneLoanNetModule(testApi: Boolean) = module {
    single {
        // With testApi true no Retrofit is needed; otherwise a Retrofit definition must be
        // registered in another loaded module.
        if (testApi) {
            FoneLoanEndpointTester()
        } else {
            get<Retrofit>().create(FoneLoanEndpoint::class.java)
        }
    }
}
