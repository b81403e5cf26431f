package app.di

import com.dalbetra.brarilia.android.fixed_deposit.fd_premature.PrematureClosingVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PrematureClosingVm from PrematureClosingUc resolved from the scope; the parameters are
 * unused.
 */
internal object PrematureClosingVmFactory : (Scope, ParametersHolder) -> PrematureClosingVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrematureClosingVm =
        PrematureClosingVm(scope.get())
}
