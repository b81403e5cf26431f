package app.di

import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds InitialDataVm from InitialDataUc resolved from the scope; the parameters are unused.
 */
internal object InitialDataVmFactory : (Scope, ParametersHolder) -> InitialDataVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitialDataVm =
        InitialDataVm(scope.get())
}
