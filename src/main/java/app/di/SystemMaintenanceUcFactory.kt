/*
 * Builds SystemMaintenanceUc from the SystemMaintenanceRepo in the scope, which
 * SystemMaintenanceRepoFactory can supply.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance.SystemMaintenanceUc
import com.dalbetra.banksmart.android.core.domain.repository.SystemMaintenanceRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class SystemMaintenanceUcFactory : Function2<Scope, ParametersHolder, SystemMaintenanceUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): SystemMaintenanceUc {
        // Unbound SystemMaintenanceRepo makes this call throw.
        return SystemMaintenanceUc(scope.get<SystemMaintenanceRepo>())
    }
}
