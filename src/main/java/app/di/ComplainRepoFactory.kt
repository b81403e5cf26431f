/*
 * Builds ComplainRepoImpl from Endpoint, RouteProvider and AppCache resolved from the scope. This
 * makes AppCache a third required binding, beyond the pair used by most repository factories here.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.repository.ComplainRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.settings.data.complain.ComplainRepoImpl

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class ComplainRepoFactory : Function2<Scope, ParametersHolder, ComplainRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): ComplainRepo {
        // All three arguments are resolved in order, and the first missing one throws.
        return ComplainRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<AppCache>(),
        )
    }
}
