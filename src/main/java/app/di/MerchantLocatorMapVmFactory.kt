package app.di

import com.dalbetra.brarilia.android.location.vm.merchantlocatormap.MerchantLocatorMapVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MerchantLocatorMapVm from MerchantLocatorMapUc resolved from the scope; the parameters
 * are unused.
 */
internal object MerchantLocatorMapVmFactory : (Scope, ParametersHolder) -> MerchantLocatorMapVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MerchantLocatorMapVm =
        MerchantLocatorMapVm(scope.get())
}
