/*
 * Builds ServerVersionRepoImpl from the scope's Endpoint, RouteProvider and AppCache, exposing it
 * as the ServerVersionRepo that ServerVersionUcProvider resolves.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.serverversion.ServerVersionRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ServerVersionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ServerVersionRepoProvider : Function2<Scope, ParametersHolder, ServerVersionRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): ServerVersionRepo {
        // AppCache is the third argument, so resolving this repository fails unless an AppCache
        // definition exists alongside Endpoint and RouteProvider.
        return ServerVersionRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<AppCache>()
        )
    }
}
