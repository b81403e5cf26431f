package app.di

import com.dalbetra.banksmart.android.core.vm.date.DateVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DateVm with no dependencies; the parameters are unused.
 */
internal object DateVmFactory : (Scope, ParametersHolder) -> DateVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateVm =
        DateVm()
}
