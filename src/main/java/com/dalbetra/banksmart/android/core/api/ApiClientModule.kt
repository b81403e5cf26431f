package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import com.google.gson.Gson
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The HTTP client the endpoints are created from (createNetworkModule resolves Retrofit for
 * Endpoint and FonepayEndPoint): one Gson, one Dispatcher (logout cancels its pending calls), the
 * session interceptor and a logging interceptor on a 60-second OkHttp client, and Retrofit with
 * the Gson converter and the RxJava 2 call adapter. Every Endpoint method takes its full address
 * through @Url, so the base url given to Retrofit is never used for a call.
 */
fun createApiClientModule(): Module = module {
    single { Gson() }
    single { Dispatcher() }
    single { HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC } }
    single {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .dispatcher(get())
            .addInterceptor(get<ApiInterceptorService>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(UNUSED_BASE_URL)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}

private const val UNUSED_BASE_URL = "http://localhost/"
