package app.di

import com.dalbetra.banksmart.android.core.vm.walkthrough.WalkthroughVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds WalkthroughVm from the WalkthroughUc resolved from the scope; the parameters are unused.
 */
internal object WalkthroughVmDefinition : (Scope, ParametersHolder) -> WalkthroughVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalkthroughVm =
        WalkthroughVm(scope.get())
}
