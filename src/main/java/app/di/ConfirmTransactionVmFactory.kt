package app.di

import com.dalbetra.banksmart.android.core.vm.confirmtransaction.ConfirmTransactionVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ConfirmTransactionVm from ConfirmTransactionUc resolved from the scope; the parameters
 * are unused.
 */
internal object ConfirmTransactionVmFactory : (Scope, ParametersHolder) -> ConfirmTransactionVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfirmTransactionVm =
        ConfirmTransactionVm(scope.get())
}
