package app.di

import com.dalbetra.banksmart.android.core.vm.type.TypeVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TypeVm from CustomerActivityTypeUc resolved from the scope; the parameters are unused.
 */
internal object TypeVmDefinition : (Scope, ParametersHolder) -> TypeVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TypeVm =
        TypeVm(scope.get())
}
