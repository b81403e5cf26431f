package app.di

import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GPRSRequestVm from GPRSRequestUc resolved from the scope; the parameters are unused.
 */
internal object GprsRequestVmFactory : (Scope, ParametersHolder) -> GPRSRequestVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GPRSRequestVm =
        GPRSRequestVm(scope.get())
}
