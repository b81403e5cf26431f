package app.di

import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CustomerRegistrationVm from CustomerRegistrationUc resolved from the scope; the
 * parameters are unused.
 */
internal object CustomerRegistrationVmFactory : (Scope, ParametersHolder) -> CustomerRegistrationVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerRegistrationVm =
        CustomerRegistrationVm(scope.get())
}
