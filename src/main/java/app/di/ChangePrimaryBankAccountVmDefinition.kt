package app.di

import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChangePrimaryBankAccountVm from ChangePrimaryBankAccountUc resolved from the scope; the
 * parameters are unused.
 */
internal object ChangePrimaryBankAccountVmDefinition : (Scope, ParametersHolder) -> ChangePrimaryBankAccountVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePrimaryBankAccountVm =
        ChangePrimaryBankAccountVm(scope.get())
}
