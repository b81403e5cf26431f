package app.di

import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ComplainVm from ComplainUc resolved from the scope; the parameters are unused.
 */
internal object ComplainVmDefinition : (Scope, ParametersHolder) -> ComplainVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ComplainVm =
        ComplainVm(scope.get())
}
