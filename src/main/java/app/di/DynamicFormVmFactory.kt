package app.di

import com.dalbetra.banksmart.android.core.vm.dynamicform.DynamicFormVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DynamicFormVm from DynamicFormUc resolved from the scope; the parameters are unused.
 */
internal object DynamicFormVmFactory : (Scope, ParametersHolder) -> DynamicFormVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicFormVm =
        DynamicFormVm(scope.get())
}
