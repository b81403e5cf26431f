/*
 * Provides SmartPaymentRepoImpl as the SmartPaymentRepo, resolving its endpoint and route provider
 * from the Koin scope; the parameters argument is never read.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.SmartPaymentRepo
import com.dalbetra.brarilia.android.payment.data.smartpayment.SmartPaymentRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SmartPaymentRepoSingle : (Scope, ParametersHolder) -> SmartPaymentRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): SmartPaymentRepo {
        // The types for both scope.get() calls are inferred from the constructor's named
        // parameters.
        return SmartPaymentRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }

}
