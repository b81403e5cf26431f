/*
 * Binds PaymentRepo to PaymentRepoImpl from the payment package, giving it the scope's Endpoint,
 * RouteProvider and AppCache.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.repository.PaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.payment.data.payment.PaymentRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PaymentRepoFactory : (Scope, ParametersHolder) -> PaymentRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentRepo {
        // AppCache comes last here but second in InitialDataRepoFactory, because each call follows
        // its own constructor's parameter order.
        return PaymentRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>(), scope.get<AppCache>())
    }
}
