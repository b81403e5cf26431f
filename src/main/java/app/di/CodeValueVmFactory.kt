package app.di

import com.dalbetra.banksmart.android.core.vm.codevaluevm.CodeValueVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CodeValueVm from CodeValueUc resolved from the scope; the parameters are unused.
 */
internal object CodeValueVmFactory : (Scope, ParametersHolder) -> CodeValueVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CodeValueVm =
        CodeValueVm(scope.get())
}
