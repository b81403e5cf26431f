package app.di

import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CustomerInfoVm from CustomerInfoUc, BankAccountUc, InitialDataUc resolved from the scope;
 * the parameters are unused.
 */
internal object CustomerInfoVmFactory : (Scope, ParametersHolder) -> CustomerInfoVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerInfoVm =
        CustomerInfoVm(scope.get(), scope.get(), scope.get())
}
