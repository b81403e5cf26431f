package app.di

import com.dalbetra.brarilia.android.nea.NeaVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NeaVm from NeaUc resolved from the scope; the parameters are unused.
 */
internal object NeaVmFactory : (Scope, ParametersHolder) -> NeaVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NeaVm =
        NeaVm(scope.get())
}
