package app.di

import com.dalbetra.banksmart.android.core.vm.chargeslab.ChargeSlabVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChargeSlabVm from InitialDataUc resolved from the scope; the parameters are unused.
 */
internal object ChargeSlabVmFactory : (Scope, ParametersHolder) -> ChargeSlabVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChargeSlabVm =
        ChargeSlabVm(scope.get())
}
