package app.di

import com.dalbetra.banksmart.android.core.vm.chequedetails.ChequeDetailsVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChequeDetailsVm from ChequeDetailsUc resolved from the scope; the parameters are unused.
 */
internal object ChequeDetailsVmFactory : (Scope, ParametersHolder) -> ChequeDetailsVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChequeDetailsVm =
        ChequeDetailsVm(scope.get())
}
