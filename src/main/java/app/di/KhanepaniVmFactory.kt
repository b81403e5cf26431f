package app.di

import com.dalbetra.banksmart.android.core.vm.khanepani.KhanepaniVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds KhanepaniVm from KhanepaniUc resolved from the scope; the parameters are unused.
 */
internal object KhanepaniVmFactory : (Scope, ParametersHolder) -> KhanepaniVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KhanepaniVm =
        KhanepaniVm(scope.get())
}
