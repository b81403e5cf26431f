package app.di

import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MenuVm from MenuUc, CustomerInfoUc resolved from the scope; the parameters are unused.
 */
internal object MenuVmFactory : (Scope, ParametersHolder) -> MenuVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenuVm =
        MenuVm(scope.get(), scope.get())
}
