package app.di

import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds QuickMenuVm from QuickMenuUc resolved from the scope; the parameters are unused.
 */
internal object QuickMenuVmFactory : (Scope, ParametersHolder) -> QuickMenuVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickMenuVm =
        QuickMenuVm(scope.get())
}
