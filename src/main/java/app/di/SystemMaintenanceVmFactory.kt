/*
 * Supplies Koin with a SystemMaintenanceVm, wiring in the SystemMaintenanceUc resolved from the
 * scope that runs this definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance.SystemMaintenanceUc
import com.dalbetra.banksmart.android.core.vm.systemmaintenance.SystemMaintenanceVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SystemMaintenanceVmFactory : Function2<Scope, ParametersHolder, SystemMaintenanceVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SystemMaintenanceVm {
        // Null qualifier and parameters request the unnamed binding, and the ParametersHolder is
        // unused.
        return SystemMaintenanceVm(scope.get(SystemMaintenanceUc::class, null, null))
    }
}
