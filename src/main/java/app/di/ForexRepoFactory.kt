/*
 * Builds ForexRepoImpl from the Endpoint and RouteProvider in the Koin scope, and exposes it as
 * ForexRepo. The passed parameters are not read.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.info.data.forex.ForexRepoImpl

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class ForexRepoFactory : Function2<Scope, ParametersHolder, ForexRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): ForexRepo {
        // Each scope.get throws if its type has no definition.
        return ForexRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
