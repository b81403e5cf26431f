package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds IServeRequestVm from IServeRequestUc resolved from the scope; the parameters are unused.
 */
internal object IServeRequestVmFactory : (Scope, ParametersHolder) -> IServeRequestVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IServeRequestVm =
        IServeRequestVm(scope.get())
}
