package app.di

import com.dalbetra.banksmart.android.core.vm.fonepay.FonePayAuthVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FonePayAuthVm from FonePayAuthUc resolved from the scope; the parameters are unused.
 */
internal object FonePayAuthVmFactory : (Scope, ParametersHolder) -> FonePayAuthVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FonePayAuthVm =
        FonePayAuthVm(scope.get())
}
