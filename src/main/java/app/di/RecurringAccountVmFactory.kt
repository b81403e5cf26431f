package app.di

import com.dalbetra.banksmart.android.core.vm.recurringaccount.RecurringAccountVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RecurringAccountVm from RecurringAccountUc resolved from the scope; the parameters are
 * unused.
 */
internal object RecurringAccountVmFactory : (Scope, ParametersHolder) -> RecurringAccountVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecurringAccountVm =
        RecurringAccountVm(scope.get())
}
