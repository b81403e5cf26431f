package app.di

import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import kotlin.Function2 as p_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TransactionCompletedVmFactory : p_2<Scope, ParametersHolder, TransactionCompletedVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): TransactionCompletedVm {
        return TransactionCompletedVm()
    }
}
