package app.di

import com.dalbetra.banksmart.android.core.vm.dynamicform.BrariLiaDynamicFormVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BrariLiaDynamicFormVm from BrariLiaDynamicFormUc resolved from the scope; the parameters
 * are unused.
 */
internal object BrariLiaDynamicFormVmFactory : (Scope, ParametersHolder) -> BrariLiaDynamicFormVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrariLiaDynamicFormVm =
        BrariLiaDynamicFormVm(scope.get())
}
