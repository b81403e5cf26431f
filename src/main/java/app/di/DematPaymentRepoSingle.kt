/*
 * Provides DematPaymentRepoImpl as the DematPaymentRepo, with its endpoint and route provider
 * resolved from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.data.demat_payment.DematPaymentRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.DematPaymentRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DematPaymentRepoSingle : (Scope, ParametersHolder) -> DematPaymentRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): DematPaymentRepo {
        // Named arguments run in the order written, so the endpoint is resolved before the route
        // provider.
        return DematPaymentRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }

}
