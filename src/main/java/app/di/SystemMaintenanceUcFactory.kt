package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance.SystemMaintenanceUc
import com.dalbetra.banksmart.android.core.domain.repository.SystemMaintenanceRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Needs a SystemMaintenanceRepo binding, such as the one built by SystemMaintenanceRepoFactory.
 */
internal class SystemMaintenanceUcFactory : Function2<Scope, a_2, SystemMaintenanceUc> {
    override fun invoke(scope: Scope, params: a_2): SystemMaintenanceUc {
        return SystemMaintenanceUc(scope.get<SystemMaintenanceRepo>())
    }
}
