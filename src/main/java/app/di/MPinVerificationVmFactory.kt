/*
 * Koin definition that produces an MPinVerificationVm whose single dependency, MPinVerificationUc,
 * is fetched from the scope passed to invoke.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.verify_mpin.MPinVerificationUc
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MPinVerificationVmFactory : Function2<Scope, ParametersHolder, MPinVerificationVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): MPinVerificationVm {
        // Qualifier and parameters are null, so Koin uses the default binding.
        return MPinVerificationVm(scope.get(MPinVerificationUc::class, null, null))
    }
}
