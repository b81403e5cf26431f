package app.di

import com.dalbetra.brarilia.android.settings.vm.changepassword.ChangePasswordVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChangePasswordVm from ChangePasswordUc resolved from the scope; the parameters are
 * unused.
 */
internal object ChangePasswordVmFactory : (Scope, ParametersHolder) -> ChangePasswordVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordVm =
        ChangePasswordVm(scope.get())
}
