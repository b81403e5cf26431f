/*
 * Builds a Koin module that points the Zensator dynamic form at the given base URL. It provides
 * one shared OkHttpClient with 60-second connect and read timeouts, and a route provider bound to
 * baseUrl. It also provides a single ZensatorDynamicFormDataProvider, and a new
 * ZensatorDynamicFormData each time one is requested. That form data is built from a
 * caller-supplied Context, the shared provider and BankAccountUc.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.di

import android.content.Context
import com.zensator.core.network.ApiProvider
import com.zensator.core.network.ApiRouteProvider
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorDynamicFormData
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorDynamicFormDataProvider
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

internal fun zensatorOverrideModule(baseUrl: String) = module {
    // Interceptors run in the order they are added, so the logging interceptor sees each request
    // after ApiInterceptorService has handled it.
    single<OkHttpClient> {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .dispatcher(get())
            .addInterceptor(get<ApiInterceptorService>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .build()
    }

    // Loaded after the app's modules, so this ApiRouteProvider replaces the app's one.
    single<ApiRouteProvider> { ApiRouteProviderImpl(baseUrl) }

    // The second argument is resolved from the constructor's parameter type, and only ApiProvider
    // is named explicitly.
    single<ZensatorDynamicFormDataProvider> {
        ZensatorDynamicFormDataProvider(
            get<ApiProvider>(),
            get()
        )
    }

    // This is a factory with a parameter, so callers must pass the Context when resolving, and
    // each resolution builds a fresh instance.
    factory<ZensatorDynamicFormData> { (context: Context) ->
        ZensatorDynamicFormData(
            context,
            get<ZensatorDynamicFormDataProvider>(),
            get<BankAccountUc>()
        )
    }
}
