package app.di

import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds AccountBalanceVm from BankAccountUc resolved from the scope; the parameters are unused.
 */
internal object AccountBalanceVmFactory : (Scope, ParametersHolder) -> AccountBalanceVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountBalanceVm =
        AccountBalanceVm(scope.get())
}
