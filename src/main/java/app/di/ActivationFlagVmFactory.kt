package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.vm.activation.ActivationFlagVm
import sp.p_2

internal object ActivationFlagVmFactory : p_2<ur.a_2, rr.a_2, ActivationFlagVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): ActivationFlagVm {
        // ActivationFlagVm is handed DataSourceUc, not an activation-specific class; parameter is
        // unused.
        return ActivationFlagVm(scope.d(DataSourceUc::class, null, null))
    }
}
