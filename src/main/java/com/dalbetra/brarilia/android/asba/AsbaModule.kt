/*
 * Builds a Koin dependency module for the ASBA feature. It wires an API endpoint through a route
 * provider, an API provider and a data controller into per-screen data providers, view models and
 * shared form and status helpers. Every collaborator is obtained with get(), which Koin resolves
 * by the declared parameter type, so each constructor's dependencies must be registered here or in
 * another loaded module. Definitions are created lazily on first request, so their order in this
 * block does not matter.
 */
package com.dalbetra.brarilia.android.asba

import com.dalbetra.banksmart.android.core.vm.bookpayment.AsbaBookPaymentVm
import com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm
import com.dalbetra.brarilia.android.asba.components.form.AsbaFormData
import com.dalbetra.brarilia.android.asba.components.share_apply.ShareApplyVm
import com.dalbetra.brarilia.android.asba.components.status.AsbaStatusVm
import com.dalbetra.brarilia.android.asba.components.status.register.AsbaRegisterVm
import com.dalbetra.brarilia.android.asba.components.status.register.RequestForCrnVm
import com.dalbetra.brarilia.android.asba.core.AsbaDataController
import com.dalbetra.brarilia.android.asba.core.api.AsbaApiEndpoint
import com.dalbetra.brarilia.android.asba.core.api.AsbaApiEndpointTester
import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProviderImpl
import com.dalbetra.brarilia.android.asba.core.data.AsbaApplicableShareDataProviderImpl
import com.dalbetra.brarilia.android.asba.core.data.AsbaApplicationsReportDataProviderImpl
import com.dalbetra.brarilia.android.asba.core.data.AsbaBookingDataProviderImpl
import com.dalbetra.brarilia.android.asba.core.data.AsbaRegisterDataProviderImpl
import com.dalbetra.brarilia.android.asba.core.data.AsbaRequestForCrnDataProviderImpl
import com.dalbetra.brarilia.android.asba.core.data.AsbaShareApplyDataProviderImpl
import com.dalbetra.brarilia.android.asba.core.data.AsbaStatusDataProviderImpl
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicableShareDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicationsReportDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaBookingDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaRegisterDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaRequestForCrnDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaShareApplyDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaStatusDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.uc.AsbaStatusUc
import com.dalbetra.brarilia.android.asba.core.router.AsbaApiRouteProvider
import com.dalbetra.brarilia.android.asba.core.router.AsbaApiRouteProviderImpl
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
/**
 * testApi chooses between the in-app tester endpoint and the network endpoint, and the choice is
 * fixed once the module is built.
 */
fun asbaModule(
    testApi: Boolean,
    baseUrl: String,
): Module {

    return module {

        single<AsbaApiEndpoint> {
            // With testApi false, the endpoint is generated from a Retrofit instance resolved from
            // the graph, so a Retrofit definition must be loaded whenever this branch runs. With
            // testApi true, no Retrofit is needed.
            if (testApi) {
                AsbaApiEndpointTester()
            } else get<Retrofit>().create(
                AsbaApiEndpoint::class.java
            )
        }

        single<AsbaApiRouteProvider> {
            AsbaApiRouteProviderImpl(get())
        }

        single<AsbaApiProvider> {
            AsbaApiProviderImpl(get(), get(), get())
        }

        // Declared as single, so every data provider and view model that depends on the controller
        // shares one instance per Koin container.
        single<AsbaDataController> {
            AsbaDataController(
                get(),
                get(),
                get()
            )
        }

        // Each data provider is a singleton built from one resolved dependency, so swapping an
        // implementation here changes it for every consumer that asks for the interface.
        single<AsbaApplicableShareDataProvider> {
            AsbaApplicableShareDataProviderImpl(get())
        }

        single<AsbaApplicationsReportDataProvider> {
            AsbaApplicationsReportDataProviderImpl(get())
        }

        single<AsbaRegisterDataProvider> {
            AsbaRegisterDataProviderImpl(get())
        }

        single<AsbaRequestForCrnDataProvider> {
            AsbaRequestForCrnDataProviderImpl(get())
        }

        single<AsbaShareApplyDataProvider> {
            AsbaShareApplyDataProviderImpl(get())
        }

        single<AsbaStatusDataProvider> {
            AsbaStatusDataProviderImpl(get())
        }

        single<AsbaBookingDataProvider> {
            AsbaBookingDataProviderImpl(get())
        }

        // View models are factory definitions flagged as view models
        viewModel {
            // Unlike the singles, a fresh view model is built for each owner, while its resolved
            // dependencies remain the shared singleton instances.
            ApplicableShareVm(
                get(),
                get(),
                get()
            )
        }

        viewModel {
            ShareApplyVm(get())
        }

        viewModel {
            AsbaStatusVm(get())
        }

        viewModel {
            AsbaRegisterVm(get())
        }

        viewModel {
            RequestForCrnVm(get())
        }

        viewModel {
            AsbaBookPaymentVm(get())
        }

        // As a single, one AsbaFormData instance is handed to every consumer, so state held in it
        // by one screen is visible to the others for the container's lifetime.
        single<AsbaFormData> {
            AsbaFormData(get())
        }

        // The use case is also a singleton, and its two dependencies are resolved by constructor
        // parameter type when it is first requested.
        single<AsbaStatusUc> {
            AsbaStatusUc(
                get(),
                get()
            )
        }
    }
}
