/*
 * Produces a DataPackRepo for Koin, backed by a DataPackRepoImpl built with the scope's Endpoint
 * and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.data_package.DataPackRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.DataPackRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DataPackRepoImplFactory : Function2<Scope, ParametersHolder, DataPackRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataPackRepo {
        // Each call asks the scope for both dependencies and constructs a new DataPackRepoImpl.
        // Whether Koin reuses it depends on how this function is registered.
        return DataPackRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
