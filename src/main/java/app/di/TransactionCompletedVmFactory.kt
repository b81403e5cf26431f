/*
 * Builds a TransactionCompletedVm for Koin with no dependencies; the scope and parameters it
 * receives are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TransactionCompletedVmFactory : Function2<Scope, ParametersHolder, TransactionCompletedVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): TransactionCompletedVm {
        // Each call returns a fresh instance.
        return TransactionCompletedVm()
    }
}
