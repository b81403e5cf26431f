/*
 * Produces a BiometricSetupVm whose only dependency, a BiometricUc, is looked up in the Koin scope
 * given to invoke.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BiometricSetupVmFactory : Function2<Scope, ParametersHolder, BiometricSetupVm> {
    /**
     * Extra parameters from the call site are ignored.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): BiometricSetupVm {
        return BiometricSetupVm(scope.get(BiometricUc::class, null, null))
    }
}
