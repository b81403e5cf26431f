/*
 * Koin factory for the ConnectIPS repository, building ConnectIpsRepoImpl from the scope's
 * Endpoint and RouteProvider and handing it back typed as the ConnectIpsRepo interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ConnectIpsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.connectips.ConnectIpsRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConnectIpsRepoFactory = { scope: Scope, _: ParametersHolder ->
    ConnectIpsRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> ConnectIpsRepo
