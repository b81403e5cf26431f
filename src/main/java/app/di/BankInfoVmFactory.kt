/*
 * Koin definition that creates a BankInfoVm around the BankInfoUc resolved from the supplied
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.bankinfo.BankInfoUc
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BankInfoVmFactory : Function2<Scope, ParametersHolder, BankInfoVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BankInfoVm {
        // Passing null for qualifier and parameters asks Koin for the default binding.
        return BankInfoVm(scope.get(BankInfoUc::class, null, null))
    }
}
