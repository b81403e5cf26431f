package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance.SystemMaintenanceUc
import com.dalbetra.banksmart.android.core.vm.systemmaintenance.SystemMaintenanceVm
import sp.p_2

internal object SystemMaintenanceVmFactory : p_2<ur.a_2, rr.a_2, SystemMaintenanceVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): SystemMaintenanceVm {
        // SystemMaintenanceVm depends only on SystemMaintenanceUc from scope; the parameter
        // argument makes no difference to what is built.
        return SystemMaintenanceVm(scope.d(SystemMaintenanceUc::class, null, null))
    }
}
