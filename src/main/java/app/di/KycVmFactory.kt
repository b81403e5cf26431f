package app.di

import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds KycVm from KycUc, SaveFileUc, InitialDataUc resolved from the scope; the parameters are
 * unused.
 */
internal object KycVmFactory : (Scope, ParametersHolder) -> KycVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KycVm =
        KycVm(scope.get(), scope.get(), scope.get())
}
