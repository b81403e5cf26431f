/*
 * Creates a NeaRepo for Koin as a NeaRepoImpl from the nea data package, given the scope's
 * Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.nea.data.nea.NeaRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object NeaRepoImplFactory : Function2<Scope, ParametersHolder, NeaRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NeaRepo {
        // Both dependencies are fetched by class only, and the ParametersHolder is unused.
        return NeaRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
