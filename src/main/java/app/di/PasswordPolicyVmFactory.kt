/*
 * Koin definition that creates a PasswordPolicyVm from the PasswordPolicyUc found in the calling
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PasswordPolicyVmFactory : Function2<Scope, ParametersHolder, PasswordPolicyVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): PasswordPolicyVm {
        // A null qualifier selects the default PasswordPolicyUc binding.
        return PasswordPolicyVm(scope.get(PasswordPolicyUc::class, null, null))
    }
}
