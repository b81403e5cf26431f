package app.di

import com.dalbetra.banksmart.android.core.vm.GenericApiCallVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GenericApiCallVm from RouteProvider, Endpoint, BankAccountUc resolved from the scope; the
 * parameters are unused.
 */
internal object GenericApiCallVmFactory : (Scope, ParametersHolder) -> GenericApiCallVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GenericApiCallVm =
        GenericApiCallVm(scope.get(), scope.get(), scope.get())
}
