/*
 * Builds PrematureClosureRepoImpl from the scope's Endpoint and RouteProvider and exposes it only
 * through the PrematureClosureRepo type.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.premature_closure.PrematureClosureRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.PrematureClosureRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PrematureClosureRepoProvider : Function2<Scope, ParametersHolder, PrematureClosureRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrematureClosureRepo {
        // Both dependencies are fetched by type on every invocation, so they must be registered
        // before anything resolves PrematureClosureRepo.
        return PrematureClosureRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
