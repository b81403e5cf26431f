/*
 * Builds RecentPaymentRepoImpl from the Endpoint and RouteProvider held in the Koin scope and
 * returns it as RecentPaymentRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.recentpayment.RecentPaymentRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.RecentPaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RecentPaymentRepoProvider : Function2<Scope, ParametersHolder, RecentPaymentRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): RecentPaymentRepo {
        // The arguments are positional, so Endpoint must stay first and RouteProvider second to
        // match the constructor.
        return RecentPaymentRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
