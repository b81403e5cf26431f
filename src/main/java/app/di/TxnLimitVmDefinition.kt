package app.di

import com.dalbetra.banksmart.android.core.vm.txnlimit.TxnLimitVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TxnLimitVm from TxnLimitUc resolved from the scope; the parameters are unused.
 */
internal object TxnLimitVmDefinition : (Scope, ParametersHolder) -> TxnLimitVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TxnLimitVm =
        TxnLimitVm(scope.get())
}
