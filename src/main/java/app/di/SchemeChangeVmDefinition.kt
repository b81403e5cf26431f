package app.di

import com.dalbetra.banksmart.android.core.vm.scheme_change.SchemeChangeVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SchemeChangeVm from SchemeChangeUc resolved from the scope; the parameters are unused.
 */
internal object SchemeChangeVmDefinition : (Scope, ParametersHolder) -> SchemeChangeVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SchemeChangeVm =
        SchemeChangeVm(scope.get())
}
