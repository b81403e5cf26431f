package app.di

import com.dalbetra.brarilia.android.settings.vm.disputelodge.DisputeLodgeVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DisputeLodgeVm from DisputeLodgeUc resolved from the scope; the parameters are unused.
 */
internal object DisputeLodgeVmFactory : (Scope, ParametersHolder) -> DisputeLodgeVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisputeLodgeVm =
        DisputeLodgeVm(scope.get())
}
