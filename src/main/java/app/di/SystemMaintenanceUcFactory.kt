package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance.SystemMaintenanceUc
import com.dalbetra.banksmart.android.core.domain.repository.SystemMaintenanceRepo

import core.scope.Scope

import rr.a_2

/**
 * Needs a SystemMaintenanceRepo binding, such as the one built by SystemMaintenanceRepoFactory.
 */
internal class SystemMaintenanceUcFactory : Function2<Scope, a_2, SystemMaintenanceUc> {
    override fun invoke(scope: Scope, params: a_2): SystemMaintenanceUc {
        return SystemMaintenanceUc(scope.get<SystemMaintenanceRepo>())
    }
}
