package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.vm.activation.ActivationFlagVm
import kotlin.Function2 as p_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ActivationFlagVmFactory : p_2<Scope, ParametersHolder, ActivationFlagVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ActivationFlagVm {
        // ActivationFlagVm is handed DataSourceUc, not an activation-specific class; parameter is
        // unused.
        return ActivationFlagVm(scope.get(DataSourceUc::class, null, null))
    }
}
