package app.di

import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds LocalizationVm from the LocalizationUc resolved from the scope; the parameters are unused.
 */
internal object LocalizationVmFactory : (Scope, ParametersHolder) -> LocalizationVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalizationVm =
        LocalizationVm(scope.get())
}
