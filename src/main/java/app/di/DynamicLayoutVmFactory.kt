package app.di

import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DynamicLayoutVm from DynamicLayoutUc resolved from the scope; the parameters are unused.
 */
internal object DynamicLayoutVmFactory : (Scope, ParametersHolder) -> DynamicLayoutVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicLayoutVm =
        DynamicLayoutVm(scope.get())
}
