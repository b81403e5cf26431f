package app.di

import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FilterMerchantVm from PaymentUc resolved from the scope; the parameters are unused.
 */
internal object FilterMerchantVmFactory : (Scope, ParametersHolder) -> FilterMerchantVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FilterMerchantVm =
        FilterMerchantVm(scope.get())
}
