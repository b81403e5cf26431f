/*
 * Provides SystemMaintenanceRepo by constructing SystemMaintenanceRepoImpl from the scope's
 * Endpoint and RouteProvider. SystemMaintenanceUcFactory resolves this binding.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.systemmaintenance.SystemMaintenanceRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.SystemMaintenanceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class SystemMaintenanceRepoFactory : Function2<Scope, ParametersHolder, SystemMaintenanceRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): SystemMaintenanceRepo {
        // Endpoint is resolved first and RouteProvider second, as the constructor expects.
        return SystemMaintenanceRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
