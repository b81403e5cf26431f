package app.di

import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds HomeVm from LogOutUc resolved from the scope; the parameters are unused.
 */
internal object HomeVmFactory : (Scope, ParametersHolder) -> HomeVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeVm =
        HomeVm(scope.get())
}
