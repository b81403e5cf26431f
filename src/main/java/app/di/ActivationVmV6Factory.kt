package app.di

import com.dalbetra.brarilia.android.activation.ActivationVmV6
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ActivationVmV6 from ActivationUcV6 resolved from the scope; the parameters are unused.
 */
internal object ActivationVmV6Factory : (Scope, ParametersHolder) -> ActivationVmV6 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivationVmV6 =
        ActivationVmV6(scope.get())
}
