package app.di

import com.dalbetra.brarilia.android.dashboard.profile.ProfileVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ProfileVm from MenuUc, CustomerInfoUc resolved from the scope; the parameters are unused.
 */
internal object ProfileVmFactory : (Scope, ParametersHolder) -> ProfileVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileVm =
        ProfileVm(scope.get(), scope.get())
}
