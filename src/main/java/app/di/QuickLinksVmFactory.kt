package app.di

import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds QuickLinksVm from QuickLinksUc resolved from the scope; the parameters are unused.
 */
internal object QuickLinksVmFactory : (Scope, ParametersHolder) -> QuickLinksVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickLinksVm =
        QuickLinksVm(scope.get())
}
