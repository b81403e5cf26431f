/*
 * Koin factory for the MeroBachat repository, constructing MeroBachatRepoImpl from the scope's
 * Endpoint and RouteProvider and typing it as MeroBachatRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.merobachat.MeroBachatRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.merobachat.MeroBachatRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MeroBachatRepoFactory = { scope: Scope, _: ParametersHolder ->
    MeroBachatRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> MeroBachatRepo
