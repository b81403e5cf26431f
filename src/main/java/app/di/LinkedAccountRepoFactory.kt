/*
 * Koin factory for linked accounts, building LinkedAccountRepoImpl from the Endpoint and
 * RouteProvider in the requesting scope and exposing it as a LinkedAccountRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.LinkedAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.linkedaccount.LinkedAccountRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LinkedAccountRepoFactory = { scope: Scope, _: ParametersHolder ->
    LinkedAccountRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> LinkedAccountRepo
