package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.di

import android.content.Context
import com.zensator.core.network.ApiProvider
import com.zensator.core.network.ApiRouteProvider
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorDynamicFormData
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorDynamicFormDataProvider
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import jq.OkHttpClient
import wr.module
import java.util.concurrent.TimeUnit

/**
 * Replaces the app's default HTTP client and route provider with versions that use the given base
 * URL, so every dynamic form call goes through them.
 */
internal fun zensatorOverrideModule(baseUrl: String) = module {
    single<OkHttpClient>(override = true) {
        OkHttpClient.Builder()
            .d(60, TimeUnit.SECONDS)
            .J(60, TimeUnit.SECONDS)
            .e(get())
            .a(get<ApiInterceptorService>())
            .a(get<wq.a_2>())
            .build()
    }

    // Without override = true, defining a second ApiRouteProvider in the same graph would fail
    // when the module is loaded.
    single<ApiRouteProvider>(override = true) { ApiRouteProviderImpl(baseUrl) }

    single<ZensatorDynamicFormDataProvider> {
        ZensatorDynamicFormDataProvider(
            get<ApiProvider>(),
            get()
        )
    }

    // Built fresh on every request, with the Context passed as a parameter, so each screen gets
    // its own form data object.
    factory<ZensatorDynamicFormData> { (context: Context) ->
        ZensatorDynamicFormData(
            context,
            get<ZensatorDynamicFormDataProvider>(),
            get<BankAccountUc>()
        )
    }
}
