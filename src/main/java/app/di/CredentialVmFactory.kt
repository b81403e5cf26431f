package app.di

import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CredentialVm from CredentialUc resolved from the scope; the parameters are unused.
 */
internal object CredentialVmFactory : (Scope, ParametersHolder) -> CredentialVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CredentialVm =
        CredentialVm(scope.get())
}
