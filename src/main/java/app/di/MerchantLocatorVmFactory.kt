package app.di

import com.dalbetra.brarilia.android.location.vm.merchantlocator.MerchantLocatorVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MerchantLocatorVm from MerchantLocatorUc resolved from the scope; the parameters are
 * unused.
 */
internal object MerchantLocatorVmFactory : (Scope, ParametersHolder) -> MerchantLocatorVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MerchantLocatorVm =
        MerchantLocatorVm(scope.get())
}
