/*
 * Koin factory for the ATM repository: it takes Endpoint and RouteProvider from the given scope,
 * so both must be resolvable before an AtmRepo is requested.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.AtmRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.location.data.location.atms.AtmRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new AtmRepoImpl.
 */
val AtmRepoFactory = { scope: Scope, params: ParametersHolder ->
    AtmRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> AtmRepo
