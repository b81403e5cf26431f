package app.di

import com.dalbetra.brarilia.android.fund_transfer.vm.fundtransfer.PayableBankAccountListVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PayableBankAccountListVm from BankAccountUc resolved from the scope; the parameters are
 * unused.
 */
internal object PayableBankAccountListVmFactory : (Scope, ParametersHolder) -> PayableBankAccountListVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PayableBankAccountListVm =
        PayableBankAccountListVm(scope.get())
}
