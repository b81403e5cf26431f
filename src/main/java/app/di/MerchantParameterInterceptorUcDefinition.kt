/*
 * Creates the merchant parameter interceptor use case around the PaymentUc found in the resolving
 * Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MerchantParameterInterceptorUcDefinition :
    (Scope, ParametersHolder) -> MerchantParameterInterceptorUc {
    /**
     * A new interceptor is built on each call, and the parameters holder is not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MerchantParameterInterceptorUc {
        return MerchantParameterInterceptorUc(
            scope.get<PaymentUc>()
        )
    }
}
