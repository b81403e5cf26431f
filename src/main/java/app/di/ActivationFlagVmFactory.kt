/*
 * Creates a new ActivationFlagVm on each call, pulling its single DataSourceUc dependency from the
 * Koin scope passed in.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.vm.activation.ActivationFlagVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ActivationFlagVmFactory : Function2<Scope, ParametersHolder, ActivationFlagVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ActivationFlagVm {
        // Passing null for both qualifier and parameters requests the default binding.
        return ActivationFlagVm(scope.get(DataSourceUc::class, null, null))
    }
}
